/*
 * Checks the index arithmetic of the bundled and favorite albums, the favorites list's defaults
 * and duplicate rule, and the download, save and media-scan path. Images are compared through
 * ViewerTest.assertImage, which matches one pixel of the decoded asset. The download test points
 * ConfigResource's image base at a local directory by reflection, so ImageResource reads a file:
 * URL. It also registers a content provider under the media authority to catch the scan request.
 */
package com.ixdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.zalrabex.utils.Utils;

import java.io.File;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The index and favorites rules the viewer rests on. */
@RunWith(RobolectricTestRunner.class)
public class AlbumRulesTest {
	/**
	 * The application context whose private files hold the "favorite" file that FavoriteResource
	 * reads and writes.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	private void assertImage(int image, Bitmap shown) throws Exception {
		ViewerTest.assertImage(context, image, shown);
	}

	@Test
	public void localAlbumWrapsBothEnds() throws Exception {
		// Album 1 holds images 1 to 164: index 0 wraps to the last image and 165 wraps to the
		// first. getImageIndex reports the index after wrapping, so after getImage(0) it is 164,
		// and the next call from there yields 1.
		LocalAlbum album = new LocalAlbum(context, 1);
		assertImage(164, album.getImage(0));
		assertEquals(164, album.getImageIndex());
		assertImage(1, album.getNextImage(false, 0));
		assertEquals(1, album.getImageIndex());
		assertImage(1, album.getImage(165));
	}

	@Test
	public void favoriteAlbumWrapsOverItsEntries() throws Exception {
		// The default favorites hold five entries, and wrapping is by entry count, not image
		// number. Index 0 wraps to entry 5 (image 57) and index 6 wraps to entry 1 (image 3).
		myFavoriteAlbum album = new myFavoriteAlbum(context);
		assertImage(57, album.getImage(0));
		assertEquals(5, album.getImageIndex());
		assertImage(3, album.getImage(6));
		assertEquals(1, album.getImageIndex());
		assertImage(44, album.getNextImage(true, 3));
	}

	@Test
	public void favoritesDefaultAndRefuseDuplicates() throws Exception {
		ArrayList<FavoriteData> list = FavoriteResource.getFavoriteList(context);
		assertEquals(5, list.size());
		// The defaults already contain album 1 image 44, so adding it again returns false and no
		// favorites file is written.
		assertFalse(FavoriteResource.addToFavorite(context, list, new FavoriteData(1, 44)));
		assertFalse(new File(context.getFilesDir(), FavoriteResource.FAVORITE_LIST_FILE_NAME).exists());
		// A "favorite" file holding a String instead of a list must not break loading:
		// getFavoriteList still returns the five defaults.
		try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput("favorite", Context.MODE_PRIVATE))) {
			out.writeObject("not a list");
		}
		assertEquals(5, FavoriteResource.getFavoriteList(context).size());
	}

	@Test
	public void removeFavoriteRefusesOutOfRange() {
		myFavoriteAlbum album = new myFavoriteAlbum(context);
		// 0 and 6 lie just outside the valid positions 1 to 5; both are refused and the count
		// stays 5.
		assertFalse(album.removeFavorite(context, 0));
		assertFalse(album.removeFavorite(context, 6));
		assertEquals(5, album.getImageCount());
	}

	/** The media provider that MediaScannerConnection asks to scan a file; it notes the path. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static so the test thread can read the path after the scan has run on its background
		 * thread.
		 */
		static String scanned;
		/**
		 * The scanner reaches the provider through call; its arg is recorded and later compared
		 * with the saved file's canonical path.
		 */
		@Override public Bundle call(String method, String arg, Bundle extras) { scanned = arg; return new Bundle(); }
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void downloadedImageIsReadThenSavedAndScanned() throws Exception {
		// The served tree mirrors the album/image.jpg layout, here site/1/5.jpg.
		File site = new File(context.getCacheDir(), "site");
		new File(site, "1").mkdirs();
		Files.write(new File(site, "1/5.jpg").toPath(), ViewerTest.asset(context, 5));
		Field base = ConfigResource.class.getDeclaredField("mImageBaseUrl"); // as ConfigResource.init sets it
		base.setAccessible(true);
		// A file: base makes downloadImage read from the cache directory; the field is set
		// directly because ConfigResource.init is not called in this test.
		base.set(null, "file:" + site.getAbsolutePath());
		assertTrue(ImageResource.downloadImage(context, 1, 5));
		assertImage(5, ImageResource.getImageFromFile(context, 1, 5));
		// Registered before saveImageToSD so that the scan request it starts has a provider to
		// reach.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		assertTrue(ImageResource.saveImageToSD(context, 1, 5));
		File saved = new File(Environment.getExternalStorageDirectory(), "pictures/SexyGirls/1_5.jpg");
		assertArrayEquals(ViewerTest.asset(context, 5), Files.readAllBytes(saved.toPath()));
		// Polls up to 500 times at 10 ms, about five seconds, until the scanner has disconnected
		// after its scan.
		for (int i = 0; i < 500 && ImageResource.mScanner.isConnected(); i++) {
			Thread.sleep(10); // the scan runs on a background thread
		}
		assertFalse(ImageResource.mScanner.isConnected());
		assertEquals(saved.getCanonicalPath(), MediaProvider.scanned);
		// Image 6 of album 1 was never downloaded, and copying it returns false.
		assertFalse(Utils.copyFromFileToSD(context, "1_6", saved.getPath()));
	}
}
