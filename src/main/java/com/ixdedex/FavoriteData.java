/*
 * A serializable pair of album index and image index naming one favorite image. equals compares
 * both fields, so list lookups such as contains or indexOf match favorites by value.
 */
package com.ixdedex;

import java.io.Serializable;

public class FavoriteData implements Serializable {
	public int albumIndex;
    public int imageIndex;

    public FavoriteData(int album, int image) {
        albumIndex = album;
        imageIndex = image;
    }

    @Override
    public boolean equals(Object data) {
        if (data instanceof FavoriteData) {
            FavoriteData fData = (FavoriteData)data;
            if ((imageIndex == fData.imageIndex) && (albumIndex == fData.albumIndex)) {
                return true;
            }
        }

        return false;
    }
}
