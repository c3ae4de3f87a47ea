/*
 * Tests GotoDialog and Utils.Gotobuypro on a bare Activity, outside the viewer. The dialog checks
 * the entered number against its range and passes a valid one to the viewer through the static
 * myAlbumActivity.dialogreturn. Gotobuypro shows an alert whose positive button opens the market
 * search and closes the alert.
 */
package com.zalrabex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdedex.R;
import com.ixdedex.myAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	/**
	 * A bare Activity is enough, because neither helper needs the viewer's layout.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static void enter(GotoDialog d, String input) {
		((EditText) d.findViewById(R.id.gotoDialogInput)).setText(input);
		d.findViewById(R.id.gotoDialogButton).performClick();
	}

	@Test
	public void gotoDialogStoresInputInRangeOnly() {
		// Range 1 to 20 with the given title, which becomes the dialog's text.
		GotoDialog d = new GotoDialog(activity, 1, 20, "Go to photo");
		d.show();
		assertEquals("Go to photo", ((TextView) d.findViewById(R.id.gotoDialogText)).getText().toString());
		// The static field keeps whatever an earlier dialog stored, so it is cleared first.
		myAlbumActivity.dialogreturn = "";
		// 21 and then 0 lie just outside 1 to 20: both are refused, the dialog stays open and
		// nothing is stored.
		enter(d, "21");
		assertEquals("Invalid input, must be between\n1    1~20", ShadowToast.getTextOfLatestToast());
		enter(d, "0");
		assertTrue(d.isShowing());
		assertEquals("", myAlbumActivity.dialogreturn);
		// 7 is in range, so it is stored as text and the dialog closes.
		enter(d, "7");
		assertEquals("7", myAlbumActivity.dialogreturn);
		assertFalse(d.isShowing());
	}

	@Test
	public void gotobuyproShowsMarketDialog() {
		Utils.Gotobuypro(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView view = (TextView) shadowOf(dialog).getView();
		assertEquals(activity.getString(R.string.gotobuypro), view.getText().toString());
		// The positive button starts the market search; idling runs the posted work before the
		// checks.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://search?q=pub:MyGallery", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());
		// The dialog runs again with no market app, and the test passes if the click does not
		// throw.
		shadowOf(activity.getApplication()).checkActivities(true); // no market app
		Utils.Gotobuypro(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
