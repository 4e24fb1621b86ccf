/*
 * Shows activity messages as image rows in a RecyclerView, extending CommonMessageAdapter with its
 * own holder, image loading and edit mode. showViewHolder loads each item's small image through
 * Glide. Outside check mode it also shows a checkbox that reflects the bean's selection. Row
 * clicks go to the inherited mOnItemClickListener. notifyAdapter and setEditMode both redraw every
 * row through notifyDataSetChanged.
 */
package com.torrarel.hyperreality.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.mine.bean.CategoryDataBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityMessageAdapter extends CommonMessageAdapter {
    public ActivityMessageAdapter(Context context, List<CategoryDataBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void notifyAdapter(List<CategoryDataBean> dataList, boolean isAddMore) {
        // false makes the caller's list the adapter's list, so later changes to that list show up
        // here. true appends to the current list, which must not be null.
        if (isAddMore == false) {
            this.dataList = dataList;
        } else {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<CategoryDataBean> getMyList() {
        // Creates an empty list on first use, so callers never get null.
        if (dataList == null) {
            dataList = new ArrayList<CategoryDataBean>();
        }
        return dataList;
    }

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_activity, viewGroup, false);
        return new ActivityHolder(view);
    }

    /**
     * This field hides the one in CommonMessageAdapter; setEditMode is overridden to write this
     * one. Mode 0 hides the checkboxes, and any other value shows them.
     */
    int mEditMode = MYLIVE_MODE_CHECK;
    private static final int MYLIVE_MODE_CHECK = 0;

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder baseHolder, final int position) {
        final ActivityHolder activityHolder = (ActivityHolder) baseHolder;
        CategoryDataBean bean = dataList.get(position);
        // The image URL is a fixed host prefix followed by the bean's small-image path.
        setActivityImg(activityHolder.activityImg, "http://oss.assets.example/" + bean.getActive_img_small());
        if (mEditMode == MYLIVE_MODE_CHECK) {
            activityHolder.checkBox.setVisibility(View.GONE);
        } else {
            activityHolder.checkBox.setVisibility(View.VISIBLE);
            if (bean.getIsSelect()) {
                activityHolder.checkBox.setImageResource(R.mipmap.ic_checked);
            } else {
                activityHolder.checkBox.setImageResource(R.mipmap.ic_uncheck);
            }
        }
        activityHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before a row can
                // be tapped. The position captured at bind time is passed.
                mOnItemClickListener.onItemClickListener(activityHolder, position, dataList, "");
            }
        });
    }

    private void setActivityImg(ImageView imageView, String url) {
        // Center crop with no fade, a half-size thumbnail loaded first, and message_def as both
        // placeholder and error image.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.mipmap.message_def)
                .error(R.mipmap.message_def)
                .into(imageView);
    }

    public static class ActivityHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.check_box)
        ImageView checkBox;
        @BindView(R.id.activity_img)
        ImageView activityImg;

        public ActivityHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Overridden so that the field in this class changes, since showViewHolder reads this one.
     */
    @Override
    public void setEditMode(int mEditMode) {
        this.mEditMode = mEditMode;
        notifyDataSetChanged();
    }


}
