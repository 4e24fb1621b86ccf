/*
 * Shows a set's pictures as a grid of square thumbnails, three per row. It builds on
 * BaseRecyclerAdapter, which supplies context and dataList and calls createTheViewHolder and
 * showViewHolder. Each bound cell is sized from the screen width, loads its thumbnail with Glide,
 * and reports taps by position to the listener given at construction. updateItem and removeItem
 * let the owner change the list afterwards.
 */
package com.torrarel.hyperreality.modules.figureclub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseRecyclerAdapter;
import com.torrarel.hyperreality.modules.BaseRecyclerViewHolder;
import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.torrarel.hyperreality.utils.PxUtils;

import java.util.List;

/**
 * 套图列表adapter
 */
public class PicContentListAdapter extends BaseRecyclerAdapter<FCListBean.PICTURECOMMUNITYLISTBean> {
    private OnItemOnClickListener onItemOnClickListener;
    private FCListBean.PICTURECOMMUNITYLISTBean bean;

    public PicContentListAdapter(Context context, List<FCListBean.PICTURECOMMUNITYLISTBean> dataList, OnItemOnClickListener onItemOnClickListener) {
        super(context, dataList);
        this.onItemOnClickListener = onItemOnClickListener;
    }

    @Override
    protected BaseRecyclerViewHolder createTheViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_content, parent, false);
        PicContentListViewHolder holder = new PicContentListViewHolder(view);
        return holder;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        PicContentListViewHolder viewHolder = (PicContentListViewHolder) holder;
        int width = CommonUtils.getScreenWidth(context);//一行三张 间距个数为4
        // Takes the screen width minus four 5 dp gaps and splits it in three. For example, 1080 px
        // with 5 dp equal to 15 px gives (1080 - 60) / 3 = 340 px per cell.
        int widthItem = (width - PxUtils.dip2px(context, 5) * 4) / 3;
        // Both sides get the same value, so every cell is square, and the thumbnail request below
        // asks for that same size.
        viewHolder.llItemListContent.setLayoutParams(new ViewGroup.LayoutParams(widthItem, widthItem));
        Glide.with(context)
                .load("http://media.example/" + dataList.get(position).getThumimg() + "?x-oss-process=image/resize,m_fill,h_" + widthItem + ",w_" + widthItem)
                .placeholder(R.drawable.pro_def)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivItemListContent);
        viewHolder.llItemListContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing; the position reported is the one this
                // cell was bound with.
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onClick(position);
                }
            }
        });
    }

    /**
     * Changes the row only if the item at position still has the given id; position must be a
     * valid index into dataList.
     */
    public void updateItem(int position, String id, String isPraise, String praiseCount) {
        bean = dataList.get(position);
        if (bean.getId().equals(id)) {
            bean.setIsPraise(isPraise);
            bean.setPraiseCount(praiseCount);
            this.notifyItemChanged(position);
        }
    }

    public void removeItem(int position) {
        // Removes by index, so position must be valid; every row is then redrawn, which refreshes
        // the positions captured by the click listeners.
        dataList.remove(position);
        notifyDataSetChanged();
    }

    public class PicContentListViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_item_list_content)
        ImageView ivItemListContent;
        @BindView(R.id.ll_item_list_content)
        LinearLayout llItemListContent;

        public PicContentListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemOnClickListener {
        void onClick(int position);
    }
}
