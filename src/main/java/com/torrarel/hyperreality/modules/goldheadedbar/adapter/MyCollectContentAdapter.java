/*
 * Shows the user's collected items. Holder creation is delegated to a TypeFactory per view type,
 * and binding is delegated to CTBaseViewHolder together with the current selection status string.
 * Selection lives in each bean's select flag, which selectAllCheckBox, showSellectIv, getCheckId
 * and isAllSelected set or read. The update methods patch a single bean only when its id still
 * matches the given one.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyCollectBean;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.TypeFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.viewholder.CTBaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCollectContentAdapter extends RecyclerView.Adapter {
    private Activity context;
    private List<GoldMyCollectBean> headLineList;
    private GoldMyCollectBean bean;
    private GoldMyCollectBean bean3;
    private GoldMyCollectBean bean4;
    private OnItemOnClickListener onItemOnClickListener;
    private List<String> productIds;
    private String status = "";
    /**
     * Must hold a factory for each type getItemViewType can return (0, 1, 2 and 3); a missing key
     * makes onCreateViewHolder throw a NullPointerException.
     */
    Map<Integer, TypeFactory> mTypeFactoryMap;



    public MyCollectContentAdapter(Activity activity, OnItemOnClickListener onItemOnClickListener, Map<Integer, TypeFactory> mTypeFactoryMap) {
        this.mTypeFactoryMap = mTypeFactoryMap;
        this.context = activity;
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public void setData(List<GoldMyCollectBean> headLineList) {
        this.headLineList = new ArrayList<>();
        this.headLineList = headLineList;
        notifyDataSetChanged();
    }


    /**
     * Changes the bean only when its id matches, so a stale position leaves it alone;
     * updataLWCount and updateReadNum follow the same rule.
     */
    public void updateItem(int positon, String id, String isPraise, String praiseCount) {
        bean = headLineList.get(positon);
        if (bean.getId().equals(id)) {
            bean.setIspraise(isPraise);
            bean.setPraiseCount(praiseCount);
            notifyItemChanged(positon + 1);
        }
    }

    public void updataLWCount(int positon, String id, String commentCount) {
        bean4 = headLineList.get(positon);
        if (bean4.getId().equals(id)) {
            bean4.setCommentCount(commentCount);
            notifyItemChanged(positon + 1);
        }
    }

    /**
     * Removes by index and refreshes everything, so all later positions shift down by one.
     */
    public void updateCollectItem(int positon) {
        headLineList.remove(positon);
        notifyDataSetChanged();
    }

    public void updateReadNum(int positon, String id, String clicks) {
        bean3 = headLineList.get(positon);
        if (bean3.getId().equals(id)) {
            bean3.setClicks(clicks);
            notifyItemChanged(positon + 1);
        }
    }

    /**
     * Both branches clear every selection. The status itself is stored and passed to each holder
     * on its next bind.
     */
    public void showSellectIv(String status) {
        this.status = status;
        if (status.equals("gone")) {//不显示
            for (GoldMyCollectBean bean : headLineList) {
                bean.setSelect(false);
            }
        } else {
            for (GoldMyCollectBean bean : headLineList) {
                bean.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Returns null for an empty list, otherwise the ids of the selected beans in list order. E.g.
     * three beans with the first and third selected give [id1, id3], and none selected gives an
     * empty list.
     */
    public List<String> getCheckId() {
        productIds = new ArrayList<>();
        if (headLineList.size() == 0) {
            return null;
        }
        for (int i = 0; i < headLineList.size(); i++) {
            if (headLineList.get(i).isSelect()) {
                productIds.add(headLineList.get(i).getId());
            }
        }
        return productIds;
    }

    public void selectAllCheckBox(boolean isCheck) {
        for (int i = 0; i < headLineList.size(); i++) {
            headLineList.get(i).setSelect(isCheck);
        }
        notifyDataSetChanged();
    }


    /**
     * True only for a non-empty list in which every bean is selected; an empty list makes
     * getCheckId return null, which gives false.
     */
    public boolean isAllSelected() {
        if (headLineList == null) {
            return false;
        }
        List<String> checkIds = getCheckId();
        return checkIds != null && headLineList.size() == checkIds.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mTypeFactoryMap.get(viewType).createViewHolder(parent, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CTBaseViewHolder holders = (CTBaseViewHolder) holder;
        holders.bindViewData(headLineList.get(position), position, context, status);
        // The listener is set again on every bind, so recycled holders always carry the current
        // one.
        holders.setInterface(onItemOnClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // 2 视频资讯，其余按 showway 区分为 0、1、3
        String isonlyVideo = headLineList.get(position).getVideoUrl();
        String showway = headLineList.get(position).getShowway();
        // A videoUrl of "0" picks the type from showway: "0" gives 0, "1" gives 1, any other value
        // gives 3. Any other videoUrl gives 2. A null videoUrl or showway throws.
        if (isonlyVideo.equals("0")) {
            if (showway.equals("0")) {
                return 0;
            } else if (showway.equals("1")) {
                return 1;
            } else {
                return 3;
            }
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return headLineList != null ? headLineList.size() : 0;
    }

    public interface OnItemOnClickListener {
        void onClick(View view, int position);
    }

}
