/*
 * A container whose children flow left to right and wrap to new rows, and that also acts as a
 * single-choice group. onFinishInflate wires a click handler onto each child present after XML
 * inflation. checkedPosition is the one shared state, read by the click handler, setItemChecked
 * and clearChecked, and written only in setChecked. The listener hears clicks and clearChecked,
 * but not setItemChecked.
 */
package com.torrarel.hyperreality.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * 可换行的单选组：XML里的子控件（RadioButton/CheckBox）按行排列，放不下时换行。
 * 点击未选中的项选中它（原选中项取消），点击已选中的项取消选中；每次选中或取消都回调监听
 */
public class MultiLineRadioGroup extends ViewGroup {
    private OnCheckedChangedListener listener;
    /**
     * Index of the checked child, or -1 when nothing is checked.
     */
    private int checkedPosition = -1;

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCheckedChangedListener {
        void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked);
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            View child = getChildAt(i);
            // Every child starts unchecked. Children that are not CompoundButtons use the selected
            // state instead.
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(false);
            }
            // A CompoundButton toggles itself before calling its click listener. This handler then
            // sets the final states explicitly, so the button's own toggle does not decide the
            // result.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With child 2 checked, clicking 2 unchecks it and reports (2, false) only,
                    // leaving nothing checked. Clicking 0 reports (2, false), then checks 0 and
                    // reports (0, true).
                    int old = checkedPosition;
                    setChecked(old, false);
                    if (old != -1) {
                        notifyChecked(old, false);
                    }
                    if (old != position) {
                        setChecked(position, true);
                        notifyChecked(position, true);
                    }
                }
            });
        }
    }

    /**
     * 选中某一项（不回调监听），-1表示都不选
     */
    public void setItemChecked(int position) {
        // Passing -1 unchecks the current item, and setChecked then ignores -1, so nothing stays
        // checked. An out-of-range index has the same effect.
        setChecked(checkedPosition, false);
        setChecked(position, true);
    }

    /**
     * 取消选中，原来有选中项时回调 isChecked=false
     */
    public void clearChecked() {
        int old = checkedPosition;
        setChecked(old, false);
        if (old != -1) {
            notifyChecked(old, false);
        }
    }

    private void setChecked(int position, boolean checked) {
        // Out-of-range positions, including -1, return before checkedPosition is touched.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View child = getChildAt(position);
        if (child instanceof CompoundButton) {
            ((CompoundButton) child).setChecked(checked);
        } else {
            child.setSelected(checked);
        }
        // Unchecking always writes -1, whatever position is passed. Callers therefore only uncheck
        // the currently checked index.
        checkedPosition = checked ? position : -1;
    }

    private void notifyChecked(int position, boolean checked) {
        if (listener != null) {
            listener.onItemChecked(this, position, checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available for rows is the spec size minus left and right padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wraps when it would overflow a row that already holds something. The x > 0
            // test keeps a child wider than the row alone on its own row. With maxWidth 300 and
            // widths 120, 120, 120, the third child sees 240 + 120 > 300 and starts a second row.
            if (x + w > maxWidth && x > 0) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += w;
            usedWidth = Math.max(usedWidth, x);
            lineHeight = Math.max(lineHeight, h);
        }
        // Height is the rows above plus the last row's height plus padding. resolveSize then
        // clamps both sizes to what the parent's spec allows.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Applies the same wrapping rule as onMeasure, using the final bounds, so rows break where
        // measuring placed them whenever the width matches.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + w > maxWidth && x > 0) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // The left and top margins push the child inside its slot. The right and bottom
            // margins only widen the slot through w and h.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Both passes cast child params to MarginLayoutParams, so each of these overrides produces or
     * requires that type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
