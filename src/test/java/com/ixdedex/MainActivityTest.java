/*
 * Starts the home screen the way a launcher would, by resolving the MAIN/LAUNCHER intent against
 * the packaged manifest. It then reads the visible text entries and follows the intent each entry
 * starts. launch and click are reused by the settings and viewer tests, which enter their screens
 * through the intents recorded here. The market tests repeat the clicks with activity checking on,
 * where no app handles market links, and pass as long as nothing throws.
 */
package com.ixdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen, started as the launcher starts it. {@link #start} is also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Finds the MAIN/LAUNCHER activity in the packaged manifest and starts it as Android does. */
	static Activity launch() throws Exception {
		// setPackage limits the query to this app, so get(0) is this app's own launcher activity.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ixdedex");
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		// Setting the resolved class gives the activity the same explicit component a launcher
		// would send.
		main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		// asSubclass throws ClassCastException if the manifest's launcher class is not an
		// Activity.
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, main).setup().get();
	}

	static List<String> visibleEntries(Activity home) {
		// Only direct children of the layout are scanned; hidden views are skipped, and each
		// visible text entry must be white.
		RelativeLayout layout = home.findViewById(R.id.mainrelativeLayout);
		List<String> entries = new ArrayList<String>();
		for (int i = 0; i < layout.getChildCount(); i++) {
			View v = layout.getChildAt(i);
			if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
				TextView tv = (TextView) v;
				assertEquals(0xFFFFFFFF, tv.getCurrentTextColor());
				entries.add(tv.getText().toString());
			}
		}
		return entries;
	}

	@Test
	public void start() throws Exception {
		Activity home = launch();
		List<String> entries = visibleEntries(home);
		// Prints the started class and its entries so a run of this test shows what came up.
		System.out.println("Started " + home.getClass().getName() + ", entries: " + entries);
		assertEquals("[View Gallery, Rate App, More Fun, View Favorites]", entries.toString());
		// The buy-pro text and image are in the layout but must stay invisible.
		assertEquals(View.INVISIBLE, home.findViewById(R.id.mainTVBuyPro).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.mainimageViewBuyPro).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.mainimageViewFavor).getVisibility());
	}

	/**
	 * Each call launches a fresh home screen, so the popped intent is the one this click started.
	 */
	static Intent click(int id) throws Exception {
		Activity home = launch();
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void viewGalleryOpensBundledAlbum() throws Exception {
		Intent i = click(R.id.mainTVViewGallery);
		assertEquals(myAlbumActivity.class.getName(), i.getComponent().getClassName());
		// Extra 1 selects the bundled album, while the favorites entry sends 2.
		assertEquals(1, i.getIntExtra(myAlbumActivity.ACTIVITY_PARAM_KEY, 0));
	}

	@Test
	public void viewFavoritesOpensFavorites() throws Exception {
		Intent i = click(R.id.mainTVViewFavorite);
		assertEquals(myAlbumActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(2, i.getIntExtra(myAlbumActivity.ACTIVITY_PARAM_KEY, 0));
	}

	@Test
	public void rateAndMoreFunOpenMarket() throws Exception {
		assertEquals("market://search?q=com.ixdedex", click(R.id.mainTVRateApp).getDataString());
		Intent more = click(R.id.mainTVMoreFun);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:ExamplePublisher", more.getDataString());
		Activity home = launch();
		// With activity checking on, Robolectric throws when no activity resolves an intent, so
		// the two clicks below pass only if the app handles that case.
		shadowOf(home.getApplication()).checkActivities(true); // no market app
		home.findViewById(R.id.mainTVRateApp).performClick();
		home.findViewById(R.id.mainTVMoreFun).performClick();
	}

	@Test
	public void settingsMenuOpensSettings() throws Exception {
		Activity home = launch();
		// clickMenuItem returns true only when the menu handled item 100.
		assertTrue(shadowOf(home).clickMenuItem(100));
		assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
