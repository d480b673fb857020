// Stand-in for the ads SDK's InterstitialAd: an ad service is not rebuilt here.
// loadAd posts the load to the main thread, where an ad with an ad unit id loads;
// nothing can be shown, so show() closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private String adUnitId;
	private AdListener listener = new AdListener();
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// The SDK loads over the network and calls back later. Here the only delay is one pass of
		// the main looper.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adUnitId != null && !adUnitId.isEmpty()) {
				loaded = true;
				listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		listener.onAdClosed();
	}
}
