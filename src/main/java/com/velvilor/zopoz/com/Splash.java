/*
 * Startup screen that prepares the local ad-id database and then opens the first content page. A
 * background thread waits one second and checks the network. When online, checkRemoteConfig posts
 * to a control endpoint, reads the first object of the JSON array reply, and overwrites the stored
 * ids when the banner id differs. When offline, showDefaultAds writes the string-resource ids only
 * if no banner id is stored. Every successful path ends in openWebPage, which starts WebSayfa at
 * page 1 of 30; its isFinishing guard stops a second launch after back or onPause.
 */
package com.velvilor.zopoz.com;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.data.db.DatabaseHelper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {

	public DatabaseHelper dbHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		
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

		// Sleeps 1000 ms so the splash layout stays visible. The finally block runs the network
		// check even if the sleep is interrupted. The HTTP request and the later activity start
		// run on this thread, not the UI thread.
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {

					// Same check as in Kontrol: if there is no active network, netInfo is null and
					// the catch leaves the flag false.
					boolean ConnectionPresent = false;
					try {
						ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
								.getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo netInfo = cm.getActiveNetworkInfo();
						if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
							System.out.println(netInfo.getTypeName());
							ConnectionPresent = true;
						}
						if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
							System.out.println(netInfo.getTypeName());
							ConnectionPresent = true;
						}
					} catch (Exception e) {

						System.out.println("Exception at network connection....."
								+ e);
					}

					if (ConnectionPresent == true) {
						checkRemoteConfig();
					} else {
						showDefaultAds();
					}

				}
			}
		};
		
		splashThread.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Geri tuşu basılırsa web sayfasına geç
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openWebPage();
		}
		return false;
	}
	
	@Override
	public void onPause() {
	      super.onPause();
	      // Finishing on pause means that if the user leaves during the one-second wait,
	      // openWebPage later returns early and opens nothing.
	      finish();
	   }

	public void checkRemoteConfig() {

		Context context = getApplicationContext();
		String packageName = context.getPackageName();
		try {
			// If this lookup throws NameNotFoundException, the outer catch only prints it, and the
			// method returns without opening a page.
			getPackageManager().getPackageInfo(getPackageName(), 0);
			String controlUrl = "https://www.ads-panel.example/ads/ads_control.php?app="
					+ packageName;

			URI uri = null;
			try {
				uri = new URI(controlUrl);
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			}
			// The permit-all policy is applied to the calling thread so the blocking request below
			// runs under no StrictMode restrictions.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
			String strResponse = "";

			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(uri);

			try {
				// Request failures are only printed, and strResponse keeps its initial value;
				// whether that parses decides the path below.
				strResponse = EntityUtils.toString(client.execute(post).getEntity(), "UTF-8");
			} catch (ClientProtocolException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}

			try {
				// Expects an array whose first element has the string fields "banner", "kare" and
				// "gecis". An empty array or a missing field throws JSONException, and that catch
				// opens the page with the stored ids unchanged.
				JSONArray jArray = new JSONArray(strResponse);
				JSONObject struct = jArray.getJSONObject(0);
				String reklam_banner = struct.getString("banner");

				String reklam_kare = struct.getString("kare");
				String reklam_gecis = struct.getString("gecis");

				// Only the stored banner id is read, so only the banner value decides whether the
				// row is rewritten. A changed "kare" or "gecis" with the same banner is not saved.
				Cursor c = dbHelper.getAdIds();
				c.moveToFirst();
				String reklam_banner1 = c.getString(1);
				c.close();

				// Sunucudan banner kodu gelmediyse veritabanındakini kullan
				if (reklam_banner.isEmpty()) {

					// The server sent no banner id: the stored ids are kept, and the resource ids
					// are written only when nothing is stored.
					if (reklam_banner1 == null || reklam_banner1.isEmpty()) {
						String banner_id = getString(R.string.banner_ad_unit_id);
						String kare_id = getString(R.string.kare_ad_unit_id);
						String gecis_id = getString(R.string.interstitial_unit_id);
						dbHelper.updateAdIds(banner_id, kare_id, gecis_id);
						openWebPage();
					} else {
						openWebPage();
					}

				} else {
					if (reklam_banner.equals(reklam_banner1)) {
						// veritabanı ve değerler aynı
						openWebPage();
					} else {
						// A new banner id from the server replaces all three stored ids together.
						dbHelper.updateAdIds(reklam_banner, reklam_kare, reklam_gecis);
						openWebPage();
					}
				}

			} catch (JSONException e) {
				openWebPage();
				e.printStackTrace();
			}
		} catch (PackageManager.NameNotFoundException e2) {
			e2.printStackTrace();
		}

	}

	// Veritabanında reklam kodu yoksa varsayılan reklam kodlarını yaz
	public void showDefaultAds() {

		// Reads the same first row; existing ids are never overwritten here, only an empty or null
		// banner triggers the resource defaults.
		Cursor c = dbHelper.getAdIds();
		c.moveToFirst();
		String reklam_banner1 = c.getString(1);
		c.close();

		if (reklam_banner1 == null || reklam_banner1.isEmpty()) {
			String banner_id = getString(R.string.banner_ad_unit_id);
			String kare_id = getString(R.string.kare_ad_unit_id);
			String gecis_id = getString(R.string.interstitial_unit_id);
			dbHelper.updateAdIds(banner_id, kare_id, gecis_id);
			openWebPage();
		} else {
			openWebPage();
		}
	}

	// WebSayfa ekranına ilk sayfayla yönlendirme yapar ...
	public final void openWebPage() {
		// Splash kapandıysa (geri tuşu ya da uygulamadan çıkış) ikinci kez ya da istenmeden açma
		if (isFinishing()) {
			return;
		}
		Intent intent1 = new Intent(getApplicationContext(), WebSayfa.class);
		// The start page and total are fixed here; WebSayfa parses both, so they must stay integer
		// strings. With "1" and "30", previous is hidden on page 1 and next on page 30.
		intent1.putExtra("sayfano", "1");
		intent1.putExtra("kacsayfa", "30");
		startActivity(intent1);
		finish();
	}
}
