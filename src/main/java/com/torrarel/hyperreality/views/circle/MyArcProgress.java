/*
 * Draws a faint full ring with a coloured arc over it, whose sweep shows progress from 0 to 100.
 * The arc starts at the top.
 */
package com.torrarel.hyperreality.views.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧下载进度（0~100）
 */
public class MyArcProgress extends View {
    private int progress;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public MyArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Values are clamped, so 150 becomes 100 and -5 becomes 0. invalidate then schedules a
        // redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the shorter side. The oval is inset by a full stroke width,
        // more than the half stroke that spreads outward, so the ring stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.parseColor("#55FFFFFF"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#F2B705"));
        // Starting at -90 puts zero at twelve o'clock. Each percent sweeps 3.6 degrees, so 25
        // draws 90 degrees and 100 a full circle.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
