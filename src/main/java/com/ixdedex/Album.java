/*
 * Abstract base for an album of bitmaps that subclasses page through; it keeps the album index,
 * image count, current image index and bitmap in protected fields. The favorites list is static,
 * so every album instance shares it. create loads it, and addNewFavorite and removeFavorite reload
 * it from FavoriteResource after each change so the in-memory list matches what was stored.
 */
package com.ixdedex;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

public abstract class Album {
	public final static int CUTE_PRETTY_ALBUM_INDEX = 0;
	public final static int HOT_FLIRTY_ALBUM_INDEX = 1;
	public final static int WILD_SEXY_ALBUM_INDEX = 2;
	
	public final static int JAPANESE_STARS_ALBUM_INDEX = 3;
	public final static int ARTISTIC_EXOTIC_ALBUM_INDEX = 4;
	public final static int ALL_GIRLS_ALBUM_INDEX = 5;
	public final static int MY_FAVORITE_ALBUM_INDEX = 6;
	
	public final static int DIRECTION_FORWARD = 1;
	public final static int DIRECTION_BACKWARD = 0xFF;
	
	protected int mAlbumIndex;
	protected int mImageCount;
	protected int mImageIndex;
	
	protected Bitmap mCurrentImage;
	
	protected Context mContext;
	
	protected static ArrayList<FavoriteData> mFavoriteList;
	
	/**
	 * Any failure while loading favorites is swallowed, which leaves the previously loaded list in
	 * place.
	 */
	public static Album create(Context context, int index) {
		try {
			mFavoriteList = FavoriteResource.getFavoriteList(context);
		} catch (Exception e) {
		}
		
		return null;
	}
	
	public boolean addNewFavorite(Context context, FavoriteData data) {
		boolean bAdded = FavoriteResource.addToFavorite(context, mFavoriteList, data);
		mFavoriteList = FavoriteResource.getFavoriteList(context);
		
		return bAdded;
	}
	
	/**
	 * Index is 1-based: valid values run from 1 to the list size, so index 1 removes element 0.
	 * Zero, negative or larger values return false without touching the list.
	 */
	public boolean removeFavorite(Context context, int index) {
		boolean bSucceed = false;
		
		if ((index > mFavoriteList.size()) || (index <= 0)) {
			return bSucceed;
		}
		
		int count = mFavoriteList.size();
		mFavoriteList.remove(index - 1);
		
		// The size check confirms an element was removed before the list is saved.
		if (count != mFavoriteList.size()) {
			bSucceed = true;
			
			FavoriteResource.SaveData(context, mFavoriteList);
		}
		
		mFavoriteList = FavoriteResource.getFavoriteList(context);
		
		return bSucceed;
	}
	
	public int getAlbumIndex() {
		return mAlbumIndex;
	}
	
	public abstract String getAlbumName();
	
	public Bitmap getCurrentImage() {
		return mCurrentImage;
	}
	
	public abstract int getCurrentImageIndex();
	
	public int getGlobalAlbumIndex() { return mAlbumIndex; }
	
	public abstract Bitmap getFirstImage();
	
	public abstract int getImageCount();
	
	public abstract Bitmap getImage(int imageIndex);
	
	public int getImageIndex() {
		return mImageIndex;
	}
	
	public abstract Bitmap getNextImage(boolean isShuffle, int imageIndex);
	
	public boolean saveImageToSD() {
		return ImageResource.saveImageToSD(mContext, mAlbumIndex, mImageIndex);
	}
}
