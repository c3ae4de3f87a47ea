/*
 * Opens the settings screen with the intent that the home screen's menu item 100 starts. It then
 * taps preferences by key through the list adapter and checks their effects: cache files deleted,
 * the interval stored and shown, market and mail intents, and the manifest version. Some effects
 * run on a worker thread or as posted messages, so the tests alternate idling the main looper with
 * short waits.
 */
package com.ixdedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, started as the home screen's Settings menu starts it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	static SettingsActivity open() throws Exception {
		android.app.Activity home = MainActivityTest.launch();
		shadowOf(home).clickMenuItem(100);
		// The recorded intent is reused, so the screen starts with exactly what the menu sends.
		Intent fromMenu = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(SettingsActivity.class, fromMenu).setup().get();
	}

	/** Taps the row of the preference with this key. */
	static Preference tap(SettingsActivity s, String key) {
		ListView list = s.getListView();
		ListAdapter adapter = list.getAdapter();
		// Rows are matched by preference key and clicked by position; a key absent from the screen
		// fails with an AssertionError.
		for (int i = 0; i < adapter.getCount(); i++) {
			Preference p = (Preference) adapter.getItem(i);
			if (key.equals(p.getKey())) {
				// No row view is passed; the click still reaches the list's item listener with its
				// position and id.
				list.performItemClick(null, i, adapter.getItemId(i));
				return p;
			}
		}
		throw new AssertionError("no preference " + key);
	}

	@Test
	public void clearLocalCacheKeepsFavorites() throws Exception {
		SettingsActivity s = open();
		// "1_15" is a cached image file and "favorite" the favorites file; only the first must be
		// deleted.
		s.openFileOutput("1_15", 0).close();
		s.openFileOutput("favorite", 0).close();
		// Draining the queue first lets the wait loop below notice the first message the worker
		// posts.
		shadowOf(Looper.getMainLooper()).idle();
		tap(s, "Clear Local Cache");
		// Waits up to about five seconds while the main looper stays idle; the worker's first post
		// ends the wait.
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10); // the worker thread posts its toast when it is done
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(new File(s.getFilesDir(), "1_15").exists());
		assertTrue(new File(s.getFilesDir(), "favorite").exists());
		assertEquals("Image local cache is cleared", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rotationIntervalIsChosenStoredAndShown() throws Exception {
		SettingsActivity s = open();
		Preference interval = tap(s, "Auto Rotation Interval");
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertArrayEquals(new CharSequence[] { "3 sec", "5 sec", "10 sec", "20 sec" }, dialog.getItems());
		shadowOf(Looper.getMainLooper()).idle();
		// Item 2 is "10 sec", which must be stored as 10000 under "Rotate Interval" and shown as
		// the summary.
		dialog.clickOnItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("10 sec", interval.getSummary());
		assertEquals(10000, ConfigResource.getSharedPreferenceInteger(s, "Rotate Interval", 5000));
		// A newly opened settings screen shows "10 sec" too, so the summary is rebuilt from the
		// stored preference.
		assertEquals("10 sec", tap(open(), "Auto Rotation Interval").getSummary());
	}

	@Test
	public void moreAppsAndContactUs() throws Exception {
		SettingsActivity s = open();
		tap(s, "Get more Apps");
		assertEquals("market://search?q=pub:ExamplePublisher", shadowOf(s).getNextStartedActivity().getDataString());
		tap(s, "Contact Us");
		Intent chooser = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent in EXTRA_INTENT, and its recipient array must match
		// exactly.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@gallery-app.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// Tapping again with no market app must not throw.
		shadowOf(s.getApplication()).checkActivities(true); // no market app
		tap(s, "Get more Apps");
	}

	@Test
	public void appVersionShowsManifestVersionName() throws Exception {
		assertEquals("2.0", tap(open(), "App Version").getSummary());
	}
}
