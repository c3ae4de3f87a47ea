package com.ixdedex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * List of album titles; a tap anywhere in the list opens the local album.
 */
public class myAlbumListActivity extends Activity {
	private TextView[] mTitles;
    private LinearLayout mLinearLayout;
    private int mSelectedAlbumIndex;

    /**
     * Binds the first count children of mLinearLayout as titles, so the layout must hold at
     * least that many TextView children. Alpha stays at 1.0, so titles are left fully opaque, in
     * white.
     */
    private void initIndexViews(int count, String[] titles)
    {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 1.0F);
        alphaAnimation.setDuration(0L);
        this.mTitles = new TextView[count];
        for (int i = 0; i < count; i++)
        {
            TextView titleView = (TextView)this.mLinearLayout.getChildAt(i);
            this.mTitles[i] = titleView;
            titleView.startAnimation(alphaAnimation);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            titleView.setText(titles[i]);
            titleView.setTextColor(Color.WHITE);

        }
    }
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }

    private void initLayout(int paramInt)
    {
        this.mLinearLayout = ((LinearLayout)findViewById(R.id.myalbumlist_linear_layout));
        this.mLinearLayout.setOnTouchListener(new AlbumOnTouchListener());
    }

    private void startAlbumActivity(int albumIndex)
    {
        Intent intent = new Intent(this, myAlbumActivity.class);
        intent.putExtra(myAlbumActivity.ACTIVITY_PARAM_KEY, albumIndex);
        startActivity(intent);
    }
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.myalbumlist);
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.add(0, SettingsActivity.SETTINGS, 0, "Settings").setIcon(android.R.drawable.ic_menu_preferences);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
      case SettingsActivity.SETTINGS:
          startActivity(new Intent(this, SettingsActivity.class));
    	  break;
      default:
    		
    }
        return true;
    }
    public void onResume()
    {
    	MobclickAgent.onResume(this);
        super.onResume();
        // Rebuilt on every resume, with seven titles.
        String[] titles = new String[]{"Cute & Pretty", "Hot & Flirty", "Wild & Sexy", "Japanese Stars", "Artistic & Exotic","View All Girls", "My Favorites"};

        this.initLayout(titles.length);
        this.initIndexViews(titles.length, titles);
    }
    class AlbumOnTouchListener implements View.OnTouchListener
    {
      boolean mViewEngaged = false;
      private TextView lastView;

      public boolean onTouch(View view, MotionEvent event)
      {
        switch (event.getAction())
        {
        // A tap (down, then up) starts the album activity with index 1, the local album, once.
        // Every other action is ignored.
        case MotionEvent.ACTION_UP:
    		 startAlbumActivity(1);
    		 break;
        default:
            break;
        }
        // Returning true consumes the gesture so later actions keep arriving.
        return true;
      }
    }
}
