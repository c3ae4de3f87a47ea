/*
 * Downloads album images into app-private files named album_image, decodes them into bitmaps, and
 * copies them to a directory on external storage. downloadImage builds the address from
 * ConfigResource's image base plus the album and image numbers. getImageFromFile and saveImageToSD
 * read the same private file name, so a download must have succeeded before they can return an
 * image or make a copy. After a copy, a media scan of the new file is requested through a
 * connection held in a static field.
 */
package com.ixdedex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.zalrabex.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageResource {
	private static final String SD_DIRECTORY_NAME = "/pictures/SexyGirls";
	/**
	 * Written by saveImageToSD and read by the scanner client callbacks, which reach the
	 * connection only through this field.
	 */
	static MediaScannerConnection mScanner;
	
	public static boolean downloadImage(Context paramContext, int albumIndex, int imageIndex) {
		boolean bRet = false;
		InputStream localInputStream;
		
		String imageFileName = getImageFileName(albumIndex, imageIndex);
		// An existing non-empty file is deleted so the image is fetched again. An existing
		// zero-size file is kept, the check below then skips the download, and false is returned.
		if (Utils.fileExist(paramContext, imageFileName) && (Utils.getFileSize(paramContext,imageFileName) != 0)) {
			Utils.deleteFile(paramContext,imageFileName);
		}
		
		if (!Utils.fileExist(paramContext, imageFileName)) {
			localInputStream = Utils.getUrlInputStream(getImageURL(albumIndex, imageIndex));
			if (localInputStream != null) {
				// If the address gives no stream, the result stays false.
				bRet = Utils.writeToFile(paramContext, localInputStream, imageFileName);
			}
		}
		return bRet;
	}

	private static String getImageFileName(int albumIndex, int imageIndex) {
		// For example, album 2 and image 15 give the name 2_15.
		return String.valueOf(albumIndex) + "_" + String.valueOf(imageIndex);
	}
	
	/**
	 * The private file stays after decoding, so the image can still be saved to external storage;
	 * Clear Local Cache deletes it. A missing file gives null.
	 */
	public static Bitmap getImageFromFile(Context paramContext, int albumIndex, int imageIndex) {
		Bitmap localBitmap = null;
		String fileName = getImageFileName(albumIndex,imageIndex);
		try (FileInputStream localFileInputStream = paramContext.openFileInput(fileName)) {
			localBitmap = BitmapFactory.decodeStream(localFileInputStream);
		} catch (IOException e) {
			localBitmap = null;
		}
		return localBitmap;
	}

	/**
	 * Appends "/<album>/<image>.jpg" to the image base address that ConfigResource.init read.
	 */
	private static String getImageURL(int albumIndex, int imageIndex) {
		// With base b, album 2 and image 15, the result is b/2/15.jpg.
		String str = String.valueOf(ConfigResource.getImageBaseUrl());
		StringBuilder localStringBuilder = new StringBuilder(str);
		localStringBuilder.append("/");
		localStringBuilder.append(albumIndex);
		localStringBuilder.append("/");
		localStringBuilder.append(imageIndex);
		localStringBuilder.append(".jpg");
		return localStringBuilder.toString();
	}
	
	public static boolean saveImageToSD(Context paramContext, int albumIndex,
			int imageIndex) {
		boolean bRet = false;
		
		StringBuilder fileName = new StringBuilder();
		File file = Environment.getExternalStorageDirectory();
		String sDFilePath = file.getAbsolutePath() + SD_DIRECTORY_NAME;
        // The copy goes ahead when the directory is created or is reported to exist already;
        // otherwise false is returned.
        if (Utils.createDirectory(sDFilePath) || Utils.fileExist(sDFilePath)) {
        	fileName.append(getImageFileName(albumIndex, imageIndex));
        	fileName.append(".jpg");
        	// The external copy adds .jpg to the private file name, so 2_15 becomes 2_15.jpg in
        	// the shared directory.
        	String destFile = sDFilePath + "/" + fileName.toString();
        	String sourceFile = getImageFileName(albumIndex, imageIndex);        	
        	bRet = Utils.copyFromFileToSD(paramContext, sourceFile, destFile);
        }
        
        // After a successful copy, a media scan of the saved file is requested. The connection
        // disconnects when the scan reports the same path string it was asked for.
        if (bRet) {
     	   // This is built from the same parts as destFile, so it is the same path string the scan
     	   // reports back.
     	   final String scanPath = sDFilePath + "/" + fileName;
     	   MediaScannerConnection.MediaScannerConnectionClient client = new MediaScannerConnection.MediaScannerConnectionClient() {
     		
 			public void onMediaScannerConnected() {
					if (mScanner!= null) {
	 					// A null MIME type lets the scanner infer the type from the file.
	 					mScanner.scanFile(scanPath, null);
					}
 				}
		 	
	 		 	@Override
	 			public void onScanCompleted(String path, Uri uri) {
	 		 		if (path.equals(scanPath)) {
	 		 			mScanner.disconnect();
	 		 		}
	 			}
	 		};
	 		
	 		// Any earlier connection in the static field is replaced, and both callbacks act on
	 		// whichever connection the field holds.
	 		mScanner = new MediaScannerConnection(paramContext, client);
	 		mScanner.connect();
     	 }
        
		return bRet;
	}
}
