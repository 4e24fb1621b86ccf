// Stand-in for RingProgressBar (io.netopen.hotbitmapgg), which no registry serves: a ring filled to the progress with its percentage; the listener fires when it reaches the maximum (100).
package io.netopen.hotbitmapgg.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class RingProgressBar extends View {
    public interface OnProgressListener {
        void progressToComplete();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * max is fixed at 100, and no ring or text colour, ring width or style attribute is read; the
     * library reads those from XML and also offers setMax and getProgress.
     */
    private int max = 100, progress;
    private OnProgressListener listener;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressListener(OnProgressListener l) {
        listener = l;
    }

    public void setProgress(int value) {
        progress = Math.max(0, Math.min(value, max));
        postInvalidate();
        if (progress == max && listener != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                listener.progressToComplete();
            } else {
                post(new Runnable() {
                    public void run() {
                        if (listener != null) listener.progressToComplete();
                    }
                });
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xE5, 0x3F, 0x3F));
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(stroke * 2.5f);
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + stroke, paint);
    }
}
