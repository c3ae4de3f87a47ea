/*
 * Album that presents the shared favorites list: each 1-based position maps to a FavoriteData
 * whose imageIndex is loaded from an internal LocalAlbum. The count is re-read from the list on
 * each lookup, so removals show at once, and mImageIndex and mCurrentImage change only when a
 * bitmap loads.
 */
package com.ixdedex;

import android.content.Context;
import android.graphics.Bitmap;

public class myFavoriteAlbum extends Album {
	private  Album mLocalAlbum;
	protected myFavoriteAlbum(Context context) {
		
		this.mContext = context;
		this.mImageIndex = 1;
		mFavoriteList = FavoriteResource.getFavoriteList(context);
		this.mImageCount = mFavoriteList.size();
		mLocalAlbum = new LocalAlbum(context,1);
	}

	public Bitmap getFirstImage(){	
		this.mImageCount = mFavoriteList.size();
	    if (this.mImageCount > 0)
	    {
	      this.mCurrentImage = getImage(1);
	      this.mImageIndex = 1;
	    }
	   return this.mCurrentImage;
		
	}
	@Override
	public Bitmap getNextImage(boolean isShuffle,int index) {
		Bitmap ReturnBitmap = null;
		 if (isShuffle) {
		ReturnBitmap=    getImage(index);
		 }
		 else {
			 ReturnBitmap= getImage(index);
		 }
		return ReturnBitmap;
	}
	/**
	 * With 3 favorites, 0 becomes 3 and 4 becomes 1; other values pass through unchanged.
	 */
	private int wrapIndex(int index)
	{
		int retuenInt = index;
		if(index < 1)
		{
			retuenInt = this.mImageCount;
		}
		if (index>this.mImageCount)
			retuenInt =1;
		return retuenInt;
	}
	@Override
	public String getAlbumName() {
		return "My Favorites";
	}
	@Override
    public Bitmap getImage(int index) {
		mImageCount = mFavoriteList.size();
		// An empty list returns null before any lookup.
		if (mImageCount == 0) return null;
    	int adjustedIndex = wrapIndex(index)-1;
    	
    	FavoriteData favoriteData =  mFavoriteList.get(adjustedIndex);
    	int imageIndex = favoriteData.imageIndex;
	    
	    	Bitmap resulteBitmap = mLocalAlbum.getImage(imageIndex);
	    	if (resulteBitmap != null) {
	    		mImageIndex = adjustedIndex + 1;
	    		mCurrentImage = resulteBitmap;
	    	}
    return resulteBitmap;
}
	public int getImageCount() {
		mImageCount = Album.mFavoriteList.size();
		return mImageCount;
	}
	@Override
	public int getCurrentImageIndex() {
		return mImageIndex;
	}

}
