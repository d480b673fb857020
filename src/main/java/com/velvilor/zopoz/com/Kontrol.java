/*
 * Decides whether the user sees an interstitial before a content page. It reads the target page
 * number and the total page count as string extras, checks for an active Wi-Fi or mobile network,
 * and then starts either Ads or WebSayfa. Both extras are passed on unchanged, and the activity
 * finishes itself on every path. Without a network, or if the check throws, the page opens
 * directly with no ad.
 */
package com.velvilor.zopoz.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public class Kontrol extends Activity {

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		
		Intent intent = getIntent();
		String deger = intent.getStringExtra("sayfano");
		String deger2 = intent.getStringExtra("kacsayfa");
		// Integer.parseInt throws NumberFormatException on null or non-numeric text, so callers
		// must send both extras as integer strings.
		int sayfa_no = Integer.parseInt(deger);

		int toplam_sayfa = Integer.parseInt(deger2);

		boolean ConnectionPresent = false;
		// getActiveNetworkInfo returns null when there is no active network; netInfo.getType then
		// throws, and the catch leaves ConnectionPresent false.
		try {
			ConnectivityManager cm = (ConnectivityManager) this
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

			System.out.println("Exception at network connection....." + e);
		}

		if (ConnectionPresent == true) {
			// Page 2 and every multiple of 5 go through Ads. For example, moving to page 2, 5 or
			// 10 shows an interstitial, while pages 3, 4 and 6 open WebSayfa directly.
			if (sayfa_no==2){

					Intent intent1 = new Intent(getApplicationContext(),Ads.class);
					intent1.putExtra("sayfano", deger);
					intent1.putExtra("kacsayfa", deger2);
					startActivity(intent1);
					finish();

			}else{
			if (sayfa_no % 5 == 0){
			
					Intent intent1 = new Intent(getApplicationContext(),Ads.class);
					intent1.putExtra("sayfano", deger);
					intent1.putExtra("kacsayfa", deger2);
					startActivity(intent1);
					finish();
				}else{
					Intent intent1 = new Intent(getApplicationContext(),WebSayfa.class);
					intent1.putExtra("sayfano", deger);
					intent1.putExtra("kacsayfa", deger2);
					startActivity(intent1);
					finish();
				}
			}

		} else {

			// Offline path: no ad is attempted, and the page opens with the same extras.
			Intent intent1 = new Intent(getApplicationContext(),WebSayfa.class);

			intent1.putExtra("sayfano", deger);
			intent1.putExtra("kacsayfa", deger2);
			startActivity(intent1);
			finish();

		}

		
	}
}
