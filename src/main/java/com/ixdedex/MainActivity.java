/*
 * Runs the start screen, a relative layout whose TextView children act as menu entries. onCreate
 * hides one pair of entries according to the edition flag. It then collects the TextView children
 * into mTitles and routes their taps to onClick, which opens the album screen with album 1 or 2 or
 * starts a market search. Analytics sessions follow onResume and onPause, and the options menu
 * offers a single Settings item. initLayout must run before initIndexViews, because it sets
 * mRelativeLayout.
 */
package com.ixdedex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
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

public class MainActivity extends Activity implements
		View.OnClickListener {
	private boolean isFreeEdtion = false;
	private RelativeLayout mRelativeLayout;
	/**
	 * This sizes mTitles; if the layout holds more TextView children than this count,
	 * initIndexViews throws ArrayIndexOutOfBoundsException.
	 */
	private int mMenuCount = 5;
	private TextView[] mTitles;
	private float mTouchY = 0.0F;
	private LinearLayout mLinearLayout;
	private int mSelectedMenu;

	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	  
	  public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	  }

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Myin.All(this);
		setContentView(R.layout.main);
		initLayout(0);
		// This call depends on mRelativeLayout, which initLayout above assigns.
		initIndexViews(mMenuCount, new String[] { "", "", "", "", "", "" });
	}

	private void initIndexViews(int menuCount, String[] titles) {
		// The animation starts and ends fully opaque and lasts zero time, so starting it causes no
		// visible fade.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 1.0F);
		alphaAnimation.setDuration(0L);
		int childCount = this.mRelativeLayout.getChildCount();

		this.mTitles = new TextView[menuCount];
		int j = 0;
		// Children that are not TextViews are skipped, so j counts only text entries in child
		// order. Hidden entries are still counted and still get the listener.
		for (int i = 0; i < childCount; i++) {
			View v = this.mRelativeLayout.getChildAt(i);
			if (v instanceof TextView) {
				TextView tv = (TextView) v;
				mTitles[j++] = tv;
				tv.startAnimation(alphaAnimation);
				tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				tv.setTextColor(Color.WHITE);
				// All titles share this activity as their listener, and onClick tells them apart
				// by view id.
				tv.setOnClickListener(this);
			}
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
		// INVISIBLE keeps the entry's space in the layout. Only one of the two entries is hidden,
		// chosen by isFreeEdtion.
		if (!isFreeEdtion) {
			ivBuypro = (ImageView) findViewById(R.id.mainimageViewBuyPro);
			ivBuypro.setVisibility(View.INVISIBLE);
			tvBuyPro = (TextView) findViewById(R.id.mainTVBuyPro);
			tvBuyPro.setVisibility(View.INVISIBLE);
		} else {
			ivBuypro = (ImageView) findViewById(R.id.mainimageViewFavor);
			ivBuypro.setVisibility(View.INVISIBLE);
			tvBuyPro = (TextView) findViewById(R.id.mainTVViewFavorite);
			tvBuyPro.setVisibility(View.INVISIBLE);
		}
	}

	private void startmyAlbumActivity(int albumIndex) {
		Intent intent = new Intent(this, myAlbumActivity.class);
		intent.putExtra(myAlbumActivity.ACTIVITY_PARAM_KEY, albumIndex);
		startActivity(intent);
	}

	private void startmyAlbumListActivity() {
		startActivity(new Intent(this, myAlbumListActivity.class));
	}

	private void startBuyProListActivity() {
	    
	    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher"));
	    try {
	    	startActivity(marketIntent);
	    } catch (ActivityNotFoundException e) {
	    }

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// SettingsActivity.SETTINGS serves as the item id so that onOptionsItemSelected can match
		// it.
		menu.add(0, SettingsActivity.SETTINGS, 0, "Settings").setIcon(
				android.R.drawable.ic_menu_preferences);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case SettingsActivity.SETTINGS:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		}
		// True is returned for any item, including items that match no case.
		return true;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Every touch that reaches the activity is reported as handled, whatever the base class
		// returns.
		super.onTouchEvent(event);
		return true;
	}

	@Override
	public void onClick(View v) {
		// Gallery opens album 1 and favorites open album 2 in the same album screen; More Fun and
		// Buy Pro run the same market search.
		switch (v.getId()) {
		case R.id.mainTVViewGallery:
			startmyAlbumActivity(1);
			break;

		case R.id.mainTVRateApp:
			 startRate();
		        break;
			 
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
