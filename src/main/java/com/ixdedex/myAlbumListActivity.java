package com.ixdedex;

import android.app.Activity;
import android.content.Intent;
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
     * Binds the first paramInt children of mLinearLayout as titles, so the layout must hold at
     * least that many TextView children. Alpha stays at 1.0, so titles are left fully opaque, in
     * white (-1 is 0xFFFFFFFF).
     */
    private void initIndexViews(int paramInt, String[] paramArrayOfString)
    {
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 1.0F);
        localAlphaAnimation.setDuration(0L);
        this.mTitles = new TextView[paramInt];
        for (int i = 0; ; i++)
        {
            if (i >= paramInt)
                return;
            TextView localTextView = (TextView)this.mLinearLayout.getChildAt(i);
            this.mTitles[i] = localTextView;
            localTextView.startAnimation(localAlphaAnimation);
            localTextView.setTypeface(Typeface.defaultFromStyle(0));
            localTextView.setText(paramArrayOfString[i]);
            localTextView.setTextColor(-1);

        }
    }
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }

    private void initLayout(int paramInt)
    {
        this.mLinearLayout = ((LinearLayout)findViewById(R.id.myalbumlist_linear_layout));
        myAlbumListActivity.AlbumOnTouchListener localAlbumOnTouchListener = new myAlbumListActivity.AlbumOnTouchListener();
        this.mLinearLayout.setOnTouchListener(localAlbumOnTouchListener);
    }

    private void startAlbumActivity(int paramInt)
    {
        Intent localIntent1 = new Intent(this, myAlbumActivity.class);
        localIntent1.putExtra(myAlbumActivity.ACTIVITY_PARAM_KEY, paramInt);
        startActivity(localIntent1);
    }
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.myalbumlist);
    }

    public boolean onCreateOptionsMenu(Menu paramMenu)
    {
        paramMenu.add(0, 100, 0, "Settings").setIcon(android.R.drawable.ic_menu_preferences);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem paramMenuItem)
    {
        switch (paramMenuItem.getItemId())
        {
      case 100 : 
          Intent localIntent2 = new Intent(myAlbumListActivity.this,SettingsActivity.class);
          myAlbumListActivity.this.startActivity(localIntent2);	    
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
        String[] tt= new String[]{"Cute & Pretty", "Hot & Flirty", "Wild & Sexy", "Japanese Stars", "Artistic & Exotic","View All Girls", "My Favorites"};
        int localLengh =tt.length;

        this.initLayout(localLengh);
        this.initIndexViews(localLengh, tt);    
    }
    class AlbumOnTouchListener implements View.OnTouchListener
    {
      boolean mViewEngaged = false;
      private TextView lastView;

      public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
      {
        switch (paramMotionEvent.getAction())
        {
        // Action 1 is ACTION_UP: a tap (down, then up) starts the album activity with index 1,
        // the local album, once. Every other action is ignored.
        case 1:
    		 myAlbumListActivity.this.startAlbumActivity(1);
    		 break;
        default:
            break;
        }
        // Returning true consumes the gesture so later actions keep arriving.
        return true;
      }
    }
}
