/*
 * Shows the headline list in several layouts. getItemViewType picks a type from each item's
 * videoUrl and showway, the injected map turns that type into a TypeFactory that creates the
 * holder, and each BaseViewHolder binds its item and receives the shared click listener. The
 * update methods change one field of the item at an index and refresh that row, but only when the
 * item's id still matches.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldContentBean;
import com.torrarel.hyperreality.modules.goldheadedbar.factory.TypeFactory;
import com.torrarel.hyperreality.modules.goldheadedbar.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.torrarel.hyperreality.modules.goldheadedbar.GoldConstant.TYPE_FUNNY;
import static com.torrarel.hyperreality.modules.goldheadedbar.GoldConstant.TYPE_TEXT_IMG;
import static com.torrarel.hyperreality.modules.goldheadedbar.GoldConstant.TYPE_TEXT_LARGE_IMG;
import static com.torrarel.hyperreality.modules.goldheadedbar.GoldConstant.TYPE_VIDEO;

public class ContentAdapter extends RecyclerView.Adapter {
    /**
     * Must hold a factory for every type getItemViewType can return (0 to 3), or
     * onCreateViewHolder fails on a null lookup.
     */
    Map<Integer, TypeFactory> mTypeFactoryMap ;
    private OnItemOnClickListener onItemOnClickListener;
    private List<GoldContentBean> headLineList ;
    private Activity context ;
    private GoldContentBean bean;
    private GoldContentBean collectBean;
    private GoldContentBean clicksBean;
    private GoldContentBean commentBean;


    public ContentAdapter(Activity context, OnItemOnClickListener onItemOnClickListener,Map<Integer, TypeFactory> mTypeFactoryMap) {
        this.mTypeFactoryMap = mTypeFactoryMap ;
        this.context = context;
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public void setData(List<GoldContentBean> headLineList) {
        this.headLineList = new ArrayList<>();
        this.headLineList = headLineList ;
        notifyDataSetChanged();
    }
    /**
     * Refreshes adapter position index + 1, one past the list index, as all four update methods
     * do; a mismatched id leaves both the item and the view untouched.
     */
    public void updateItem(int index,String id,String isPraise,String praiseCount){
        bean = headLineList.get(index);
        if(bean.getId().equals(id)){
            bean.setIspraise(isPraise);
            bean.setPraiseCount(praiseCount);
            notifyItemChanged(index + 1);
        }
    }
    // 收藏
    public void updateCollectItem(int index,String id,String isCollect){
        collectBean = headLineList.get(index);
        if(collectBean.getId().equals(id)){
            collectBean.setIscollect(isCollect);
            notifyItemChanged(index + 1);
        }
    }
    // 阅读量
    public void updateReadNum(int index,String id,String clicks){
        clicksBean = headLineList.get(index);
        if(clicksBean.getId().equals(id)){
            clicksBean.setClicks(clicks);
            notifyItemChanged(index + 1);
        }
    }
    // 留言数量
    public void updataLWCount(int position,String id,String commentCount){
        commentBean = headLineList.get(position);
        if(commentBean.getId().equals(id)){
            commentBean.setCommentCount(commentCount);
            notifyItemChanged(position + 1);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mTypeFactoryMap.get(viewType).createViewHolder(parent, context) ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener is passed again on every bind because holders are reused across positions.
        BaseViewHolder bHolder = (BaseViewHolder) holder ;
        bHolder.bindViewData(headLineList.get(position),position,context);
        bHolder.setInterface(onItemOnClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Both fields must be non-null. A videoUrl of exactly "0" selects a non-video layout by
        // showway: "0" gives TYPE_TEXT_IMG, "1" gives TYPE_TEXT_LARGE_IMG, and any other value
        // gives TYPE_FUNNY. Example: videoUrl "0" with showway "2" gives 3, and any other videoUrl
        // gives TYPE_VIDEO, which is 2.
        String videoUrl = headLineList.get(position).getVideoUrl();
        String showway = headLineList.get(position).getShowway();
        if(videoUrl.equals("0")){
            if(showway.equals("0")){ //文字图片
                return TYPE_TEXT_IMG ;
            }else if(showway.equals("1")){   //文字大图
                return TYPE_TEXT_LARGE_IMG ;
            }else{  //搞笑图
                return TYPE_FUNNY ;
            }
        }else{ //视频
            return TYPE_VIDEO ;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, shows no rows.
        return headLineList != null ? headLineList.size() : 0;
    }

    public interface OnItemOnClickListener{
        void onClick(View v, int position);
    }
}
