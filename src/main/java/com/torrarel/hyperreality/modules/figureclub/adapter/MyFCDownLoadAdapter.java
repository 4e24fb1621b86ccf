/*
 * Shows the user's downloaded pictures as a two-column grid of squares with a selection mode. Each
 * item's picStatus decides whether the edit box shows and which mark it starts with. Tapping the
 * box flips a per-picture flag kept through SPUtil under MYDOWNLOADPIC, adds or removes that
 * picture in selectList, and then passes the list and a count to the listener. Tapping the picture
 * opens MyFCImegePagerActivity with the whole list and the tapped index. setData clears the
 * selection and count, and removeItem leaves them as they are.
 */
package com.torrarel.hyperreality.modules.figureclub.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.figureclub.bean.MyFCDownLoadBean;
import com.torrarel.hyperreality.modules.figureclub.bean.SelectIdBean;
import com.torrarel.hyperreality.modules.figureclub.ui.MyFCImegePagerActivity;
import com.torrarel.hyperreality.utils.CommonUtils;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SPUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyFCDownLoadAdapter extends RecyclerView.Adapter<MyFCDownLoadAdapter.MyFCDownLoadViewHolder> {

    private Context context;
    /**
     * This field is overwritten with the newest holder each time one is created.
     */
    private MyFCDownLoadViewHolder fCSearchViewHolder;
    private List<MyFCDownLoadBean> list;
    /**
     * Called after every tap on a cell's edit box, with the selection and count.
     */
    private SelectNumInterface selectNumInterface;

    /**
     * Chosen pictures in tap order, each holding an id and thumbnail. setData empties it.
     */
    private List<SelectIdBean> selectList = new ArrayList<>();
    /**
     * Size of selectList after each toggle; a new list (with its selection cleared) starts it at 0.
     */
    private int selectNum = 0;


    public MyFCDownLoadAdapter(Context context,
                               SelectNumInterface selectNumInterface) {
        this.context = context;
        this.selectNumInterface = selectNumInterface;

    }

    /**
     * A null list is ignored, and the old data and selection stay. Otherwise the caller's list is
     * used directly.
     */
    public void setData(List<MyFCDownLoadBean> list) {
        if (list != null) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list = list;
            selectList.clear();
            selectNum = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * position has to be inside the list, or remove throws. All cells redraw and selectList is
     * untouched.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public MyFCDownLoadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_fc_downloadpic, parent, false);
        fCSearchViewHolder = new MyFCDownLoadViewHolder(view);
        return fCSearchViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyFCDownLoadViewHolder holder, final int position) {
        if (list != null) {
            int screenWidth = CommonUtils.getScreenWidth(context);
            int px = PxUtils.dip2px(context, 5);
            // Subtracts three 5dp spacings from the screen width and halves the rest. If the
            // screen is 1080px and dip2px returns 15, the side is (1080 - 45) / 2 = 517.
            final int itemWidth = (screenWidth - px * 3) / 2;
            holder.llItemFcDownload.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth));

            // The picture is requested from the image host already fill-resized to the square
            // cell, and Glide draws it at that same size, with a placeholder until it loads.
            Glide.with(context)
                    .load("http://oss.picture-host.example/" + list.get(position)
                            .getPic()+"?x-oss-process=image/resize,m_fill,h_" + itemWidth+",w_"+itemWidth)
                    .override(itemWidth, itemWidth)
                    .placeholder(R.drawable.pro_def)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivItemFcDownload);

