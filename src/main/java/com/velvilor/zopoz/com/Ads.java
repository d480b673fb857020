/*
 * Shows a full-screen interstitial ad between two content pages, then sends the user on to
 * WebSayfa with the same page extras it received. onCreate reads the stored ad unit ids from the
 * first row of the DatabaseHelper cursor and starts loading the interstitial. Its listener shows
 * the ad as soon as it loads. Closing the ad, tapping the close image or pressing back all end in
 * openWebPage, which forwards "sayfano" and "kacsayfa" unchanged and finishes this activity.
 */
package com.velvilor.zopoz.com;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.ads.data.db.DatabaseHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Random;

public class Ads extends Activity {

	public InterstitialAd interstitial;
	public DatabaseHelper dbHelper;
	static Random rastgele1 = new Random();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adsscreen);

		ImageView kapat = findViewById(R.id.kapat);

		kapat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeAd(Ads.this);
			}
		});

		// createDatabase must run before any query; an IOException is turned into an Error, which
		// stops the activity.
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

		// Assumes the table holds at least one row. Column 3 of that row is the interstitial unit
		// id used below.
		Cursor c = dbHelper.getAdIds();
		c.moveToFirst();
		String reklam_banner = c.getString(1);
		String reklam_kare = c.getString(2);
		String reklam_gecis = c.getString(3);
		c.close();

				interstitial = new InterstitialAd(Ads.this);
				interstitial.setAdUnitId(reklam_gecis);
				AdRequest reklamKod = new AdRequest.Builder().build();
				interstitial.loadAd(reklamKod);
				
		interstitial
				.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						closeAd(Ads.this);
					}

					@Override
					public void onAdLoaded() {
						// When the load callback fires but the ad is not ready, the user goes
						// straight to the page and a short toast is shown.
						if (interstitial != null && interstitial.isLoaded()){
							interstitial.show();
						} else {
							closeAd(Ads.this);
							Toast.makeText(getApplicationContext(), "Ad did not load", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Static helper that lets the anonymous listeners reach openWebPage through the instance
	 * passed in.
	 */
	public static void closeAd(Ads ads) {
		ads.openWebPage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Geri tuşu basılırsa web sayfasına dön
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openWebPage();
		}
		return false;
	}

	public final void openWebPage() {
		// Reads the extras from the intent that started this screen, so the target page is the one
		// Kontrol chose.
		Intent intent = getIntent();
		String sayfano = intent.getStringExtra("sayfano");
		String kacsayfa = intent.getStringExtra("kacsayfa");
		Intent intent1 = new Intent(getApplicationContext(), WebSayfa.class);
		intent1.putExtra("sayfano", sayfano);
		intent1.putExtra("kacsayfa", kacsayfa);
		startActivity(intent1);
		// finish removes the ad screen, so back from the page does not return to it.
		finish();
	}
}
