/*
 * Inflates an item layout once, stores itself as that view's tag, and caches child views by id. An
 * adapter can then reuse both the inflated row and its looked-up children when a row is recycled.
 */
package com.torrarel.hyperreality.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CommonAdapter用的ViewHolder
 */
public class ViewHolder {
    /**
     * Maps a view id to the child view already found for it.
     */
    private SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get recovers this holder when the same view comes back as convertView.
        mConvertView.setTag(this);
    }

    /**
     * With a null convertView a fresh row is inflated. Otherwise the view's tag must be a holder
     * set by the constructor, or the cast fails.
     */
    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * Returns this so several setText calls can be chained on one holder.
     */
    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
