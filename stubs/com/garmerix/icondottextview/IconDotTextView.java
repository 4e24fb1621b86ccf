// Stand-in for IconDotTextView (com.garmerix.icondottextview), which no registry serves: a TextView (text and its compound icon from android: attributes) with a red dot showing a count at the icon's top-right corner.
package com.garmerix.icondottextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Draws a red dot after normal drawing when shown: 4dp radius when empty, else 8dp with the count
 * (above 99 becomes "99+"), at the top icon's right edge or the top-right padding, kept inside the
 * width.
 */
public class IconDotTextView extends TextView {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG), textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dotVisible;
    private String dotText = "";

    public IconDotTextView(Context context) {
        this(context, null);
    }

    public IconDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDotVisibility(boolean visible) {
        dotVisible = visible;
        invalidate();
    }

    public void setDotText(int count) {
        dotText = count <= 0 ? "" : count > 99 ? "99+" : String.valueOf(count);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!dotVisible) return;
        float density = getResources().getDisplayMetrics().density;
        float r = (dotText.isEmpty() ? 4 : 8) * density;
        Drawable top = getCompoundDrawables()[1];
        float cx = top != null ? (getWidth() + top.getBounds().width()) / 2f : getWidth() - getPaddingRight() - r;
        float cy = getPaddingTop() + r;
        cx = Math.min(cx, getWidth() - r);
        canvas.drawCircle(cx, cy, r, dotPaint);
        if (!dotText.isEmpty()) canvas.drawText(dotText, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
