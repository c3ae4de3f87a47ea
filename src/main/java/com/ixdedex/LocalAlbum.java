/*
 * Serves 164 bundled images from the app's assets as an album, with 1-based positions that wrap at
 * 0 and past the last image. getImage decodes the asset at the wrapped index and records it as the
 * current image. getNextImage steps forward or picks a random index, and falls back to the last
 * good image when decoding fails. saveImageToSD copies the asset at the current index to a
 * directory on external storage. The favorites list is loaded once in the constructor.
 */
package com.ixdedex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.zalrabex.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LocalAlbum extends Album {
	public static final String ASSET_PATH = "gallery1";
	private static final String SD_DIRECTORY_NAME = "/pictures/Sexy-College-Girls";

	protected LocalAlbum(Context context, int albumIndex) {
		this.mContext = context;
		this.mAlbumIndex = albumIndex;
		// Assets are expected at positions 1 through this count, and wrapIndex uses it as the
		// upper bound.
		this.mImageCount = 164;
		this.mImageIndex = 1;
		mFavoriteList = FavoriteResource.getFavoriteList(context);
	}

	/**
	 * Only 0 and values above the count are changed: 0 becomes 164 and 165 becomes 1, while
	 * negatives pass through unchanged. The result is also stored as the current index.
	 */
	private int wrapIndex(int index) {
		int i = index;
		if (index == 0) {
			i = this.mImageCount;
		}
		if (index > this.mImageCount) {
			i = 1;
		}
		this.mImageIndex = i;
		return i;
	}

	@Override
	public String getAlbumName() {
		return "Sexy College Girls PRO";
	}

	@Override
	public int getCurrentImageIndex() {
		return this.mImageIndex;
	}

	@Override
	public Bitmap getFirstImage() {
		return getImage(1);
	}

	@Override
	public Bitmap getImage(int currentImageIndex) {
		Bitmap bitmap;
		try {
			// wrapIndex sets mImageIndex before the asset is opened, so the index moves even if
			// decoding then fails.
			int i = wrapIndex(currentImageIndex);
			Context context = this.mContext;
			StringBuilder sb = new StringBuilder(ASSET_PATH);
			sb.append("/");
			sb.append(String.valueOf(i));
			sb.append(".jpg");
			InputStream is;
			is = context.getAssets().open(sb.toString());
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			if (bitmap != null) {
				this.mCurrentImage = bitmap;
				this.mImageIndex = i;
			}
		} catch (IOException e) {
			bitmap = null;
		}
		return bitmap;
	}

	@Override
	public int getImageCount() {
		return this.mImageCount;
	}

	@Override
	public Bitmap getNextImage(boolean isShuffle, int imageIndex) {
		int currentImageIndex = this.mImageIndex;
		if (isShuffle) {
			// Adding 1 moves the random value onto the 1-based positions, and wrapIndex corrects 0
			// or overflow.
			int j = Utils.getRandomNum(this.mImageCount) + 1;
			currentImageIndex = wrapIndex(j);
		} else {
			// From 164 this gives 165, which wrapIndex turns into 1.
			currentImageIndex += 1;
			currentImageIndex = wrapIndex(currentImageIndex);
		}

		Bitmap localBitmap= getImage(currentImageIndex);
		if (localBitmap != null) {
			this.mImageIndex = currentImageIndex;
			this.mCurrentImage = localBitmap;
		} else {
			// On failure the previous bitmap is returned again, although mImageIndex has already
			// been moved by wrapIndex.
			localBitmap = this.mCurrentImage;
		}
		
		return localBitmap;
	}

	@Override
	public boolean saveImageToSD() {
		boolean bRet = false;
		try {
			Context context = this.mContext;
			StringBuilder sb = new StringBuilder(ASSET_PATH);
			sb.append("/");
			// The saved image is the one at mImageIndex, which getImage, getNextImage and
			// wrapIndex all update.
			sb.append(String.valueOf(this.mImageIndex));
			sb.append(".jpg");
			InputStream is;
			is = context.getAssets().open(sb.toString());
			sb = new StringBuilder();
			sb.append(String.valueOf(this.mImageIndex));
			sb.append(".jpg");
			File localFile = Environment.getExternalStorageDirectory();
			String sDFilePath = localFile.getAbsolutePath()
					+ SD_DIRECTORY_NAME;
			String sDFileName = sDFilePath + "/" + sb.toString();

			Utils.createDirectory(sDFilePath);
			// An existing file with the same name is not overwritten, and the result stays false.
			if (!Utils.fileExist(sDFileName)) {
				// The copy runs in 2048-byte chunks until read returns -1.
				byte[] buf = new byte[2048];
				FileOutputStream outputstream = new FileOutputStream(sDFileName);
				int len;
				while ((len = is.read(buf)) != -1) {
					outputstream.write(buf, 0, len);
				}

				is.close();
				outputstream.close();
				bRet = true;
			}
		} catch (FileNotFoundException e) {
			// This catches both an asset that cannot be opened and a destination file that cannot
			// be created.
			bRet = false;
		} catch (IOException e) {
			Log.d("ydf", e.getMessage());
			bRet = false;
		}

		return bRet;
	}
}
