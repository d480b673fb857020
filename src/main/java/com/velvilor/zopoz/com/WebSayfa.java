/*
 * Shows one bundled HTML page with a banner ad and navigation buttons. The extras "sayfano" (page
 * number) and "kacsayfa" (total pages) arrive as strings. They set the header text, hide previous
 * on the first page and next on the last, and choose the asset file loaded into the WebView. Next
 * and previous send the adjacent page through Kontrol, which may insert an interstitial, and
 * finish this screen. Home starts a new copy at page 1 without finishing. Back asks for
 * confirmation before ending the process.
 */
package com.velvilor.zopoz.com;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.data.db.DatabaseHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

public class WebSayfa extends AppCompatActivity {

	public DatabaseHelper dbHelper;
	static Random rastgele = new Random();

	public TextView title;
	public WebView webView;


	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// display our XML file
		setContentView(R.layout.web_detay_ic);

		dbHelper = new DatabaseHelper(this);
		try {
			dbHelper.createDatabase();
		} catch (IOException ioe) {
			throw new Error("UnableToUpdateDatabase");
		}

		try {
			dbHelper.getWritableDatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		// Reads the first stored row; column 1 is the banner unit id given to the AdView.
		Cursor c = dbHelper.getAdIds();
		c.moveToFirst();
		String reklam_banner = c.getString(1);
		String reklam_kare = c.getString(2);
		String reklam_gecis = c.getString(3);
		c.close();
		
		AdView mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(reklam_banner);
		
		RelativeLayout reklamCevresi = findViewById(R.id.bannerbolumu);
		
		// Reklam alanının yüksekliğini banner yüksekliğine (piksel) ayarla
		ViewGroup.LayoutParams reklamBoyutAyarlama = reklamCevresi.getLayoutParams();
		// The container's params are changed in place during onCreate, before the first layout
		// pass, so the screen is first measured with space for a smart banner.
		reklamBoyutAyarlama.height = AdSize.SMART_BANNER.getHeightInPixels(this);
		reklamCevresi.addView(mAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		
		
		
		
		// Sayfa no alma işlemleri
		Intent intent = getIntent();
		String gelen = intent.getStringExtra("sayfano");
		String gelen2 = intent.getStringExtra("kacsayfa");

		// Buton Initialize
		Button home = findViewById(R.id.butona);
		Button share = findViewById(R.id.butonb);
		Button next = findViewById(R.id.butonc);
		Button previous = findViewById(R.id.butond);

		// Header Text 
		TextView head = findViewById(R.id.header_text);
		// Example: page 5 of 30 shows "5 / 30".
		head.setText(gelen+" / "+gelen2);

		
		//Title Text
		title = findViewById(R.id.textTitle);
		title.setText(getString(R.string.app_name));

		
		// parseInt throws on a null or non-numeric extra, so every caller must pass integer
		// strings.
		int page_no = Integer.parseInt(gelen);
		int total_page = Integer.parseInt(gelen2);

		// Eğer Sayfa 1 ise özelliklerini uygula
		if (page_no == 1) {
			previous.setVisibility(View.INVISIBLE);
		}

		// With a total of 1, both navigation buttons are hidden, because page 1 is also the last
		// page.
		if (page_no == total_page) {
			next.setVisibility(View.INVISIBLE);
		}

		webView = findViewById(R.id.webview1);
		
		String sayfa = "sayfa";
		String html = ".html";
		String yol = url("file:///android_asset/",sayfa,gelen,html);
		
	
		
		webView.loadUrl(yol);
		WebSettings webSettings = webView.getSettings();
		// JavaScript is enabled for the asset pages. Overview mode together with the wide viewport
		// scales a page to the screen width, and zoom stays available.
		webSettings.setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(true);

		// Home buton 
		home.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Reads the total from this screen's intent. The current screen is not
					// finished, so it stays behind the new page-1 screen.
					Intent intent = getIntent();
					String gelen2 = intent.getStringExtra("kacsayfa");
					Intent intent1 = new Intent(WebSayfa.this, WebSayfa.class);
					intent1.putExtra("sayfano", "1");
					intent1.putExtra("kacsayfa", gelen2);
					startActivity(intent1);
				}
		});

		// Uygulamayı paylaş
		share.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Context context = getApplicationContext();
				String packageName = context.getPackageName();
				// Sends a plain-text message built from the package name through ACTION_SEND, so
				// the user picks the receiving app.
				Intent sharingIntent = new Intent();
				sharingIntent.setAction(Intent.ACTION_SEND);
				String shareBody = "https://play.google.com/store/apps/details?id="
						+ packageName;
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.setType("text/plain");
				startActivity(sharingIntent);
			}
		});

		// İleri buton
		next.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = getIntent();
				Intent intent1 = new Intent(WebSayfa.this, Kontrol.class);
				String sayfano = intent.getStringExtra("sayfano");
				String kacsayfa = intent.getStringExtra("kacsayfa");
				// Example: from page 4 the new value is "5", and Kontrol then shows an ad because
				// 5 is a multiple of 5. Next is hidden on the last page, so the value never passes
				// the total.
				int sayfa_no = Integer.parseInt(sayfano);
				sayfa_no += 1;
				sayfano = String.valueOf(sayfa_no);
				intent1.putExtra("sayfano", sayfano);
				intent1.putExtra("kacsayfa", kacsayfa);
				startActivity(intent1);
				finish();

			}
		});

		// geri buton
		previous.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = getIntent();
				Intent intent1 = new Intent(WebSayfa.this, Kontrol.class);
				String sayfano = intent.getStringExtra("sayfano");
				String kacsayfa = intent.getStringExtra("kacsayfa");
				// Previous is hidden on page 1, so this never produces page 0 from the visible
				// button.
				int sayfa_no = Integer.parseInt(sayfano);
				sayfa_no -= 1;
				sayfano = String.valueOf(sayfa_no);
				intent1.putExtra("sayfano", sayfano);
				intent1.putExtra("kacsayfa", kacsayfa);
				startActivity(intent1);
				finish();

			}

		});

	}

	/**
	 * Joins the four parts with no separator or encoding; the caller supplies the trailing slash
	 * and the extension.
	 */
	private String url(String url, String sayfa, String gelen, String html) {

		return url + sayfa + gelen + html;
	}

	// Geri tuşu: çıkış onayı sor
	@Override
	public void onBackPressed() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);

		ad.setMessage(R.string.yazi1);
		// Not cancelable, so the dialog closes only through one of its two buttons.
		ad.setCancelable(false);

		ad.setPositiveButton(R.string.yazi2,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// if this button is clicked, close
						// the whole app
						moveTaskToBack(true);
						// Confirming moves the task to the background and then kills this process,
						// instead of finishing activities one by one.
						android.os.Process
								.killProcess(android.os.Process.myPid());
						System.exit(1);
					}

				});

		ad.setNegativeButton(R.string.yazi3, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Declining only closes the dialog; the current page stays open.
				dialog.cancel();
			}
		});

		ad.show();
	}

}
