// Stand-in for the ad service's banner view: a plain placeholder banner that fetches nothing.
// loadAd reports a blank ad to its listener at once, so the app's own handler runs.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
	private AdListener mListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFF505050);
		setTextColor(0xFFFFFFFF);
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		if (mListener != null) {
			mListener.onReceiveAd(this);
		}
	}

	public void destroy() {
		mListener = null;
		setVisibility(GONE);
	}
}
