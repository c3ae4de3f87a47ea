/*
 * Runs the viewer on the favorites list, opened from the home screen entry. It checks the title,
 * the counter, the one-item menu, and how removing entries moves the shown position until the list
 * is empty and the viewer closes. Both tests start from the five default favorites.
 */
package com.ixdedex;

import static com.ixdedex.ViewerTest.assertShows;
import static com.ixdedex.ViewerTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The viewer on the favorites, started as the home screen's View Favorites starts it. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	@Test
	public void showsDefaultFavoritesWithOnlyRemoveInMenu() throws Exception {
		myAlbumActivity a = open(R.id.mainTVViewFavorite);
		assertEquals("My Favorites", ViewerTest.text(a, R.id.titleBarText99));
		// "1/5" is the first of the five default entries, which is image 3.
		assertShows(a, "1/5", 3);
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		assertEquals(1, menu.size());
		assertEquals("Remove from Favorites", menu.getItem(0).getTitle());
	}

	@Test
	public void removeShowsNextClampsTailAndClosesWhenEmpty() throws Exception {
		myAlbumActivity a = open(R.id.mainTVViewFavorite);
		// Menu item 1 removes the shown entry; the next entry moves into position 1, giving "1/4"
		// and image 4.
		shadowOf(a).clickMenuItem(1);
		assertEquals("Image removed from Favorite", ShadowToast.getTextOfLatestToast());
		assertShows(a, "1/4", 4);
		// Removing the last of four entries leaves three, so the position clamps to 3 and image 56
		// is shown.
		a.imageIndex = 4;
		a.RefreshImage(false);
		shadowOf(a).clickMenuItem(1);
		assertShows(a, "3/3", 56);
		// Removing the three remaining entries empties the list, which toasts and finishes the
		// viewer.
		for (int left = 3; left > 0; left--) {
			shadowOf(a).clickMenuItem(1);
		}
		assertEquals(" Favorites has no images !", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}
}
