package com.torrarel.hyperreality.modules.mine;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The rows a RecyclerView shows, and the user's pull-up at its end. */
final class Rows {
    private Rows() {
    }

    /** Lays the list out on a phone-sized screen and returns its shown rows that hold textId. */
    static List<View> of(RecyclerView rv, int textId) {
        ShadowLooper.idleMainLooper();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(textId) != null) {
                rows.add(rv.getChildAt(i));
            }
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row whose textId view shows this text. */
    static View withText(RecyclerView rv, int textId, String text) {
        for (View row : of(rv, textId)) {
            if (text.equals(text(row, textId))) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A finger drags the list up and lets go: the list's end is in view, so it asks for more. */
    static void pullUp(RecyclerView rv) {
        of(rv, android.R.id.text1);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 800, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 240, 600, 0));
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
