/*
 * Makes a list row slide left to uncover menu views placed beyond its right edge. Scrolling the
 * row horizontally by up to the menus' total measured width brings them into view.
 * OnSwipeItemTouchListener tracks one row at a time and scrolls it with the finger.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单条目: the first child is the content, the others (e.g. the delete button) are laid out to
 * its right and shown by swiping the row left.
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Needs at least one child. Example: menus 120 and 80 px wide on a 1000 px row sit at 1000
        // to 1120 and 1120 to 1200.
        int left = r - l;
        getChildAt(0).layout(0, 0, left, b - t);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(left, 0, left + menu.getMeasuredWidth(), b - t);
            left += menu.getMeasuredWidth();
        }
    }

    /**
     * Relies on measured widths, so the result holds only after a measure pass. With no menu
     * children it is 0 and the row cannot open.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    private void open(boolean open) {
        scrollTo(open ? menuWidth() : 0, 0);
    }

    /**
     * Added to the RecyclerView: a horizontal drag on a SwipeItemLayout row scrolls it, and on release
     * it opens when more than half of its menu shows. Touching another row closes the open one.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout target;
        /**
         * Snapshot of the press; every move is measured from downX and startScroll.
         */
        private float downX, downY;
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                SwipeItemLayout item = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                if (target != null && target != item) {
                    target.open(false);
                }
                target = item;
                downX = e.getX();
                downY = e.getY();
                dragging = false;
                startScroll = target != null ? target.getScrollX() : 0;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && target != null && !dragging) {
                float dx = Math.abs(downX - e.getX());
                // Dragging starts only after a horizontal move beyond the touch slop that also
                // exceeds the vertical move, so taps and vertical scrolls still work. Returning
                // true sends the rest of the gesture to onTouchEvent.
                if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                    dragging = true;
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            return dragging;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (target == null) {
                return;
            }
            int max = target.menuWidth();
            // Example: with a 200 px menu, a finger moving 150 px left on a closed row gives 150,
            // and release opens the row because 150 > 100. On an open row, moving 120 px right
            // gives 80, and release closes it.
            int x = Math.max(0, Math.min(max, startScroll + (int) (downX - e.getX())));
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                target.scrollTo(x, 0);
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                target.open(x > max / 2);
                dragging = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
