/*
 * Base ListView adapter over a list of T with one row layout. getView obtains a holder through
 * ViewHolder.get, passing the recycled view and the layout id, then calls the subclass's convert
 * to fill that row, and returns the holder's root view.
 */
package com.torrarel.hyperreality.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView通用适配器
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;
    private int mLayoutId;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, position);
        return holder.getConvertView();
    }

    /**
     * Subclasses bind the item at position into the holder here; it runs on every getView call.
     */
    public abstract void convert(ViewHolder holder, int position);
}
