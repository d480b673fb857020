/*
 * Robolectric tests of the reader's three screens, each started by open with the page number in
 * the "sayfano" extra and a page count of 30 in "kacsayfa", both as strings. Before each test,
 * known ids are written to the ad database, so a test can tell which stored id a screen used.
 * Navigation is checked from the intents that the activity's shadow records. WebSayfa's buttons go
 * through Kontrol, Kontrol chooses Ads or WebSayfa from the page number and the connectivity, and
 * Ads goes back to WebSayfa on the same page.
 */
package com.velvilor.zopoz.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.ads.data.db.DatabaseHelper;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// WebSayfa, Kontrol and Ads as the reader joins them
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void storeAdIds() {
		// getWritableDatabase inside updateAdIds creates the table and its seeded row on first
		// use, so this update always has a row to change.
		new DatabaseHelper(context).updateAdIds("banner-id", "kare-id", "gecis-id");
	}

	private static <T extends Activity> T open(Class<T> screen, int page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("sayfano", String.valueOf(page));
		intent.putExtra("kacsayfa", "30");
		// setup() runs the activity through create, start, resume and visible, so its views and
		// click handlers are ready when it returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void assertOpened(Activity from, Class<?> screen, int page) {
		// getNextStartedActivity removes the intent it returns, so consecutive calls in one test
		// each see the intent from the latest action.
		assertPage(shadowOf(from).getNextStartedActivity(), screen, page);
	}

	/**
	 * Package-private and static so that SplashTest can check the intent Splash opens with the
	 * same rules.
	 */
	static void assertPage(Intent next, Class<?> screen, int page) {
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(String.valueOf(page), next.getStringExtra("sayfano"));
		assertEquals("30", next.getStringExtra("kacsayfa"));
	}

	static void setOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, getActiveNetworkInfo on the shadow returns null, which is
		// how the app sees that it is offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void webSayfaShowsItsPageWithTheStoredBanner() {
		WebSayfa page = open(WebSayfa.class, 7);
		// The header shows "page / count", so page 7 of 30 gives "7 / 30".
		assertEquals("7 / 30", ((TextView) page.findViewById(R.id.header_text)).getText().toString());
		assertEquals(context.getString(R.string.app_name), page.title.getText().toString());
		// Page n loads the asset file sayfa<n>.html, so page 7 loads sayfa7.html.
		assertEquals("file:///android_asset/sayfa7.html", shadowOf(page.webView).getLastLoadedUrl());
		ViewGroup banner = page.findViewById(R.id.bannerbolumu);
		assertEquals("banner-id", ((AdView) banner.getChildAt(0)).getAdUnitId());
		// The container takes the smart banner's height, which the AdSize stub gives as 50dp times
		// the screen density.
		assertEquals(AdSize.SMART_BANNER.getHeightInPixels(page), banner.getLayoutParams().height);
	}

	@Test
	public void firstPageHidesPreviousAndLastPageHidesNext() {
		WebSayfa first = open(WebSayfa.class, 1);
		assertEquals(View.INVISIBLE, first.findViewById(R.id.butond).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.butonc).getVisibility());
		WebSayfa last = open(WebSayfa.class, 30);
		assertEquals(View.VISIBLE, last.findViewById(R.id.butond).getVisibility());
		assertEquals(View.INVISIBLE, last.findViewById(R.id.butonc).getVisibility());
	}

	@Test
	public void pageButtons() {
		WebSayfa page = open(WebSayfa.class, 7);
		page.findViewById(R.id.butonc).performClick();
		// From page 7, next opens Kontrol for page 8 and previous opens Kontrol for 6, while
		// butona opens WebSayfa on page 1 directly, without going through Kontrol.
		assertOpened(page, Kontrol.class, 8);
		page.findViewById(R.id.butond).performClick();
		assertOpened(page, Kontrol.class, 6);
		page.findViewById(R.id.butona).performClick();
		assertOpened(page, WebSayfa.class, 1);
		page.findViewById(R.id.butonb).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.velvilor.zopoz.com",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void kontrolOnlineOpensAdsOnPageTwoAndMultiplesOfFive() {
		assertOpened(open(Kontrol.class, 2), Ads.class, 2);
		// 10 is a multiple of five and so goes to Ads, while 3 is neither 2 nor a multiple of five
		// and opens its page directly.
		assertOpened(open(Kontrol.class, 10), Ads.class, 10);
		assertOpened(open(Kontrol.class, 3), WebSayfa.class, 3);
	}

	@Test
	public void kontrolOfflineAlwaysOpensWebSayfa() {
		setOffline();
		// Online, page 5 would go to Ads; offline it opens the page straight away.
		assertOpened(open(Kontrol.class, 5), WebSayfa.class, 5);
	}

	@Test
	public void adsShowsTheInterstitialThenReturnsToThePage() {
		Ads ads = open(Ads.class, 5);
		assertEquals("gecis-id", ads.interstitial.getAdUnitId());
		// By the time setup returns, the stub interstitial has loaded and closed at once, and that
		// close has already sent Ads back to page 5.
		assertOpened(ads, WebSayfa.class, 5);
		assertTrue(ads.isFinishing());
	}

	@Test
	public void adsWithoutAnIdWaitsForKapatOrTheBackKey() {
		// With an empty interstitial id the stub never loads, so Ads has to stay open until the
		// user acts.
		new DatabaseHelper(context).updateAdIds("banner-id", "kare-id", "");
		Ads ads = open(Ads.class, 10);
		assertNull(shadowOf(ads).getNextStartedActivity());
		ads.findViewById(R.id.kapat).performClick();
		assertOpened(ads, WebSayfa.class, 10);

		// A new Ads is needed for the back-key case, because the first one has already left.
		ads = open(Ads.class, 10);
		ads.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertOpened(ads, WebSayfa.class, 10);
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		WebSayfa page = open(WebSayfa.class, 7);
		page.onBackPressed();
		Dialog question = ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.yazi1),
				((TextView) question.findViewById(android.R.id.message)).getText().toString());
		((AlertDialog) question).getButton(Dialog.BUTTON_NEGATIVE).performClick();
		// The dismissal is only applied once the main looper runs, so the check on isShowing would
		// fail without this idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(question.isShowing());
		assertFalse(page.isFinishing());
	}
}
