// Stand-in for LargeImageView (com.shizhefei), which no registry serves: an image view that fits the picture and zooms (pinch) and pans it.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class LargeImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaler;
    private float scale = 1f, lastX, lastY;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(scale * d.getScaleFactor(), 5f));
                if (next == 1f) {
                    resetZoom();
                } else {
                    if (getScaleType() != ScaleType.MATRIX) {
                        matrix.set(getImageMatrix());
                        setScaleType(ScaleType.MATRIX);
                    }
                    matrix.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                    setImageMatrix(matrix);
                }
                scale = next;
                return true;
            }
        });
    }

    /**
     * This stub decodes the whole bitmap into a plain ImageView, whereas the library draws large
     * images in tiles decoded on demand so that very big pictures need not fit in memory at once.
     */
    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        resetZoom();
        super.setImageDrawable(drawable);
    }

    private void resetZoom() {
        scale = 1f;
        if (scaler != null) setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        scaler.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1 && scale > 1f && !scaler.isInProgress()) {
            matrix.postTranslate(e.getX() - lastX, e.getY() - lastY);
            setImageMatrix(matrix);
        }
        lastX = e.getX();
        lastY = e.getY();
        return super.onTouchEvent(e) || scale > 1f;
    }
}
