/*
 * Draws a millimetre ruler with a vertical and a horizontal axis, short ticks every millimetre and
 * a full-length labelled gridline every ten. The constructors compute pixels per millimetre from
 * the display metrics. setHorizentailMax and setVerticalMax then convert pixel sizes into tick
 * counts and axis coordinates. Both setters should be called before the view draws: until then the
 * counts are zero, so only the two axis lines at the top edge and the unit label appear.
 */
package com.torrarel.hyperreality.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.torrarel.hyperreality.utils.DensityUtils;

public class MyRulerView extends View {
    /**
     * Number of millimetre ticks along each axis, from the setters.
     */
    private long verticalMax, horizentailMax;

    private int startX, startY;
    /**
     * xHeight is the y coordinate of the horizontal axis and yHeight is the pixel length of that
     * axis.
     */
    private float xHeight, yHeight;

    private int mScaleHeight = 20;// 刻度高度
    private float mScaleMargin;// 刻度之间间距
    private Context context;

    public MyRulerView(Context context) {
        super(context);
        this.initData(context);
    }

    public MyRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initData(context);
    }

    public MyRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initData(context);
    }

    private void initData(Context context) {
        this.context = context;
        // Computed before either setter can run; both divide by this per-millimetre size.
        mScaleMargin = mm2px(context);
        startX = DensityUtils.dp2px(context, 15);
        startY = DensityUtils.dp2px(context, 20);
    }

    /**
     *
     * @param verticalMax 单位是像素
     */
    public void setHorizentailMax(int verticalMax) {
        // Rounds the pixel width to whole millimetres. At 12.6 px per mm, 630 px gives 50 ticks
        // and a 630 px long horizontal axis.
        this.horizentailMax = Math.round(Double.parseDouble((verticalMax / mScaleMargin) + ""));//四舍五入
        yHeight = horizentailMax * mScaleMargin;
    }

    /**
     *
     * @param horizentailMax 单位是像素
     */
    public void setVerticalMax(int horizentailMax) {
        this.verticalMax = Math.round(Double.parseDouble((horizentailMax / mScaleMargin) + ""));//四舍五入
        // With 12.6 px per mm and startY of 60 px (20 dp at density 3), 504 px gives 40 ticks and
        // puts the horizontal axis at y = 444.
        xHeight = verticalMax * mScaleMargin - startY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);// 抗锯齿
        paint.setDither(true);// 防抖
        paint.setStyle(Paint.Style.STROKE);

        onDrawScale(canvas);
        super.onDraw(canvas);
    }

    private void onDrawScale(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(30F);
        // 画主线
        canvas.drawLine(startX, xHeight, startX + yHeight, xHeight, paint);
        //画纵主线
        canvas.drawLine(startX, 0, startX, xHeight, paint);
        //画单位
        canvas.drawText("mm", startX, xHeight + 30, paint);
        // 画横刻度
        for (int i = 0; i < horizentailMax; i++) {
            // Tick 0 is skipped because the vertical axis line is already drawn there.
            if (i != 0 && i != horizentailMax) {
                // Every tenth millimetre (each centimetre) gets a line across the whole ruler
                // height and a number label below the axis.
                if (i % 10 == 0) {
                    canvas.drawLine(startX + i * mScaleMargin, xHeight, startX + i
                            * mScaleMargin, 0, paint);
                    canvas.drawText(String.valueOf(i), (startX + i
                            * mScaleMargin), xHeight+30, paint);
                } else {
                    canvas.drawLine(startX + i * mScaleMargin, xHeight, startX + i
                            * mScaleMargin, xHeight - mScaleHeight, paint);
                }
            }

        }
        // 画纵刻度
        for (int i = 0; i < verticalMax; i++) {
            if (i != 0 && i != verticalMax) {
                if (i % 10 == 0) {
                    // Centimetre lines span the full horizontal axis, with the number drawn to the
                    // left of the vertical axis.
                    canvas.drawLine(startX, xHeight - i * mScaleMargin, startX + yHeight, xHeight - i * mScaleMargin, paint);
                    //数字
                    canvas.drawText(String.valueOf(i), startX-25, xHeight - i * mScaleMargin + 10, paint);
                } else {
                    canvas.drawLine(startX, xHeight - i * mScaleMargin, startX + mScaleHeight, xHeight - i * mScaleMargin, paint);
                }
            }

        }
    }

    /**
     * 获得1mm占多少像素
     */
    public float mm2px(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Applying the MM unit to 10 gives the pixel size of 10 mm from the screen's xdpi, and the
        // PX unit returns 10 unchanged, so the ratio is pixels per millimetre.
        float mmPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 10,
                metrics);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10,
                metrics);

        // For this one device model string the result is scaled by 0.85, which makes the ticks 15%
        // closer together.
        if("m2 note".equals(Build.MODEL)){
            return mmPx/px*0.85f;
        }

        return mmPx/px;
    }

}
