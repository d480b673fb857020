// Stand-in for the ads SDK's AdView: an ad service is not rebuilt here;
// it shows a plain solid placeholder in the banner's place.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(255, 193, 7));
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/**
	 * This stub does nothing here, where the SDK's AdView requests an ad and shows it.
	 */
	public void loadAd(AdRequest request) {
	}
}
