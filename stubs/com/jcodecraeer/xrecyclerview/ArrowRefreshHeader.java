// Stand-in for XRecyclerView's refresh header (com.jcodecraeer), which no registry serves: a row whose height follows the pull.
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArrowRefreshHeader extends LinearLayout {
    static final int STATE_NORMAL = 0, STATE_RELEASE_TO_REFRESH = 1, STATE_REFRESHING = 2, STATE_DONE = 3;
    private final TextView status, time;
    private final int threshold;
    private int state = STATE_NORMAL;
    private long lastRefresh;

    /**
     * Builds only two text rows; XRecyclerView's own header also shows an arrow and a progress
     * spinner.
     */
    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        status = new TextView(context);
        time = new TextView(context);
        time.setTextColor(Color.GRAY);
        time.setVisibility(GONE);
        addView(status);
        addView(time);
        setState(STATE_NORMAL);
    }

    public void setRefreshTimeVisible(boolean show) {
        time.setVisibility(show ? VISIBLE : GONE);
    }

    int getState() {
        return state;
    }

    void setState(int s) {
        state = s;
        status.setText(s == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : s == STATE_REFRESHING ? "正在刷新..." : s == STATE_DONE ? "刷新完成" : "下拉刷新");
        if (s == STATE_DONE) lastRefresh = System.currentTimeMillis();
        time.setText(lastRefresh == 0 ? "" : "上次更新时间: " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(lastRefresh)));
    }

    int getVisibleHeight() {
        return getLayoutParams() == null ? 0 : Math.max(getLayoutParams().height, 0);
    }

    private void setVisibleHeight(int h) {
        if (getLayoutParams() == null) return;
        getLayoutParams().height = Math.max(h, 0);
        requestLayout();
    }

    void onMove(float delta) {
        if (getVisibleHeight() <= 0 && delta <= 0) return;
        setVisibleHeight(getVisibleHeight() + (int) delta);
        if (state < STATE_REFRESHING) setState(getVisibleHeight() > threshold ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
    }

    /** On release: true when the pull went far enough to start a refresh. */
    boolean releaseAction() {
        boolean start = getVisibleHeight() > threshold && state < STATE_REFRESHING;
        if (start) setState(STATE_REFRESHING);
        smoothTo(state == STATE_REFRESHING ? threshold : 0);
        return start;
    }

    void refreshComplete() {
        if (state != STATE_REFRESHING) return;
        setState(STATE_DONE);
        postDelayed(new Runnable() {
            public void run() {
                smoothTo(0);
                setState(STATE_NORMAL);
            }
        }, 200);
    }

    private void smoothTo(int dest) {
        ValueAnimator a = ValueAnimator.ofInt(getVisibleHeight(), dest).setDuration(300);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator an) {
                setVisibleHeight((Integer) an.getAnimatedValue());
            }
        });
        a.start();
    }
}
