/*
 * Robolectric tests of the ids that Splash stores. Each case runs Start.launchSplash, checks that
 * it opens WebSayfa on page 1, and then reads the single database row. Online cases serve the ids
 * from AdsPanel on port 443 and stop it afterwards, and the offline case goes through
 * ReaderTest.setOffline.
 */
package com.velvilor.zopoz.com;

import static org.junit.Assert.assertEquals;

import adspanel.AdsPanel;
import android.content.Context;
import android.database.Cursor;
import app.ads.data.db.DatabaseHelper;
import com.sun.net.httpserver.HttpsServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private void assertOpensFirstPage() throws InterruptedException {
		ReaderTest.assertPage(Start.launchSplash(), WebSayfa.class, 1);
	}

	// Splash with the ads panel replacement answering from the data file
	private void assertOpensFirstPageWithPanel(Path data) throws Exception {
		HttpsServer panel = AdsPanel.start(data);
		try {
			assertOpensFirstPage();
		} finally {
			// stop(0) runs in finally, so port 443 is freed even when the assertion fails, and the
			// next test can start its own panel.
			panel.stop(0);
		}
	}

	private void assertStored(String banner, String kare, String gecis) {
		Cursor c = new DatabaseHelper(context).getAdIds();
		// The only row is the one that onCreate seeds, and columns 1 to 3 follow the SELECT order:
		// banner, kare, gecis.
		c.moveToFirst();
		assertEquals(banner, c.getString(1));
		assertEquals(kare, c.getString(2));
		assertEquals(gecis, c.getString(3));
	}

	private void assertDefaultsStored() {
		assertStored(context.getString(R.string.banner_ad_unit_id), context.getString(R.string.kare_ad_unit_id),
				context.getString(R.string.interstitial_unit_id));
	}

	@Test
	public void onlineStoresThePanelsIds() throws Exception {
		assertOpensFirstPageWithPanel(Path.of("stubs/ads-panel.properties"));
		assertStored("ca-app-pub-1111111111111111/1111111111", "ca-app-pub-1111111111111111/2222222222",
				"ca-app-pub-1111111111111111/3333333333");
	}

	@Test
	public void onlineWithEmptyBannerStoresTheDefaults() throws Exception {
		Path data = Files.createTempFile("ads-panel", ".properties");
		// This line makes the panel answer three empty ids for this package, and Splash then
		// stores the ids from the string resources.
		Files.writeString(data, "com.velvilor.zopoz.com=,,\n");
		assertOpensFirstPageWithPanel(data);
		assertDefaultsStored();
	}

	@Test
	public void onlineWithoutThePanelStillOpensTheFirstPage() throws Exception {
		assertOpensFirstPage();
		// With no server on port 443, the row keeps the empty strings that onCreate inserted.
		assertStored("", "", "");
	}

	@Test
	public void offlineStoresTheDefaultsOnlyWhenNoneAreStored() throws Exception {
		ReaderTest.setOffline();
		assertOpensFirstPage();
		assertDefaultsStored();

		// Once ids are stored, a second offline start keeps them and does not write the defaults
		// again.
		new DatabaseHelper(context).updateAdIds("b", "k", "g");
		assertOpensFirstPage();
		assertStored("b", "k", "g");
	}
}
