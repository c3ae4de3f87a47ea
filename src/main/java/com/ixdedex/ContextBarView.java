/*
 * A RelativeLayout used as a bar that paints its own background. Each measure pass builds a bitmap
 * of the measured size, draws two translucent gray halves with a gray line near the top, and sets
 * it as the background. enableText adds a TextView that fills the bar, and setText writes to it
 * only after enableText has run.
 */
package com.ixdedex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ContextBarView extends RelativeLayout {
    public static final int ALIGNMENT_TOP = 1;
    public static final int ALIGNMENT_BOTTOM = 2;

    private Context mContext;
    private int mLineAlignment;
    private TextView mText;

    public ContextBarView(Context context) {
        super(context);

        mContext = context;
    }

    public ContextBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
    }

    public ContextBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
    }

    private void initBackground() {
        // Both colors use alpha 130 of 255, so content behind the bar shows through; the upper
        // half is lighter than the lower.
        int[] colors = new int[] { Color.argb(130, 90, 90, 90), Color.argb(130, 15, 15, 15) };
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // A bitmap needs both sides above zero; an empty bar keeps its old background.
        if (w == 0 || h == 0) {
            return;
        }

        Canvas cas = new Canvas();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cas.setBitmap(bmp);
        Paint p = new Paint();
        p.setColor(colors[0]);
        // Integer division splits the halves: height 51 gives 25 upper rows and 26 lower ones.
        cas.drawRect(0, 0, w, h / 2, p);
        p.setColor(colors[1]);
        cas.drawRect(0, h / 2, w, h, p);

        p.setColor(Color.GRAY);
        cas.drawLine(0, 1, w, 1, p);

        BitmapDrawable d = new BitmapDrawable(bmp);
        setBackgroundDrawable(d);
    }

    public void enableText() {
        // Each call adds another TextView, and setText only reaches the most recent one.
        mText = new TextView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
        RelativeLayout.LayoutParams.FILL_PARENT);
        
        mText.setLayoutParams(params);

        addView(mText);
    }

    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // Runs after super.onMeasure so getMeasuredWidth and getMeasuredHeight hold this pass's
        // values.
        initBackground();
    }

    public void setAlignment(int alignment) {
        mLineAlignment = alignment;
    }

    public void setText(String text) {
        if (mText != null) {
            mText.setText(text);
        }
    }
}
