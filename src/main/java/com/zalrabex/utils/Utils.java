/*
 * Static helpers shared by the app: a market search intent, two upsell dialogs, app-private file
 * writing, appending, copying, deleting and sizing, plain path checks, a time-seeded random
 * source, a cached screen width and opening a URL stream. Several I/O helpers report failure as a
 * false or null return instead of throwing, so callers must check results.
 */
package com.zalrabex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.ixdedex.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

public class Utils {
    
    private static final Random sRandom = new Random(System.currentTimeMillis());
    private static DisplayMetrics sDm = null;
    public static void startGotoMarket(Context mcontext) {
   	 Uri uri = Uri.parse("market://search?q=pub:MyGallery");  
   	 try {
   		 // If no installed app handles the market URI, the exception is swallowed and nothing
   		 // happens.
   		 mcontext.startActivity(new Intent(Intent.ACTION_VIEW,uri)); 
   	 } catch (ActivityNotFoundException e) {
   	 }
   	 
    }
    
    public static void Gotobuypro2(final Context mcontext){
    	// The message comes from a string resource; both buttons just dismiss, so the dialog only
    	// informs.
    	AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
    	builder.setMessage(R.string.gotobuypro);
    	builder.setTitle("");
        builder.setPositiveButton("\u00c8\u00b7\u00c8\u00cf", new android.content.DialogInterface.OnClickListener() {
        	
            public void onClick(DialogInterface dialog, int which) {               
               dialog.dismiss();
               }
        });
        
        builder.setNegativeButton("\u00c8\u00a1\u00cf\u00fb", new android.content.DialogInterface.OnClickListener() {
            
            public void onClick(DialogInterface dialog, int which) {
            	dialog.dismiss();
            	
            } 
        });
        builder.create().show();	
 
     
    }   

    
    
    
    
    public static void Gotobuypro( final Context mcontext){
    	   LayoutInflater factory = LayoutInflater.from(mcontext);
           final View gotoBuyProView = factory.inflate(R.layout.gotomarket, null);
           AlertDialog dialog = new AlertDialog.Builder(mcontext)
           .setView(gotoBuyProView)
           .setPositiveButton("Go to Buy Pro", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int whichButton) { 	
              	// Opens the market search before dismissing; the negative button only dismisses.
              	startGotoMarket(mcontext);
               
               	dialog.dismiss();
               	  }
           })
           .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int whichButton) {
               	 dialog.dismiss();
               }
           })

           .create();
           dialog.show();
    }    
    
    public static boolean appendToFile(Context context, String filename, String strData) {
        boolean bRet = true;
        try {
            // MODE_APPEND creates the file when missing and adds to its end; the string is encoded
            // with the platform default charset.
            FileOutputStream foStream = context.openFileOutput(filename,
                    Context.MODE_APPEND);
            try {
                byte[] data = strData.getBytes();
                foStream.write(data, 0, data.length);
            } catch (IOException e) {
                bRet = false;
            }

            // Close runs even after a failed write, and close errors do not change the result.
            try {
                foStream.close();
            } catch (IOException e) {
            }
        } catch (FileNotFoundException e) {
            return false;
        }

        return bRet;
    }

    public static boolean copyFromFileToSD(Context context, String filename, String foName) {
   	 // The source is resolved inside app-private storage, while foName is used as a full path.
   	 // Both streams close automatically, and a missing source or unwritable target returns false.
   	 File file = context.getFileStreamPath(filename);
     try (FileInputStream fi = new FileInputStream(file);
     		FileOutputStream fo = new FileOutputStream(foName)) {
     	
     	byte[] b = new byte[2048];
     	int n;
     	while( (n = fi.read(b, 0, b.length)) != -1 ){
     		fo.write(b, 0, n);        		
     	}
   }
   catch(FileNotFoundException e1){        		
   	return false;
   }
   catch(IOException e1){        		
   	return false;
   }  
   return true;
    }

    
    
    
    
    
    public static boolean createDirectory(String dstDir) {
        File saveDir = new File(dstDir);

        // Returns true only when directories were created here, so false covers both an existing
        // directory and a failed mkdirs.
        if (!saveDir.exists()) {
            return saveDir.mkdirs();
        }

        return false;
    }

    /**
     * Checks a plain path, unlike the Context overload below, which looks in app-private storage.
     */
    public static boolean fileExist(String filename) {
        File file = new File(filename);
        return file.exists();
    }

    public static void deleteFile(Context context, String filename) {
        File file = context.getFileStreamPath(filename);
        if (file != null) {
            file.delete();
        }
    }

    public static boolean fileExist(Context context, String filename) {
        File file = context.getFileStreamPath(filename);
        return file.exists();
    }

    public static long getFileSize(Context context, String filename) {
        File file = context.getFileStreamPath(filename);
        if (file != null) {
            // File.length returns 0 for a missing file, the same as the fallback below.
            return file.length();
        }

        return 0L;
    }

    public static int getRandomNum(int maxNum) {
        // The result runs from 0 to maxNum - 1, for example 0, 1 or 2 for 3; maxNum must be
        // positive or nextInt throws IllegalArgumentException.
        return sRandom.nextInt(maxNum);
    }

    public static int getScreenWidth(Activity activity) {
        // Metrics are read once from the first activity passed and reused afterwards, so later
        // size changes such as rotation are not picked up.
        if (sDm == null) {
            sDm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(sDm);
        }

        if (sDm != null) {
            return sDm.widthPixels;
        }

        return 0;
    }

    public static InputStream getUrlInputStream(String tempUrl) {
        InputStream is = null;

        try {
            // A malformed URL is also an IOException, so every failure yields null; the caller
            // must check for null and close the stream.
            URL url = new URL(tempUrl);
            is = url.openStream();
        } catch (IOException e) {
        }

        return is;
    }

    public static boolean writeToFile(Context context, InputStream is, String saveFileName) {
        // Closes the caller's input stream as well as the output. MODE_PRIVATE replaces any
        // existing file, and a failure midway can leave a partial file while returning false.
        try (is; FileOutputStream fos = context.openFileOutput(saveFileName, Context.MODE_PRIVATE)) {

            byte[] buffer = new byte[2048];

            int count = 0;
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }

        return true;
    }
    
}
