/*
 * Runs the app's launcher under Robolectric and follows it to its first page. launchSplash builds
 * Splash and polls its shadow until a started intent appears, because Splash opens the next screen
 * from its own thread. start then builds WebSayfa from that intent and prints its title, header
 * and loaded URL.
 */
package com.velvilor.zopoz.com;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The app's start: the launcher Splash under Robolectric, its host here, followed to the page that it opens.
// Run: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {

	// Starts Splash and waits, at most ten seconds, for the screen that its thread opens
	static Intent launchSplash() throws InterruptedException {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = null;
		// The loop stops at the first intent it finds, and Thread.sleep gives Splash's thread time
		// to run between checks.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		// A null intent here fails the calling test, because Splash opened nothing within the
		// limit.
		assertNotNull(next);
		return next;
	}

	@Test
	public void start() throws InterruptedException {
		WebSayfa page = Robolectric.buildActivity(WebSayfa.class, launchSplash()).setup().get();
		System.out.println(page.title.getText() + " | " + ((TextView) page.findViewById(R.id.header_text)).getText()
				+ " | " + shadowOf(page.webView).getLastLoadedUrl());
	}
}
