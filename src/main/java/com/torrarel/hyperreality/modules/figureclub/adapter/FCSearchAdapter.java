/*
 * Shows picture-community search results as a grid of square cells, each with a thumbnail and a
 * title. setData replaces the list and redraws every cell, while updateItem patches one result's
 * like state and redraws only that cell. Each cell's side comes from the screen width, and the
 * same side is requested from the image service, so the fetched picture matches the cell. Taps
 * reach the listener given at construction as a position only.
 */
package com.torrarel.hyperreality.modules.figureclub.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.figureclub.bean.FCSearchBean;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.torrarel.hyperreality.utils.PxUtils;

import java.util.ArrayList;
import java.util.List;

public class FCSearchAdapter extends RecyclerView.Adapter<FCSearchAdapter.FCSearchViewHolder> {

    private Context context;
    /**
     * This field is overwritten with the newest holder on each onCreateViewHolder call. Binding
     * uses the holder passed in, not this one.
     */
    private FCSearchViewHolder fCSearchViewHolder;
    private List<FCSearchBean.PICTURECOMMUNITYSEARCHBean> searchContentList;
    private OnItemOnClickListener onItemOnClickListener;
    /**
     * Scratch reference that updateItem sets to the entry it inspects.
     */
    private FCSearchBean.PICTURECOMMUNITYSEARCHBean bean;

    public FCSearchAdapter(Context context,
                           OnItemOnClickListener onItemOnClickListener) {
        this.context = context;
        this.onItemOnClickListener = onItemOnClickListener;
    }

    /**
     * A null list is ignored and the current data stays. Otherwise the caller's list object itself
     * becomes the backing list, and all cells redraw.
     */
    public void setData(List<FCSearchBean.PICTURECOMMUNITYSEARCHBean> list) {
        if (list != null) {
            if (searchContentList == null) {
                searchContentList = new ArrayList<>();
            }
            this.searchContentList = list;
            notifyDataSetChanged();
        }
    }

    /*更新点赞项*/
    public void updateItem(int position, String id, String isPraise, String praiseUnmber) {
        // position has to be inside the current list, or get throws. When the entry there has a
        // different id, nothing is updated or redrawn.
        bean = searchContentList.get(position);
        if (bean.getId().equals(id)) {
            bean.setIsPraise(isPraise);
            bean.setPraiseCount(praiseUnmber);
            notifyItemChanged(position);
        }
    }

    @Override
    public FCSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fc_search, parent,
                false);
        fCSearchViewHolder = new FCSearchViewHolder(view);
        return fCSearchViewHolder;
    }

    @Override
    public void onBindViewHolder(FCSearchViewHolder holder, final int position) {
        if (searchContentList != null) {
//            设置Item图片
            int screenWidth = CommonUtils.getScreenWidth(context);
            int px = PxUtils.dip2px(context, 5);
            // Subtracts three 5dp spacings from the screen width and halves the rest. For example,
            // if the screen is 1080px and dip2px returns 15, itemWidth is (1080 - 45) / 2 = 517
            // after integer division.
            final int itemWidth = (screenWidth - px * 3) / 2;
            // Width and height are both itemWidth, so every cell is square.
            holder.llItemFcSearch.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth));
            // The thumbnail path is appended to the image host with a fill-resize to itemWidth by
            // itemWidth, so the picture arrives already cut to the cell. The placeholder shows
            // until then, and both the source and the resized result are disk cached.
            Glide.with(context)
                    .load("http://oss.picture-host.example/" + searchContentList.get(position)
                            .getThumimg()+"?x-oss-process=image/resize,m_fill,h_" + itemWidth+",w_"+itemWidth)
                    .placeholder(R.drawable.pro_def)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivItemFcSearch);
            holder.llItemFcSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemOnClickListener != null) {
                        // The listener receives the position captured when this cell was bound.
                        onItemOnClickListener.onClick(position);
                    }
                }
            });
            holder.tvItemFcTitle.setText(searchContentList.get(position).getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // Before the first non-null setData the list is null and the grid is empty.
        if (searchContentList != null) {
            return searchContentList.size();
        }
        return 0;
    }

    public class FCSearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_fc_search)
        ImageView ivItemFcSearch;
        @BindView(R.id.tv_item_fc_title)
        TextView tvItemFcTitle;
        @BindView(R.id.ll_item_fc_search)
        LinearLayout llItemFcSearch;

        public FCSearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only the tapped cell's adapter position is passed, not the item.
     */
    public interface OnItemOnClickListener {
        public void onClick(int position);
    }

}
