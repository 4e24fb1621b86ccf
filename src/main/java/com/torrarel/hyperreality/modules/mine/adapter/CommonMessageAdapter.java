/*
 * Base adapter for CategoryDataBean message lists. It holds list replacement or appending, lazy
 * list access, the row click callback and an edit mode. Its view-holder hooks return null and do
 * nothing, so subclasses such as ActivityMessageAdapter must supply the rows. notifyAdapter and
 * setEditMode both redraw every row.
 */
package com.torrarel.hyperreality.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.mine.bean.CategoryDataBean;

import java.util.ArrayList;
import java.util.List;

public class CommonMessageAdapter extends BaseRecyclerAdapter<CategoryDataBean> {
    public CommonMessageAdapter(Context context, List<CategoryDataBean> dataList) {
        super(context, dataList);
    }

    /**
     * false adopts the given list itself; true appends to the current list, which must already
     * exist.
     */
    public void notifyAdapter(List<CategoryDataBean> dataList, boolean isAddMore) {
        if (isAddMore == false) {
            this.dataList = dataList;
        } else {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Lazily creates an empty list, so the result is never null.
     */
    public List<CategoryDataBean> getMyList() {
        if (dataList == null) {
            dataList = new ArrayList<CategoryDataBean>();
        }
        return dataList;
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Gets the holder, its position, the whole list and an order id string; ActivityMessageAdapter
     * passes an empty string.
     */
    public interface OnItemClickListener {
        abstract void onItemClickListener(BaseRecyclerViewHolder holder, int position, List<CategoryDataBean> dataList, String order_id);
    }
    /**
     * Mode 0 is the check mode. A subclass that declares its own mEditMode must also override
     * setEditMode, or its field never changes.
     */
    int mEditMode = MYLIVE_MODE_CHECK;
    private static final int MYLIVE_MODE_CHECK = 0;

    public void setEditMode(int mEditMode) {
        this.mEditMode = mEditMode;
        notifyDataSetChanged();
    }
    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder baseHolder, int position) {

    }



}
