/*
 * Copies a search-result list of GoldSearchBean into a RecyclerView. Each item's view type comes
 * from its video URL and show-way fields, and the TypeFactory stored under that type builds the
 * holder. Binding hands each SearchBaseViewHolder its bean, position and the shared click
 * listener. The update methods change one bean in place and refresh its row, and they need setData
 * to have been called first.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldSearchBean;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.TypeFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.viewholder.SearchBaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 专家头条全部卡片adapter
 */

public class GoldSearchContentAdapter extends RecyclerView.Adapter {

    /**
     * Keyed by the view type that getItemViewType returns; onCreateViewHolder asks the matching
     * factory for a holder.
     */
    Map<Integer, TypeFactory> mTypeFactoryMap;
    /**
     * Stays null until setData is called; getItemCount then reports zero, while the bind and
     * update methods index it directly.
     */
    private List<GoldSearchBean> headLineList;
    private Activity context;
    /**
     * Each update method stores the bean it looked up in its own field here, so each field holds
     * only the most recent lookup.
     */
    private GoldSearchBean bean, bean2, bean3, bean4;
    private OnItemOnClickListener onItemOnClickListener;

    //回调接口
    public interface OnItemOnClickListener {
        void onClick(View view,int position);
    }

    public GoldSearchContentAdapter(Activity context, OnItemOnClickListener onItemOnClickListener, Map<Integer, TypeFactory> mTypeFactoryMap) {
        this.mTypeFactoryMap = mTypeFactoryMap;
        this.context = context;
        this.onItemOnClickListener = onItemOnClickListener;
    }

    //设置数据
    public void setData(List<GoldSearchBean> headLineList) {
        this.headLineList = new ArrayList<>();
        this.headLineList = headLineList;
        notifyDataSetChanged();
    }

    //列表点赞更新
    public void updateItem(int position, String newsid, String isEnjoy,String enjoyNum) {
        // The bean is changed only when the one at this index still carries the given id;
        // otherwise the call does nothing.
        bean = headLineList.get(position);

        if (bean.getId().equals(newsid)) {
            bean.setIspraise(isEnjoy);
            bean.setPraiseCount(enjoyNum);
            // The notified adapter position is one past the list index, for example index 2
            // refreshes position 3.
            notifyItemChanged(position + 1);
        }
    }

    //列表收藏更新
    public void updateCollectItem(int position, String newsid, String isCollect) {
        bean2 = headLineList.get(position);

        if (bean2.getId().equals(newsid)) {
            bean2.setIscollect(isCollect);
            notifyItemChanged(position + 1);
        }
    }

    //浏览量更新
    public void updateReadNum(int position, String newsid, String readNum) {
        bean3 = headLineList.get(position);

        if (bean3.getId().equals(newsid)) {
            bean3.setClicks(readNum);
            notifyItemChanged(position + 1);
        }
    }

    //留言量更新
    public void updataLWCount(int position, String newsid, String lwCount) {
        bean4 = headLineList.get(position);

        if (bean4.getId().equals(newsid)) {
            bean4.setCommentCount(lwCount);
            notifyItemChanged(position + 1);
        }
    }

    //创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The map needs an entry for every type getItemViewType can return: 0, 1, 2 and 3.
        return mTypeFactoryMap.get(viewType).createViewHolder(parent,context);
    }

    //绑定ViewHolder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SearchBaseViewHolder) holder).bindViewData(headLineList.get(position), position, context);
        ((SearchBaseViewHolder) holder).setInterface(onItemOnClickListener);
    }

    /**
     * 根据videoUrl和showway决定条目类型
     */
    @Override
    public int getItemViewType(int position) {
        // Example: videoUrl "0" with showway "0" gives 0, with "1" gives 1 and with any other
        // value gives 3; any videoUrl other than "0" gives 2 whatever the showway.
        String videoUrl = headLineList.get(position).getVideoUrl();
        String showway = headLineList.get(position).getShowway();
        if (videoUrl.equals("0")) {
            if (showway.equals("0")) {
                return 0;
            } else {
                if (showway.equals("1")) {
                    return 1;
                } else {
                    return 3;
                }
            }
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return headLineList != null ? headLineList.size() : 0;
    }
}
