/*
 * ViewPager with the two standard view constructors, whose only change is in touch interception.
 */
package com.torrarel.hyperreality.modules.figureclub.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pages: swallows the IllegalArgumentException a multi-touch gesture can
 * raise while intercepting.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false means the pager does not take over this event, so it goes on to the
            // child view.
            return false;
        }
    }
}
