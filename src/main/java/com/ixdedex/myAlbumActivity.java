/*
 * Full-screen image viewer over one album, chosen by the int extra: 1 opens a LocalAlbum, and any
 * other value opens the favorites album. Buttons, horizontal swipes, a Go To dialog and a
 * Handler-driven slideshow all change the 1-based imageIndex and then call RefreshImage.
 * RefreshImage wraps the index, loads the bitmap from the album and copies the album's own index
 * back, so the two stay in step. The options menu acts on the album's current image. Once an ad
 * loads, the AdView pushes the control bar above itself. onCreate must finish its setup before any
 * of these paths run, since they all use mAlbum and the bar views.
 */
package com.ixdedex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zalrabex.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class myAlbumActivity extends  Activity implements View.OnClickListener,
AdListener{
	/**
	 * Set once in onCreate and left null when the intent carries no extras; every later path reads
	 * it without a null check.
	 */
	public   Album mAlbum;
	private   ImageView  mImageViewToClear;
	/**
	 * Intent extra key read as an int: 1 selects the local album, and any other value selects
	 * favorites, including the 0 that getInt returns when the key is absent.
	 */
	public static final String ACTIVITY_PARAM_KEY = "AlbumIndex";
	private  ImageView mCurrentImageView;
	public static String dialogreturn = "" ;
	private  ContextBarView mTitleBar;
	private  TextView mTitleBarText;
	private  ContextBarView mControlBar;
	private  TextView mControlBarText;
	/**
	 * Starts false and is not changed in this class; when true, each menu action calls
	 * Utils.Gotobuypro instead of acting on the image.
	 */
	private boolean isFreeEdtion = false;
	private AdView adView;
	/**
	 * Starts true; when false, onCreate returns before any ad request is made.
	 */
	private boolean isShowAd = true;
	

	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}

	public void onCreate(Bundle paramBundle) {
			super.onCreate(paramBundle);
			 setContentView(R.layout.myalbumlayout);
			Bundle extras = getIntent().getExtras();
			int i;
			// Without extras there is no album to show, so setup stops here: mAlbum, the bars and
			// the AdView field all stay null and only the bare layout is visible.
			if (extras != null) {
				i = extras.getInt(ACTIVITY_PARAM_KEY);
				imageview= (ImageView)findViewById(R.id.imageView99);
			}
			else
			{
		    	   return;
			}
			
			if (i ==1){
		  	    	mAlbum = new LocalAlbum(this,1);
		  	    }
			else {
				mAlbum = new myFavoriteAlbum(this);
			}
			initTitleBar();
			initControlBar();
			
			
			// The first image is fetched with shuffle on, even though the shuffle toggle itself
			// starts off.
			RefreshImage(true);
			adView = (AdView)this.findViewById(R.id.ad99);
			if (!isShowAd) {
				return;
			}
			AdRequest adRequest = new AdRequest();
			adView.setVisibility(View.VISIBLE);
			adView.setAdListener(this);
			adView.loadAd(adRequest);
	}
	@Override
	public void onDestroy() {
		// Destroy the AdView; it is null when onCreate returned early without extras. The
		// slideshow stops with the screen.
		if (adView != null) {
			adView.destroy();
		}
		mHandler.removeCallbacks(mRotationRunnable);
		super.onDestroy();
	}
	public myAlbumActivity() {
	}
    /**
     * Coordinates of the last ACTION_DOWN; onTouchEvent measures the swipe distance from them.
     */
    public float startX = 0;
    public float startY= 0;
   
    private int mActiveView;
    /**
     * Created along with the activity, so its posts run on the main thread, where both the
     * slideshow ticks and the ad layout change run.
     */
    private Handler mHandler = new Handler();
    
    /**
     * Each tick steps by mSwipeDirection, reloads, and reposts itself after the interval chosen in
     * Settings (5000 ms by default). Only removeCallbacks in pauseAutoRotation or onDestroy ends
     * the cycle.
     */
    private Runnable mRotationRunnable = new Runnable() {
        public void run() {
            // The interval is read on every tick, so a new Settings value applies from the next
            // image on.
            long delayMillis = ConfigResource.getSharedPreferenceInteger(myAlbumActivity.this, "Rotate Interval", 5000);
            imageIndex+=mSwipeDirection;
            RefreshImage(mShuffleMode);
            mHandler.postDelayed(this, delayMillis);
        }
    };
    
    /**
     * Clears the flag before removing the pending tick, so the next press of play starts a fresh
     * cycle; the icon goes back to play.
     */
    private void pauseAutoRotation() {
        mAutoRotationMode = false;
        mHandler.removeCallbacks(mRotationRunnable);
        mPlayButton.setImageResource(R.drawable.play);
    }
    
    /**
     * Step added to imageIndex on each slideshow tick; it is set to 1 in initControlBar and again
     * whenever play starts.
     */
    private int mSwipeDirection;
    /**
     * 1-based position of the shown image; RefreshImage wraps it and then overwrites it with the
     * album's own index.
     */
    public  int imageIndex = 1;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playButton99:
                	 // Starting posts the first step at once, so the image advances immediately
                	 // rather than after one interval.
                	 if( !mAutoRotationMode){
                         mAutoRotationMode = true;
                         mSwipeDirection = 1;
                         mPlayButton.setImageResource(R.drawable.pause);
                         mHandler.post(mRotationRunnable);
                     } else {
                         pauseAutoRotation();
                     }
                     break;
            // Button steps honour the shuffle toggle, while swipes always refresh with shuffle
            // off.
            case R.id.leftButton99:	
            	     imageIndex--;
                	 RefreshImage(mShuffleMode);
            	 break;
            case R.id.rightButton99:	
            	imageIndex++;
            	RefreshImage(mShuffleMode);
            	
        	 break;
            // The toggle shows only as the radial gradient behind the button and takes effect on
            // the next step.
            case R.id.shuffleButton99:
                mShuffleMode = !mShuffleMode;
                if (mShuffleMode) {
                    mShuffleButton.setBackgroundDrawable(mShuffleGradient);
                } else {
                    mShuffleButton.setBackgroundDrawable(null);
                }
                break;
            default:
                break;
        }
    }
    private boolean mControlMode = true;
    private float mActionDownXCoordinate;
    private boolean mAutoRotationMode;
    private boolean mShuffleMode;
    
    private boolean mDownloadInProgress;
    
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dx and dy are computed against the previous down point before the switch, so on
        // ACTION_UP they give the travel of the whole gesture.
        float dx = event.getX() - startX;
        float dy = event.getY() - startY;
        
        switch (event.getAction()){
        case MotionEvent.ACTION_DOWN:
            startX = event.getX();
            startY = event.getY();
            break;
        // Each move event starts one of the two 300 ms bar animations, chosen by mControlMode.
        case MotionEvent.ACTION_MOVE:
            {
                if(!mControlMode) {
                	deActivateControl();
                    mControlMode = !mControlMode;
                    } else {
                    	activateControl();
                    	}
            }
            break;
        case MotionEvent.ACTION_UP:
         // Only horizontal travel over 50 px counts as a swipe. Down at x=100 and up at x=170
         // gives dx=70 and the next image; up at x=40 gives dx=-60 and the previous one. dy is not
         // checked.
         if (Math.abs(dx) > 50) {
             if (dx > 0) {
            	 imageIndex++;
           	}else
           	{
           		imageIndex--;
            }
           RefreshImage(false);
        }
            break;
        default:
            break;
        }
        // Every event is still handed to the default handling, and its result is returned.
        return super.onTouchEvent(event);
    }

    
    public  Bitmap currentBitmap ;
    /**
     * Wraps imageIndex into 1..count before loading: with 10 images, 0 becomes 10 and 11 becomes
     * 1. In shuffle mode the image comes from getNextImage; otherwise getImage fetches that exact
     * position.
     */
    public void RefreshImage(boolean isshuffle)
    {
    	if (imageIndex < 1) {
    		imageIndex = mAlbum.getImageCount();
    	}
    	if (imageIndex > mAlbum.mImageCount) {
    		imageIndex = 1;
    	}
    	if (isshuffle)
    	{
    		currentBitmap =mAlbum.getNextImage(true,imageIndex);    		
    	}	
    	else{
    		currentBitmap =mAlbum.getImage(imageIndex);
    	}	
		// Copying the album's index back keeps the counter text and later steps in line with the
		// position the album actually settled on.
		imageIndex = mAlbum.mImageIndex;
    	imageview.setImageBitmap(currentBitmap);
    	
    	// Counter such as 3/10, shown in the control bar.
    	String imageCountText = imageIndex+"/"+mAlbum.mImageCount;
    	mControlBarText.setText(imageCountText);
    }
    
	public ImageView imageview;

	
    private ImageButton mPlayButton;
    private ImageButton mShuffleButton;
    private GradientDrawable mShuffleGradient;
    private ProgressBar mProgressBar;
 
    
    /**
     * Menu item ids; SettingsActivity.SETTINGS and the literal 200 share the same id space in
     * onOptionsItemSelected.
     */
    private static final int ADD_TO_FAVORITES = 0;
	private static final int REMOVE_FROM_FAVORITES = 1;
	private static final int SAVE_TO_PHOTOS = 2;
	private static final int SET_AS_WALLPAPER = 3;
	private static final int GO_TO = 4;
	
	public boolean onCreateOptionsMenu(Menu menu) {
			// The favorites album offers only removal; every other album gets add, save,
			// wallpaper, go to, settings and More Apps with id 200.
			if (mAlbum instanceof myFavoriteAlbum) {
				menu.add(0, REMOVE_FROM_FAVORITES, 0, "Remove from Favorites")
			     .setIcon(android.R.drawable.ic_menu_close_clear_cancel);	
			} else {
			menu.add(0, ADD_TO_FAVORITES, 0, "Add to Favorite")
			     .setIcon(android.R.drawable.ic_menu_add);			
            menu.add(0, SAVE_TO_PHOTOS, 0, "Save to SD")
             .setIcon(android.R.drawable.ic_menu_gallery);
            menu.add(0, SET_AS_WALLPAPER, 0, "Set as Wallpaper")
              .setIcon(android.R.drawable.ic_menu_gallery);
            menu.add(0, GO_TO, 0, "Go To")
            .setIcon(android.R.drawable.ic_menu_view);
           
            menu.add(0, SettingsActivity.SETTINGS, 0, "Settings")
            .setIcon(android.R.drawable.ic_menu_preferences);
            menu.add(0, 200, 0, "More Apps")
            .setIcon(android.R.drawable.ic_menu_add);
			}
			return true;
		}
		 @Override
		    public boolean onOptionsItemSelected(MenuItem item) {
			 switch (item.getItemId()) {
			    	case ADD_TO_FAVORITES: 
			    	     addToFavorite(); 
			    	    break;
			    	case REMOVE_FROM_FAVORITES:
			    	     removeFromFavorites();
	    	             break;
			    	case SAVE_TO_PHOTOS: 
			    	     saveToPhoto(); 
			    	     break;
			    	case SET_AS_WALLPAPER:
			    		 setAsWallpaper();
			    		 break;
			    	case GO_TO:
					     GOTO();   
	                	 break;
			    	case SettingsActivity.SETTINGS:
		                startActivity(new Intent(this, SettingsActivity.class));
			    		break;
			    	case 200:
	        	    	Utils.startGotoMarket(this);
	        	    	break;
			    	default:
	   			    removeFromFavorites();
	   			    break ;
			    	}
			 
			 // Every id is reported as handled.
			 return true;
		 }
	private	 void addToFavorite(){
		 if (isFreeEdtion) {
    		 Utils.Gotobuypro(this); 
    	 } else {
    		 // The favorite is keyed by the album's own indices; the local imageIndex shadows the
    		 // activity field of the same name.
    		 int albumIndex = mAlbum.mAlbumIndex;
		     int imageIndex = mAlbum.mImageIndex;
		     FavoriteData mFavoriteData = new FavoriteData( albumIndex, imageIndex);
		     boolean isAdded = mAlbum.addNewFavorite(this,mFavoriteData);
		     // A false result is reported as the image already being a favorite.
		     if (isAdded) {
		    	 Toast.makeText(this, "Image added to Favorites", Toast.LENGTH_SHORT).show();
		     }else {
		    	 Toast.makeText(this, "Image already added to Favorites", Toast.LENGTH_SHORT).show();	 
		     }
    	 } 
	 } 
	private  void removeFromFavorites(){
   	 if (isFreeEdtion) {
   		Utils.Gotobuypro(this); 
   	 }  else {
		     int removedIndex = mAlbum.mImageIndex;
		     boolean result = mAlbum.removeFavorite(this,removedIndex);
		     if (result) {
			     Toast.makeText(this, "Image removed from Favorite", Toast.LENGTH_SHORT).show();
			     // Once the list is empty there is nothing left to show, so the activity closes.
			     if (mAlbum.getImageCount()== 0 ) {
			    	 Toast.makeText(this, " Favorites has no images !", Toast.LENGTH_SHORT).show();
				     this.finish();	
			     } else {
			    	 // If the removed entry lay past the new end, the view moves to the new last
			    	 // entry: removing #5 of 5 leaves 4 and shows 4/4. Otherwise imageIndex is
			    	 // kept and that position is reloaded.
			    	 if (removedIndex > mAlbum.getImageCount()) {
			    		 imageIndex = mAlbum.getImageCount();  
			    	 }
			    	 RefreshImage(false);
			     }
		     } 
   	 }
	}
	private void saveToPhoto(){
		 if (isFreeEdtion) {
	    	   	Utils.Gotobuypro(this);
	       }
	       else {
	    	   // A false result is reported as the SD card being unreachable.
	    	   if(mAlbum.saveImageToSD()){
	    		   Toast.makeText(this, "Image saved to the device's album", Toast.LENGTH_SHORT).show();
	    		  
	    	   } else {
		    	   Toast.makeText(this, "Cannot access SD card, image is not saved to the device's album", Toast.LENGTH_SHORT).show();
	    	   }
	       }
     }
	private void setAsWallpaper() {
		 if (isFreeEdtion) {
	    	   	Utils.Gotobuypro(this);
	       }
	       else {
	    	   try {
				// Uses the album's current bitmap; an IOException from Context.setWallpaper
				// becomes a toast instead of propagating.
				setWallpaper(mAlbum.getCurrentImage());
				Toast.makeText(this, "Set as wallpaper complete", Toast.LENGTH_SHORT).show();
		    	
			} catch (IOException e) {
				Toast.makeText(this, "Cannot set as wallpaper", Toast.LENGTH_SHORT).show();
			} 
	    	   
	       }
	}
		private void GOTO() {
			
	    	
	    	// The content view is set before show, so the dialog's onCreate can find its text,
	    	// input and button views.
	    	mgotoDialog dialog = new mgotoDialog(this);
	    	dialog.setTitle("Go To Image:");
	        dialog.setCancelable(true);
	        dialog.setCanceledOnTouchOutside(true);
	        dialog.setContentView(R.layout.gotodialog);
			dialog.show();
			
		}
        private class mgotoDialog extends Dialog {
    	
    	EditText dialogInput;
		public mgotoDialog(Context context) {
			super(context);
			 
		}
		 @Override
	        protected void onCreate(Bundle savedInstanceState) {
		 TextView dialogTextView = (TextView)findViewById(R.id.gotoDialogText);
		 // Shows the album name and the valid range, for example 1 ~ 12.
		 dialogTextView.setText(mAlbum.getAlbumName()+":\n" +"1"+" ~ "+(mAlbum.getImageCount()));
		 
		 dialogInput = (EditText)findViewById(R.id.gotoDialogInput);	
		 Button dialogButton= (Button)findViewById(R.id.gotoDialogButton);
	     dialogButton.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                // When button is clicked, call up to owning activity.
	               
	                    String dialogReturnString =  dialogInput.getText().toString();
	                     int index = 0;
	                	 try{
	                		 // Counts past the end are thrown as NumberFormatException so they
	                		 // share the non-numeric toast. With 20 images, 25 or abc gives the
	                		 // toast, while 7 dismisses the dialog and jumps to image 7. Zero or a
	                		 // negative number matches neither branch, so the dialog stays open
	                		 // with no message.
	                		 index = Integer.parseInt(dialogReturnString);
	                		 int imageCount = mAlbum.getImageCount();
	                		 if (index > 0) {
	                			 if (index > imageCount )
	                				 throw new NumberFormatException();
	                			 dismiss();
	                			 imageIndex = index;
	                			 RefreshImage(false);
	                		 }
	                		 
	                	 }
	                	 catch (NumberFormatException e){
	                     	Toast.makeText(myAlbumActivity.this, "Invalid input, must be between\n1 ~ "+ mAlbum.getImageCount(), Toast.LENGTH_SHORT).show();
	                     	
	                	 }
	                    
	                
	            }
	        });
	    	}
        }
		 /**
		  * Shows both bars and fades them in from transparent over 300 ms; one AlphaAnimation
		  * instance drives both bars.
		  */
		 private  void activateControl()
		 {
		     mControlMode = true; 
		    
		     
		     AlphaAnimation alphaAnimation1 =new AlphaAnimation(0.0F ,1.0F);
		     mTitleBar.setVisibility(View.VISIBLE);
		     mControlBar.setVisibility(View.VISIBLE);
		     alphaAnimation1.setDuration(300);
		     mTitleBar.startAnimation(alphaAnimation1);
		     mControlBar.startAnimation(alphaAnimation1);

		 }
		 /**
		  * Marks the bars hidden, sets them INVISIBLE and starts a 300 ms fade-out on each.
		  */
		 private  void deActivateControl() 
		 {
			mControlMode = false; 
			 
		     AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		     mTitleBar.setVisibility(View.INVISIBLE);
		     mControlBar.setVisibility(View.INVISIBLE);
		     alphaAnimation.setDuration(300);
		     mTitleBar.startAnimation(alphaAnimation);
		     mControlBar.startAnimation(alphaAnimation);

		 }
		 /**
		  * Needs mAlbum to be set already, since the title text is the album name.
		  */
		 private void initTitleBar() {
		
		     mTitleBar = ((ContextBarView) findViewById(R.id.titleBar99));
		     mTitleBar.setAlignment(ContextBarView.ALIGNMENT_TOP);
		     mTitleBarText =  (TextView) findViewById(R.id.titleBarText99);
		     mTitleBarText.setText(mAlbum.getAlbumName());
		     mTitleBarText.bringToFront();
		 }
		 /**
		  * Makes this activity the click handler for the play, shuffle, left and right buttons;
		  * must run before RefreshImage, which writes to mControlBarText.
		  */
		 private void initControlBar() {
			mSwipeDirection = 1;
		     mControlBar = (ContextBarView) findViewById(R.id.ControlBar99);
		     mControlBar.setAlignment(ContextBarView.ALIGNMENT_BOTTOM);

		     mControlBarText =  (TextView) findViewById(R.id.ControlBarText99);

		     mPlayButton = (ImageButton) (findViewById(R.id.playButton99));
		     mShuffleButton = (ImageButton) (findViewById(R.id.shuffleButton99));

		    mPlayButton.setOnClickListener(this);
		     mShuffleButton.setOnClickListener(this);

		     initShuffleGradient();

		     ImageButton leftButton = (ImageButton) findViewById(R.id.leftButton99);
		     leftButton.setOnClickListener(this);

		     ImageButton rightButton = (ImageButton) findViewById(R.id.rightButton99);
		     rightButton.setOnClickListener(this);
		     
		 }
		 /**
		  * Radial gradient from an opaque colour at the centre to fully transparent at radius 25,
		  * within 50x50 bounds; it serves as the shuffle-on background.
		  */
		 private void initShuffleGradient() {
		     int[] gradientColors = { 0xffff00ff, 0x00000000 };
		     mShuffleGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
		     mShuffleGradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		     mShuffleGradient.setGradientCenter(0.5f, 0.5f);
		     mShuffleGradient.setGradientRadius(25);
		     mShuffleGradient.setBounds(0, 0, 50, 50);
		 }
	
			public void onDismissScreen(Ad ad) {
				
			}
	
			public void onFailedToReceiveAd(Ad ad,
					AdRequest.ErrorCode errorCode) {
				// A failed load is only logged with its error code, and the layout is left as it
				// is.
				Log.d("ydf", "failed to receive ad (" + errorCode + ")");
			}
	
			public void onLeaveApplication(Ad ad) {
				
			}
	
			public void onPresentScreen(Ad ad) {
				
			}
	
			public void onReceiveAd(Ad ad) {
				
				// Posted through the main-thread handler so the layout change runs there: the
				// control bar is resized to full width and 36 px high, placed above the ad, and
				// its parent is asked to lay out again.
				mHandler.post(new Runnable() {
					public void run() {
						// Skips the change if the control bar was never initialized.
						if (mControlBar != null) {
							RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.FILL_PARENT, 36);
							layoutParams.addRule(RelativeLayout.ABOVE,R.id.ad99);
							mControlBar.setLayoutParams(layoutParams);
							mControlBar.getParent().requestLayout();
						}
					}
				});
			}
}
