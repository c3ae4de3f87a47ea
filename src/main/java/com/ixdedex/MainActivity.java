package com.ixdedex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.airdemon.Myin;
import com.umeng.analytics.MobclickAgent;

/**
 * Home screen. Its menu entries are the TextView children of mainrelativeLayout.
 */
public class MainActivity extends Activity implements
		View.OnClickListener {
	private boolean isFreeEdtion = false;
	private RelativeLayout mRelativeLayout;
	private int mMenuCount = 5;
	private TextView[] mTitles;
	private float mTouchY = 0.0F;
	private LinearLayout mLinearLayout;
	private int mSelectedMenu;

	public void onResume() {
	    super.onResume();
	    // Umeng session tracking needs onResume and onPause calls made in pairs.
	    MobclickAgent.onResume(this);
	}
	  
	  public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	  }

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Myin.All(this);
		// The layout must be set before initLayout looks up views. initLayout must run before
		// initIndexViews, which reads mRelativeLayout.
		setContentView(R.layout.main);
		initLayout(0);
		// initIndexViews never reads the string array. Only the count of 5 sizes mTitles.
		initIndexViews(mMenuCount, new String[] { "", "", "", "", "", "" });
	}

	/**
	 * Fills mTitles with the TextView children in child order and styles each one with white text
	 * and a click listener. More than menuCount TextView children would overflow the array.
	 */
	private void initIndexViews(int menuCount, String[] paramArrayOfString) {
		// This animation is zero-length and keeps full opacity.
		AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 1.0F);
		localAlphaAnimation.setDuration(0L);
		int iTV = this.mRelativeLayout.getChildCount();

		this.mTitles = new TextView[menuCount];
		int j = 0;
		int i = 0;
		while (i < iTV) {
			View v = this.mRelativeLayout.getChildAt(i);
			int j1;
			if ((v instanceof TextView)) {
				TextView tv = (TextView) v;
				TextView[] mTitles = this.mTitles;
				j1 = j + 1;
				mTitles[j] = tv;
				tv.startAnimation(localAlphaAnimation);
				Typeface localTypeface = Typeface.defaultFromStyle(0);
				tv.setTypeface(localTypeface);
				tv.setTextColor(-1);
				tv.setTextColor(-1);
				tv.setOnClickListener(this);
			} else {
				j1 = j;
			}
			i += 1;
			j = j1;
		}
	}

	private void startRate() {
		 // If no app handles the market: scheme, startActivity throws ActivityNotFoundException,
		 // and the tap does nothing.
		 Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=com.ixdedex"));
		 try {
			 startActivity(marketIntent);
		 } catch (ActivityNotFoundException e) {
		 }
	}

	private void initLayout(int paramInt) {
		this.mRelativeLayout = ((RelativeLayout) findViewById(R.id.mainrelativeLayout));
		ImageView ivBuypro;
		TextView tvBuyPro;
		// Visibility 4 is View.INVISIBLE, so the entry keeps its space in the layout. Only one of
		// the two entries is hidden, chosen by isFreeEdtion.
		if (!isFreeEdtion) {
			ivBuypro = (ImageView) findViewById(R.id.mainimageViewBuyPro);
			ivBuypro.setVisibility(4);
			tvBuyPro = (TextView) findViewById(R.id.mainTVBuyPro);
			tvBuyPro.setVisibility(4);
		} else {
			ivBuypro = (ImageView) findViewById(R.id.mainimageViewFavor);
			ivBuypro.setVisibility(4);
			tvBuyPro = (TextView) findViewById(R.id.mainTVViewFavorite);
			tvBuyPro.setVisibility(4);
		}
	}

	/**
	 * The AlbumIndex extra is 1 for the full gallery and 2 for favorites, as set in onClick.
	 */
	private void startmyAlbumActivity(int AllorFavorite) {
		Intent localIntent = new Intent(this, myAlbumActivity.class);
		localIntent.putExtra("AlbumIndex", AllorFavorite);
		startActivity(localIntent);
	}

	private void startmyAlbumListActivity() {
		Intent localIntent = new Intent(this, myAlbumListActivity.class);
		startActivity(localIntent);
	}

	private void startBuyProListActivity() {
	    
	    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher"));
	    try {
	    	startActivity(marketIntent);
	    } catch (ActivityNotFoundException e) {
	    }

	}

	public boolean onCreateOptionsMenu(Menu paramMenu) {
		// Item id 100 must match the case in onOptionsItemSelected.
		paramMenu.add(0, 100, 0, "Settings").setIcon(
				android.R.drawable.ic_menu_preferences);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		Intent localIntent;
		switch (paramMenuItem.getItemId()) {
		case 100:
			localIntent = new Intent(this, SettingsActivity.class);
			startActivity(localIntent);
			break;
		}
		// Reports every item as handled, including unknown ids.
		return true;
	}

	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		super.onTouchEvent(paramMotionEvent);
		// Consumes every touch event on the activity.
		return true;
	}

	@Override
	public void onClick(View v) {
		int m = v.getId();
		switch (m) {
		case R.id.mainTVViewGallery:
			startmyAlbumActivity(1);
			break;

		case R.id.mainTVRateApp:
			 startRate();
		        break;
			 
		// More Fun and Buy Pro both open the same publisher search.
		case R.id.mainTVMoreFun:
			startBuyProListActivity();
			break;
			
		case R.id.mainTVBuyPro:
			startBuyProListActivity();
			break;
		case R.id.mainTVViewFavorite:
			startmyAlbumActivity(2);
			break;

		default:
			break;
		}
	}
}
