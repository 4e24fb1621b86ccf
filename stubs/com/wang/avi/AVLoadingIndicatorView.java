// Stand-in for AVLoadingIndicatorView (com.wang.avi), which no registry serves: a ring of fading dots that turns while shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Custom attributes such as indicatorName and indicatorColor are ignored here, so every
     * instance draws the same gray dots, while the library reads them to choose one of its
     * indicator animations and its colour.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void smoothToShow() {
        if (getVisibility() == VISIBLE) return;
        AlphaAnimation in = new AlphaAnimation(0f, 1f);
        in.setDuration(300);
        setVisibility(VISIBLE);
        startAnimation(in);
    }

    public void smoothToHide() {
        if (getVisibility() != VISIBLE) return;
        AlphaAnimation out = new AlphaAnimation(1f, 0f);
        out.setDuration(300);
        startAnimation(out);
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        int step = (int) (SystemClock.uptimeMillis() / 100 % 8);
        for (int i = 0; i < 8; i++) {
            double a = Math.PI * 2 * i / 8;
            paint.setAlpha(255 - ((i - step + 8) % 8) * 28);
            canvas.drawCircle(cx + (float) Math.cos(a) * r * 0.75f, cy + (float) Math.sin(a) * r * 0.75f, r * 0.18f, paint);
        }
        if (isShown()) postInvalidateDelayed(100);
    }
}
