// Stand-in for StickyDecoration (com.gavin.com.library), which no registry serves: draws a group header above the first row of each group, the top one sticking until the next pushes it up.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gavin.com.library.listener.GroupListener;

/**
 * Reserves groupHeight above each row whose group name differs from the previous row's, and paints
 * a named band there. The first visible child always gets one pinned at the top, which its bottom
 * edge pushes up when the next row starts a new group. Null names get none; Builder edits one
 * instance.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {
    private final GroupListener listener;
    private final Paint background = new Paint(), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int groupHeight = 120, sideMargin = 10;

    private StickyDecoration(GroupListener listener) {
        this.listener = listener;
        background.setColor(0xFF48BDFF);
        text.setColor(Color.WHITE);
        text.setTextSize(50);
    }

    private String name(int position) {
        return position < 0 ? null : listener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        return position == 0 || !TextUtils.equals(name(position), name(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && name(position) != null && isFirstInGroup(position)) outRect.top = groupHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics fm = text.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String group = position == RecyclerView.NO_POSITION ? null : name(position);
            if (group == null || (i > 0 && !isFirstInGroup(position))) continue;
            int bottom = Math.max(groupHeight, child.getTop());
            if (i == 0 && position + 1 < state.getItemCount() && !TextUtils.equals(group, name(position + 1))) {
                bottom = Math.min(bottom, child.getBottom());
            }
            c.drawRect(left, bottom - groupHeight, right, bottom, background);
            c.drawText(group, left + sideMargin, bottom - groupHeight / 2f - (fm.ascent + fm.descent) / 2, text);
        }
    }

    public static class Builder {
        private final StickyDecoration decoration;

        private Builder(GroupListener listener) {
            decoration = new StickyDecoration(listener);
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int color) {
            decoration.background.setColor(color);
            return this;
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            decoration.text.setColor(color);
            return this;
        }

        public Builder setGroupTextSize(int size) {
            decoration.text.setTextSize(size);
            return this;
        }

        public Builder setTextSideMargin(int margin) {
            decoration.sideMargin = margin;
            return this;
        }

        public StickyDecoration build() {
            return decoration;
        }
    }
}
