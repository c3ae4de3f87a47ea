/*
 * Drives the album list screen through Robolectric. open builds the screen from an explicit intent
 * and runs it to the resumed state. The test then reads the list's text rows, taps through raw
 * touch events and inspects the intents the screen started. Each check pops the next started
 * intent right after the action that should start it, because getNextStartedActivity removes one
 * recorded intent per call.
 */
package com.ixdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumListTest {

	static myAlbumListActivity open() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), myAlbumListActivity.class);
		// setup() runs create, start and resume with this intent, so the list rows exist when the
		// activity is returned.
		return Robolectric.buildActivity(myAlbumListActivity.class, i).setup().get();
	}

	@Test
	public void showsSevenTitlesAndOpensViewerOncePerTap() {
		myAlbumListActivity a = open();
		LinearLayout list = a.findViewById(R.id.myalbumlist_linear_layout);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView tv = (TextView) list.getChildAt(i);
			assertEquals(0xFFFFFFFF, tv.getCurrentTextColor());
			titles.append(tv.getText()).append('|');
		}
		assertEquals("Cute & Pretty|Hot & Flirty|Wild & Sexy|Japanese Stars|Artistic & Exotic|View All Girls|My Favorites|",
				titles.toString());
		// Down, a two-pixel move and up must still count as one tap; the row under (50, 50) is
		// expected to open the viewer with album param 1.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 52, 50, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 52, 50, 0));
		Intent viewer = shadowOf(a).getNextStartedActivity();
		assertEquals(myAlbumActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(1, viewer.getIntExtra(myAlbumActivity.ACTIVITY_PARAM_KEY, 0));
		// A second pop returning null shows the gesture started exactly one viewer, not one per
		// touch event.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void settingsMenuOpensSettings() {
		myAlbumListActivity a = open();
		// Menu id 100 is the settings entry, as the assertion below checks.
		shadowOf(a).clickMenuItem(100);
		assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
