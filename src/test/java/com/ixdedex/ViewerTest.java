/*
 * Drives the image viewer opened from the home screen's gallery entry. It covers stepping by
 * buttons and swipes, slideshow timing, shuffle, bars, favorites, saving, wallpaper, the go-to
 * dialog, menus and the ad layout. open starts the viewer from the intent the home screen sent and
 * drains the main looper so the first image is shown. at jumps to an image through imageIndex and
 * RefreshImage, and assertShows checks both the counter text and the displayed bitmap. Several
 * helpers are reused by the favorites and album-rule tests.
 */
package com.ixdedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The viewer on the bundled album, started as the home screen's View Gallery starts it. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

	static myAlbumActivity open(int entry) throws Exception {
		// The intent comes from MainActivityTest.click, so it carries the extras the home screen
		// set.
		myAlbumActivity a = Robolectric.buildActivity(myAlbumActivity.class, MainActivityTest.click(entry)).setup().get();
		// Runs posted work so the image is in place before callers read the views.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static String text(myAlbumActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static byte[] asset(Context c, int image) throws Exception {
		// Assets are read as gallery1/N.jpg.
		try (InputStream is = c.getAssets().open("gallery1/" + image + ".jpg")) {
			return is.readAllBytes();
		}
	}

	/** The counter reads position/count and the view shows the asset of that image. */
	static void assertShows(myAlbumActivity a, String counter, int image) throws Exception {
		assertEquals(counter, text(a, R.id.ControlBarText99));
		// Fails with ClassCastException if the image view holds anything other than a
		// BitmapDrawable.
		assertImage(a, image, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imageView99)).getDrawable()).getBitmap());
	}

	/** The bitmap is the decoded asset of that image. */
	static void assertImage(Context c, int image, Bitmap shown) throws Exception {
		byte[] jpg = asset(c, image);
		// Compares a single pixel, (5, 5), of the decoded asset and the shown bitmap rather than
		// whole images.
		assertEquals(BitmapFactory.decodeByteArray(jpg, 0, jpg.length).getPixel(5, 5), shown.getPixel(5, 5));
	}

	static void assertShows(myAlbumActivity a, int image) throws Exception {
		// The counter for the bundled album, e.g. image 12 gives "12/164".
		assertShows(a, image + "/164", image);
	}

	static myAlbumActivity at(int image) throws Exception {
		myAlbumActivity a = open(R.id.mainTVViewGallery);
		// Sets the viewer's public index directly and redraws, bypassing the navigation controls.
		a.imageIndex = image;
		a.RefreshImage(false);
		return a;
	}

	private static void swipe(myAlbumActivity a, float fromX, float toX) {
		// Only down and up are sent, so the horizontal distance between them decides the step.
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	@Test
	public void opensBundledAlbum() throws Exception {
		myAlbumActivity a = open(R.id.mainTVViewGallery);
		assertEquals("Sexy College Girls PRO", text(a, R.id.titleBarText99));
		assertTrue(a.imageIndex >= 1 && a.imageIndex <= 164);
		assertShows(a, a.imageIndex);
	}

	@Test
	public void buttonsAndSwipesStepAndWrap() throws Exception {
		myAlbumActivity a = at(164);
		// From 164, right wraps to 1 and left wraps back to 164.
		a.findViewById(R.id.rightButton99).performClick();
		assertShows(a, 1);
		a.findViewById(R.id.leftButton99).performClick();
		assertShows(a, 164);
		// A 100-pixel drag to the right steps forward and one to the left steps back. A 40-pixel
		// drag falls short of a swipe and changes nothing.
		swipe(a, 100, 200);
		assertShows(a, 1);
		swipe(a, 200, 100);
		assertShows(a, 164);
		swipe(a, 100, 140);
		assertShows(a, 164);
	}

	@Test
	public void slideshowStepsByTheStoredInterval() throws Exception {
		myAlbumActivity a = at(10);
		// With 4000 ms stored, play steps once straight away (10 to 11). The display is unchanged
		// after 3999 ms, and at 4000 ms it reaches 12.
		ConfigResource.setSharedPreferenceInteger(a, "Rotate Interval", 4000);
		ImageView play = a.findViewById(R.id.playButton99);
		play.performClick();
		assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idle();
		assertShows(a, 11);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
		assertShows(a, 11);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertShows(a, 12);
		// Pausing restores the play icon, and 20 seconds of looper time bring no further step.
		play.performClick();
		assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000));
		assertShows(a, 12);
	}

	@Test
	public void closingStopsTheSlideshow() throws Exception {
		ActivityController<myAlbumActivity> c = Robolectric.buildActivity(myAlbumActivity.class, MainActivityTest.click(R.id.mainTVViewGallery)).setup();
		c.get().findViewById(R.id.playButton99).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int shown = c.get().imageIndex;
		// After destroy, 20 seconds of looper time must leave the index unchanged, so closing
		// cancels the scheduled steps.
		c.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000));
		assertEquals(shown, c.get().imageIndex);
		// A viewer started without any intent must also get through its whole lifecycle without
		// throwing.
		Robolectric.buildActivity(myAlbumActivity.class).setup().pause().stop().destroy();
	}

	@Test
	public void shuffleToggles() throws Exception {
		myAlbumActivity a = at(10);
		View shuffle = a.findViewById(R.id.shuffleButton99);
		shuffle.performClick();
		// Shuffle on shows a GradientDrawable background, and switching it off removes the
		// background.
		assertTrue(shuffle.getBackground() instanceof GradientDrawable);
		shuffle.performClick();
		assertNull(shuffle.getBackground());
	}

	@Test
	public void moveShowsBars() throws Exception {
		myAlbumActivity a = at(10);
		a.findViewById(R.id.titleBar99).setVisibility(View.INVISIBLE);
		a.findViewById(R.id.ControlBar99).setVisibility(View.INVISIBLE);
		// One move event brings back both bars that were hidden just before.
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 200, 0));
		assertEquals(View.VISIBLE, a.findViewById(R.id.titleBar99).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ControlBar99).getVisibility());
		int empty = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
		// Measuring the title bar at zero size must not throw.
		a.findViewById(R.id.titleBar99).measure(empty, empty);
	}

	@Test
	public void addToFavoriteKeepsItAcrossRestarts() throws Exception {
		myAlbumActivity a = at(10);
		// Menu item 0 adds the image, a second add is refused with its own toast, and the
		// favorites file is written.
		shadowOf(a).clickMenuItem(0);
		assertEquals("Image added to Favorites", ShadowToast.getTextOfLatestToast());
		shadowOf(a).clickMenuItem(0);
		assertEquals("Image already added to Favorites", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(a.getFilesDir(), "favorite").exists());
		myAlbumActivity favorites = open(R.id.mainTVViewFavorite);
		// The added image is the sixth entry, after the five defaults.
		favorites.imageIndex = 6;
		favorites.RefreshImage(false);
		assertShows(favorites, "6/6", 10);
	}

	@Test
	public void saveToSdCopiesTheImage() throws Exception {
		myAlbumActivity a = at(42);
		// Menu item 2 copies the asset's bytes unchanged into the public pictures folder.
		shadowOf(a).clickMenuItem(2);
		assertEquals("Image saved to the device's album", ShadowToast.getTextOfLatestToast());
		File saved = new File(Environment.getExternalStorageDirectory(), "pictures/Sexy-College-Girls/42.jpg");
		assertArrayEquals(asset(a, 42), Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void setAsWallpaper() throws Exception {
		myAlbumActivity a = at(42);
		// Menu item 3 sets the shown bitmap as the system wallpaper, checked against
		// currentBitmap's pixel.
		shadowOf(a).clickMenuItem(3);
		assertEquals("Set as wallpaper complete", ShadowToast.getTextOfLatestToast());
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(a)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(a.currentBitmap.getPixel(5, 5), wallpaper.getPixel(5, 5));
	}

	private static void goTo(Dialog d, String input) {
		((EditText) d.findViewById(R.id.gotoDialogInput)).setText(input);
		d.findViewById(R.id.gotoDialogButton).performClick();
	}

	@Test
	public void goToJumpsOrGivesTheRange() throws Exception {
		myAlbumActivity a = at(10);
		// Menu item 4 opens the go-to dialog, which shows the album title and its range.
		shadowOf(a).clickMenuItem(4);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Sexy College Girls PRO:\n1 ~ 164", ((TextView) d.findViewById(R.id.gotoDialogText)).getText().toString());
		goTo(d, "abc");
		assertEquals("Invalid input, must be between\n1 ~ 164", ShadowToast.getTextOfLatestToast());
		// Clearing the toast record keeps the next assertion from passing on the earlier toast.
		ShadowToast.reset();
		// 165 is one past the last image: it is refused with the same toast and the dialog stays
		// open.
		goTo(d, "165");
		assertEquals("Invalid input, must be between\n1 ~ 164", ShadowToast.getTextOfLatestToast());
		assertTrue(d.isShowing());
		// A number in range closes the dialog and shows that image.
		goTo(d, "77");
		assertFalse(d.isShowing());
		assertShows(a, 77);
	}

	@Test
	public void moreAppsOpensMarket() throws Exception {
		myAlbumActivity a = at(10);
		shadowOf(a).clickMenuItem(200);
		assertEquals("market://search?q=pub:MyGallery", shadowOf(a).getNextStartedActivity().getDataString());
		shadowOf(a.getApplication()).checkActivities(true); // no market app
		// The second click, with no market app, must not throw.
		shadowOf(a).clickMenuItem(200);
	}

	@Test
	public void settingsMenuOpensSettings() throws Exception {
		myAlbumActivity a = at(10);
		shadowOf(a).clickMenuItem(100);
		assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void adPinsControlBarAboveIt() throws Exception {
		myAlbumActivity a = open(R.id.mainTVViewGallery);
		View bar = a.findViewById(R.id.ControlBar99);
		// The control bar sits right on the ad: its ABOVE rule names the ad view, and its bottom
		// equals the ad's top.
		assertEquals(R.id.ad99, ((RelativeLayout.LayoutParams) bar.getLayoutParams()).getRules()[RelativeLayout.ABOVE]);
		assertEquals(a.findViewById(R.id.ad99).getTop(), bar.getBottom());
	}
}
