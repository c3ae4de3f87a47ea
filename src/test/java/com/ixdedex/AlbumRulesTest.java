package com.ixdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The index and favorites rules the viewer rests on. */
@RunWith(RobolectricTestRunner.class)
public class AlbumRulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private void assertImage(int image, Bitmap shown) throws Exception {
		ViewerTest.assertImage(context, image, shown);
	}

	@Test
	public void localAlbumWrapsBothEnds() throws Exception {
		LocalAlbum album = new LocalAlbum(context, 1);
		assertImage(164, album.getImage(0));
		assertEquals(164, album.getImageIndex());
		assertImage(1, album.getNextImage(false, 0));
		assertEquals(1, album.getImageIndex());
		assertImage(1, album.getImage(165));
	}

	@Test
	public void favoriteAlbumWrapsOverItsEntries() throws Exception {
		myFavoriteAlbum album = new myFavoriteAlbum(context);
		assertImage(57, album.getImage(0));
		assertImage(3, album.getImage(6));
		assertImage(44, album.getNextImage(true, 3));
	}

	@Test
	public void favoritesDefaultAndRefuseDuplicates() throws Exception {
		ArrayList<FavoriteData> list = FavoriteResource.getFavoriteList(context);
		assertEquals(5, list.size());
		assertFalse(FavoriteResource.addToFavorite(context, list, new FavoriteData(1, 44)));
		assertFalse(new File(context.getFilesDir(), FavoriteResource.FAVORITE_LIST_FILE_NAME).exists());
		try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput("favorite", Context.MODE_PRIVATE))) {
			out.writeObject("not a list");
		}
		assertEquals(5, FavoriteResource.getFavoriteList(context).size());
	}

	@Test
	public void removeFavoriteRefusesOutOfRange() {
		myFavoriteAlbum album = new myFavoriteAlbum(context);
		assertFalse(album.removeFavorite(context, 0));
		assertFalse(album.removeFavorite(context, 6));
		assertEquals(5, album.getImageCount());
	}
}
