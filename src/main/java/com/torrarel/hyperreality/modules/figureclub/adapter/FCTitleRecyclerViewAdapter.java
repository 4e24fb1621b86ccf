/*
 * Shows picture columns as thumbnail-and-name cells and tracks one selected column. A tap first
 * marks its cell selected, which redraws every cell so only that title carries the highlight, and
 * then tells the listener the column id and position. Thumbnails are requested from the image
 * service at 90dp wide and at a height of 210/270 of that, and Glide draws them at the same size.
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
import com.torrarel.hyperreality.modules.figureclub.bean.FCTitleBean;
import com.torrarel.hyperreality.utils.PxUtils;

import java.util.ArrayList;
import java.util.List;

public class FCTitleRecyclerViewAdapter extends RecyclerView.Adapter<FCTitleRecyclerViewAdapter.FCTitleViewHolder> {
    /**
     * These adapter-level view fields are filled only through
     * FCTitleRecyclerViewAdapter_ViewBinding. Cell binding uses the holder's own fields.
     */
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.item_fc)
    LinearLayout itemFc;
    private List<FCTitleBean.PICTURECOLUMNINFOBean> list;
    private OnItemOnClickListener onItemOnClickListener;
    private Context context;
    /**
     * Index of the highlighted cell. It starts at 0, so the first column shows as selected before
     * any tap, and setData does not reset it.
     */
    private int selectPosition = 0;

    public FCTitleRecyclerViewAdapter(Context context,
                                      OnItemOnClickListener onItemOnClickListener) {
        this.context = context;
        this.onItemOnClickListener = onItemOnClickListener;
    }

    /**
     * A null list is ignored. Otherwise the caller's list is used as is and all cells redraw. The
     * selection index is kept, so a shorter list can leave no cell highlighted.
     */
    public void setData(List<FCTitleBean.PICTURECOLUMNINFOBean> list) {
        if (list != null) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list = list;
            notifyDataSetChanged();
        }
    }


    @Override
    public FCTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_figureclub_title,
                parent, false);
        FCTitleViewHolder fCTitleViewHolder = new FCTitleViewHolder(view);
        return fCTitleViewHolder;
    }

    @Override
    public void onBindViewHolder(FCTitleViewHolder holder, final int position) {
        if (list != null) {
            holder.tvTitle.setText(list.get(position).getColumnName());
            /*更具图片填充设置高宽*/
            final int setImgWH = setImgWH();
            // The requested width and the override width are both 90dp in pixels, and the height
            // is setImgWH, so the service crops to the same box Glide draws into. dontAnimate
            // drops the fade from placeholder to image.
            Glide.with(context)
                    .load("http://oss.picture-host.example/" + list.get(position).getColumnThumImg()+"?x-oss-process=image/resize,m_fill,h_" + setImgWH+",w_"+PxUtils.dip2px(context,90))
                    .dontAnimate()
                    .placeholder(R.drawable.pro_def)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(PxUtils.dip2px(context, 90), setImgWH)
                    .into(holder.ivTitle);
            holder.itemFc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setSelect redraws all cells, so the highlight moves here before the listener
                    // is called.
                    setSelect(position);
                    if (onItemOnClickListener != null) {
                        // The column id is read from list at tap time, using the position captured
                        // at bind time.
                        onItemOnClickListener.onClick(list.get(position).getColumnId(), position);
                    }
                }
            });

//            设置默认选中状态
            if (selectPosition == position) {
                // Both branches set a background because holders are reused across positions, and
                // a stale highlight would otherwise stay on a recycled cell.
                holder.tvTitle.setBackgroundResource(R.color.yellow);
            } else {
                holder.tvTitle.setBackgroundResource(R.mipmap.pro_name_bkg);
            }
        }
    }

    /**
     * Multiplying before dividing keeps integer precision. If dip2px returns 270, the height is
     * 270 * 210 / 270 = 210, and for 180 it is 140.
     */
    private int setImgWH() {
        /*参数比 270:210*/
        return PxUtils.dip2px(context, 90) * 210 / 270;
    }

    /*设置被点击的*/
    public void setSelect(int position) {
        // A full redraw repaints both the previous and the new highlight, whatever the old index
        // was.
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public class FCTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.item_fc)
        LinearLayout itemFc;

        public FCTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped column's id and its position.
     */
    public interface OnItemOnClickListener {
        public void onClick(String id, int position);
    }

}
