/*
 * Keeps the favorites list in a static field and stores it as one Java-serialized ArrayList in an
 * app-private file. getFavoriteList reads that file. It falls back to a five-entry default list
 * when the file is reported missing or holds something other than an ArrayList, and init stores
 * the result in the static field. addToFavorite replaces the static list with the caller's list,
 * appends the entry only if no equal entry exists, and rewrites the whole file through SaveData.
 * dataAlreadyExist reads the static field, so init or addToFavorite must have set it first.
 */
package com.ixdedex;

import android.content.Context;

import com.zalrabex.utils.Utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class FavoriteResource {
	/**
	 * Shared by the static methods; it stays null until init, addToFavorite or the default-list
	 * path assigns it, which isValid reports.
	 */
	private static ArrayList<FavoriteData> mFavoriteList;
	
	public static final String FAVORITE_LIST_FILE_NAME = "favorite";
	public static final String FAVORITE_TEMP_LIST_FILE_NAME = "favoriteTEMP";
	
	public static boolean addToFavorite(Context mcontext, ArrayList<FavoriteData> fd, FavoriteData oneFavorite) {
		boolean bRet = false;
		// The caller's list object itself becomes the shared list, so the add below also changes
		// the caller's list.
		mFavoriteList = fd;
		
		if (!dataAlreadyExist(oneFavorite)) {
			mFavoriteList.add(oneFavorite);
			// False comes back both for a duplicate and for a failed save; after a failed save the
			// entry still stays in the in-memory list.
			bRet = SaveData(mcontext,mFavoriteList);		
		}
		
		return bRet;
	}
	
	/**
	 * Matching uses FavoriteData.equals, and the size call throws NullPointerException if
	 * mFavoriteList has not been set.
	 */
	public static boolean dataAlreadyExist(FavoriteData favoriteData) {
		boolean bRet = false;
		
		int k = mFavoriteList.size();
		if (k == 0) {
			return false;
		}
		
		for (int i = 0; i < k ; i++) {
			bRet = mFavoriteList.get(i).equals(favoriteData);
			if (bRet) {
				break;
			}
		}
		
		return bRet;
	}
		
	public static ArrayList<FavoriteData> getFavoriteList(Context mcontext) {
		ArrayList<FavoriteData> fd = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			// A missing file gives the default list, which getDefaultFavoriteList also stores as
			// the shared list.
			if (!Utils.fileExist(mcontext, FAVORITE_LIST_FILE_NAME)) {
				return getDefaultFavoriteList();
			}
			fis = mcontext.openFileInput(FAVORITE_LIST_FILE_NAME);
			ois = new ObjectInputStream(fis);
			Object object = ois.readObject();
			if (object instanceof ArrayList) {
				// Only the outer type is checked; the elements are not verified to be FavoriteData
				// here.
				fd = (ArrayList<FavoriteData>) object;
			}else {
				fd = getDefaultFavoriteList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return fd;
	}
	
	private static  ArrayList<FavoriteData> getDefaultFavoriteList() {
		// All five defaults share the first value 1; the capacity of 10 below is only an initial
		// size.
		FavoriteData  a1 = new FavoriteData(1,3);
		FavoriteData  a2 = new FavoriteData(1,4);
		FavoriteData  a3 = new FavoriteData(1,44);
		FavoriteData  a4 = new FavoriteData(1,56);
		FavoriteData  a5 = new FavoriteData(1,57);
		
		mFavoriteList = new ArrayList<FavoriteData>(10);
		mFavoriteList.add(a1);
		mFavoriteList.add(a2);
		mFavoriteList.add(a3);
		mFavoriteList.add(a4);		
		mFavoriteList.add(a5);
		
		return mFavoriteList;
	}
	
	public static boolean init(Context paramContext){
		mFavoriteList = getFavoriteList(paramContext);
		return true;
	}
	
	public static boolean isValid() {
		return (mFavoriteList != null);
	}
	
	public static boolean SaveData(Context mcontext, ArrayList<FavoriteData> DataList){
		boolean bRet = false;
		FileOutputStream fos = null;
	    ObjectOutputStream oos = null;
	    
    	try {
    		// The existing file is removed before opening, so each save writes a fresh file.
    		if (Utils.fileExist(mcontext, FAVORITE_LIST_FILE_NAME)) {
    			Utils.deleteFile(mcontext, FAVORITE_LIST_FILE_NAME);
    		}
    		
    		fos = mcontext.openFileOutput(FAVORITE_LIST_FILE_NAME, Context.MODE_PRIVATE);
    		oos = new ObjectOutputStream(fos);
    		// The whole list goes out as one object, matching the single readObject in
    		// getFavoriteList.
    		oos.writeObject(DataList);
    		bRet = true;
		}catch(Exception e){
			e.printStackTrace();
			bRet = false;
		}finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    	return bRet;
	}
}
