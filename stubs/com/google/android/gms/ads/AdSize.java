// Stand-in for the ads SDK's AdSize: an ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	// A banner is 50dp high
	public int getHeightInPixels(Context context) {
		// This stub always gives 50dp. The SDK's smart banner instead picks its height from the
		// screen height.
		return Math.round(50 * context.getResources().getDisplayMetrics().density);
	}
}
