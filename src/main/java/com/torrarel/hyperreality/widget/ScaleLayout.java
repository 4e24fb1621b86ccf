/*
 * A FrameLayout that keeps a zoom Matrix and concatenates it onto the canvas in onDraw. The pinch
 * listener rebuilds matrix from savedMatrix on each scale step and copies it back when the pinch
 * ends, so zoom builds on earlier gestures. onTouchEvent records the pointer count, which the
 * listener reads to ignore one-finger gestures.
 */
package com.torrarel.hyperreality.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.torrarel.hyperreality.utils.L;

public class ScaleLayout extends FrameLayout{

    private ScaleGestureDetector mScaleGestureDetector;

    private GestureDetector gestureDetector;

    /**
     * matrix is the transform drawn by onDraw; savedMatrix is the transform as of the last
     * finished pinch.
     */
    Matrix matrix;
    Matrix savedMatrix;

    /**
     * Replaces the current transform without touching savedMatrix, so the next scale step starts
     * again from savedMatrix.
     */
    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        init(context);
    }

    public ScaleLayout(Context context) {
        this(context, null);
        init(context);
    }

    private void init(Context context) {
        // 不设置该项, 不会调用onDraw()
        setWillNotDraw(false);
        // 实例化matrix
        matrix = new Matrix();
        savedMatrix = new Matrix();
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (touchPoint<2) {
                    return false;
                }
                // Restarting from savedMatrix avoids compounding the factor. Returning false keeps
                // the detector measuring against the gesture's starting span, so a span grown from
                // 200 to 300 pixels gives 1.5, applied once about the focus point.
                matrix.set(savedMatrix);

                float scale = detector.getScaleFactor(); //缩放大小
                float transX = detector.getFocusX();// 当前帆布缩放的x
                float transY = detector.getFocusY();// 当前帆布缩放的y

                matrix.postScale(scale, scale,transX,transY);// 帆布进行缩放
                postInvalidate();// 重绘
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                savedMatrix.set(matrix);
            }
        });

    }


    private int touchPoint;
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        touchPoint = event.getPointerCount();

        // Returning true claims the gesture, so its later events keep arriving here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 帆布根据matrix矩阵进行缩放
        canvas.concat(matrix);
        L.d("*************缩放***onDraw()**********" + matrix.toString());
    }
}