//            1：隐藏编辑框并重置选中，2、3：未选中，4：选中
            if (1 == list.get(position).getPicStatus()) {
                // Status 1 hides the box and also stores false for this picture, so the next tap
                // starts from unselected.
                holder.rlItemFcEdit.setVisibility(View.GONE);
                SPUtil.put("MYDOWNLOADPIC", list.get(position).getPicId(), false);
            } else if (2 == list.get(position).getPicStatus()) {
                // Statuses 2 and 3 show the box with the empty mark, and 4 shows it checked. Taps
                // decide by the stored flag, not by status.
                holder.rlItemFcEdit.setVisibility(View.VISIBLE);
                holder.ivItemFcEdit.setBackgroundResource(R.drawable.my_fc_download_normal);
            } else if (3 == list.get(position).getPicStatus()) {
                holder.rlItemFcEdit.setVisibility(View.VISIBLE);
                holder.ivItemFcEdit.setBackgroundResource(R.drawable.my_fc_download_normal);
            } else if (4 == list.get(position).getPicStatus()) {
                holder.rlItemFcEdit.setVisibility(View.VISIBLE);
                holder.ivItemFcEdit.setBackgroundResource(R.drawable.my_fc_download_select);
            }
        }
        // Both the picture and the edit-box listeners are set on every bind, and each captures
        // this position.
        enterShareAndDownLoadAt(holder, position);
        // Each tap toggles the stored flag for this picId and mirrors the change in selectList and
        // the mark.
        holder.rlItemFcEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                选中状态
                if (SPUtil.get("MYDOWNLOADPIC", list.get(position).getPicId(), false)) {
                    // The flag was true, so it is turned off and the empty mark is drawn.
                    holder.ivItemFcEdit.setBackgroundResource(R.drawable.my_fc_download_normal);
                    SPUtil.put("MYDOWNLOADPIC", list.get(position).getPicId(), false);
                    // 移除该图片对应的已选项
                    String removeId = String.valueOf(list.get(position).getId());
                    // Every selected entry with this picture's id is removed, not just the first.
                    // Ids are compared as strings on both sides.
                    Iterator<SelectIdBean> iterator = selectList.iterator();
                    while (iterator.hasNext()) {
                        if (removeId.equals(String.valueOf(iterator.next().getId()))) {
                            iterator.remove();
                        }
                    }

                    // The count follows what is left selected.
                    selectNum = selectList.size();
                    // The listener gets the live selectList object together with the count.
                    selectNumInterface.selectNum(selectList, selectNum);

                } else {
                    holder.ivItemFcEdit.setBackgroundResource(R.drawable.my_fc_download_select);
                    // The flag was false, so it is stored as true and the picture's id and
                    // thumbnail are added to the selection.
                    SPUtil.put("MYDOWNLOADPIC", list.get(position).getPicId(), true);
                    SelectIdBean selectIdBean = new SelectIdBean();
                    selectIdBean.setId(list.get(position).getId());
                    selectIdBean.setThumimg(list.get(position).getThumimg());
                    selectList.add(selectIdBean);

                    // The count adds one to its last value. For example, after setData it is 0,
                    // two ticks give 1 and then 2, and an untick resets it to selectList.size(),
                    // which is 1.
                    selectNum = selectNum + 1;
                    selectNumInterface.selectNum(selectList, selectNum);
                }

            }
        });
    }

    /**
     * Tapping the picture opens the pager, passing the position captured at bind time.
     */
    private void enterShareAndDownLoadAt(MyFCDownLoadViewHolder holder, final int position) {
        holder.ivItemFcDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MyFCImegePagerActivity.class);
                // The whole current list goes as a parcelable list extra, so the backing list has
                // to be an ArrayList of parcelable items at runtime.
                intent.putParcelableArrayListExtra("pictureList", (ArrayList) list);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is zero until setData supplies a list.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public class MyFCDownLoadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_fc_download)
        ImageView ivItemFcDownload;
        @BindView(R.id.iv_item_fc_edit)
        ImageView ivItemFcEdit;
        @BindView(R.id.rl_item_fc_edit)
        RelativeLayout rlItemFcEdit;
        @BindView(R.id.ll_item_fc_download)
        LinearLayout llItemFcDownload;

        public MyFCDownLoadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives selectList itself and the count after each toggle of an edit box.
     */
    public interface SelectNumInterface {
        public void selectNum(List<SelectIdBean> numList, int selectNum);
    }

}
