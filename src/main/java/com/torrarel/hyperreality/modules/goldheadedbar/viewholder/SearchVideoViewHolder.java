/*
 * Shows one video search result in a list row and handles its praise, collect, share and open
 * actions. bindViewData stores the bean in data and seeds a local key-value store ("isPraise"+id,
 * "isCollect"+id) from the server flags, where "0" means praised or collected and "1" means not.
 * Throttled click handlers read those flags to pick which request to send through GoldHBPresenter.
 * The presenter answers through the onSuccess callbacks, which flip the stored flag, redraw the
 * icons and post a GoldEvent to EventBus. bindViewData must run before any click, because every
 * handler reads data.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bumptech.glide.Glide;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.MyJCVideoPlayerStandard;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldSearchBean;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldHBPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.VideoSecondActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.utils.ConstantUtils;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SPUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class SearchVideoViewHolder extends SearchBaseViewHolder {

    @BindView(R.id.item_videoplayer)
    MyJCVideoPlayerStandard itemVideoplayer;
    @BindView(R.id.item_gold_video_title)
    TextView itemGoldVideoTitle;
    @BindView(R.id.item_gold_video_tabname)
    TextView itemGoldVideoTabname;
    @BindView(R.id.item_gold_video_source)
    TextView itemGoldVideoSource;
    @BindView(R.id.item_gold_video_ll_leave_world)
    LinearLayout itemGoldVideoLlLeaveWorld;
    @BindView(R.id.item_gold_video_praise)
    TextView itemGoldVideoPraise;
    @BindView(R.id.item_ll_video)
    LinearLayout itemLlVideo;
    @BindView(R.id.item_gold_video_iv_praise)
    ImageView itemGoldVideoIvPraise;
    @BindView(R.id.item_gold_video_leave_world)
    TextView itemGoldVideoLeaveWorld;
    /**
     * Used for starting activities, loading resources and showing toasts; set once in the
     * constructor.
     */
    Activity context;
    GoldSearchBean data;
    private GoldHBPresenter goldHBPresenter;
    @BindView(R.id.item_gold_video_ll_praise)
    LinearLayout itemGoldVideoLlPraise;
    @BindView(R.id.item_gold_video_iv_leave_world)
    ImageView itemGoldVideoIvLeaveWorld;
    @BindView(R.id.item_gold_video_collect)
    ImageView itemGoldVideoCollect;
    @BindView(R.id.item_gold_video_collect_tv)
    TextView itemGoldVideoCollectTv;
    @BindView(R.id.item_gold_video_share)
    LinearLayout itemGoldVideoShare;
    /**
     * Praise total currently shown for data, parsed from the bean in bindViewData and updated only
     * when a praise result belongs to the item still bound.
     */
    private int praiseCount;
    /**
     * The bean a praise or cancel request was sent for, so the reply updates that item even if the
     * holder has since been rebound to another one.
     */
    private GoldSearchBean praiseItem;
    private int praiseItemCount;
    @BindView(R.id.item_gold_video_ll_collect)
    LinearLayout itemGoldVideoLlCollect;

    /**
     * The row is inflated with attachToRoot false so the list can attach it itself; the presenter
     * receives this holder as the target of its success callbacks.
     */
    public SearchVideoViewHolder(ViewGroup parent,Activity context) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_vidio, parent, false));
        this.context = context;
        goldHBPresenter = new GoldHBPresenter(context,this);
        initListener();
    }

    private void initListener() {
        // throttleFirst passes only the first click in each one-second window and drops the rest.
        RxView.clicks(itemGoldVideoLlPraise).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(!HyperRApplication.getInstance().getIsLogout()){
                    // Further taps are blocked until onSuccessPraise or onSuccessCancelPriase
                    // makes the row clickable again.
                    itemGoldVideoLlPraise.setClickable(false);
                    // The stored flag defaults to "2" when no entry exists; with "2" or any value
                    // other than "0" or "1", neither branch runs and no request is sent.
                    if (SPUtil.get("GOLDHB","isPraise"+data.getId(),"2").equals("0")){
                        cancelPraise();
                    }else if (SPUtil.get("GOLDHB","isPraise"+data.getId(),"2").equals("1")) {
                        praise();
                    }
                }else {
                    // A logged-out user is sent to the login screen instead of any action.
                    context.startActivity(new Intent(context,LoginActivity.class));
                }
            }
        });
        RxView.clicks(itemGoldVideoLlCollect).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(!HyperRApplication.getInstance().getIsLogout()){
                    itemGoldVideoLlCollect.setClickable(false);
                    if (SPUtil.get("GOLDHB","isCollect"+data.getId(),"2").equals("0")){
                        cancelCollect();
                    }else if(SPUtil.get("GOLDHB","isCollect"+data.getId(),"2").equals("1")){
                        collect();
                    }
                }else {
                    context.startActivity(new Intent(context,LoginActivity.class));
                }
            }
        });
        // Records an analytics count event with the item title and type, then opens the share
        // dialog with the item's title, introduction, share image and share URL.
        RxView.clicks(itemGoldVideoShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(!HyperRApplication.getInstance().getIsLogout()){
                    Map<String, String> map = new HashMap<>();
                    map.put("headlineShare_itemName", data.getTitle());
                    map.put("headlineShare_itemType", "视频");
                    Event event = new CountEvent().setEventId(ConstantUtils.kHEADLINE_SHARE_CLICK_EVENT_ID).addExtMap(map);
                    JAnalyticsInterface.onEvent(context, event);
                    CNShareUtil shareUtil = new CNShareUtil();
                    shareUtil.showShare(context, data.getTitle(), data.getIntroduce(), data.getShareimg(), data.getShareurl());
                }else {
                    context.startActivity(new Intent(context,LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void bindViewData(final GoldSearchBean item, int position, Activity context) {
        data = item;
        itemGoldVideoTitle.setText(item.getTitle());
        itemVideoplayer.setUp(item.getVideoUrl(), 0, "");
        Glide.with(context).load("http://oss.media-host.example/" + item.getThumimg()).into(itemVideoplayer.thumbImageView);
        itemGoldVideoSource.setText(item.getSource());
        itemGoldVideoPraise.setText(item.getPraiseCount());
        itemGoldVideoLeaveWorld.setText(item.getCommentCount());
        itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.light_black));
        // Throws NumberFormatException if the praise count string is not a plain integer, such as
        // an empty string.
        praiseCount = Integer.parseInt(item.getPraiseCount());
        // Overwrites any earlier stored flags with the server values each time the row is bound.
        SPUtil.put("GOLDHB","isPraise"+item.getId(),item.getIspraise());
        SPUtil.put("GOLDHB","isCollect"+item.getId(),item.getIscollect());
        // Only "0" and "1" change the praise icon; any other value keeps the colour set just above
        // and the previous icon.
        if (item.getIspraise().equals("0")){
            itemGoldVideoIvPraise.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.yellow));
        }else if (item.getIspraise().equals("1")){
            itemGoldVideoIvPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.light_black));
        }
        // Without a tab name the tab label is hidden and the title loses its margins; with one,
        // the spaces are stripped and the title gets a 5 dp left margin to sit after the label.
        if (TextUtils.isEmpty(item.getTabsname())){
            itemGoldVideoTabname.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemGoldVideoTitle.getLayoutParams();
            params.setMargins(0,0,0,0);
            itemGoldVideoTitle.setLayoutParams(params);
        }else {
            itemGoldVideoTabname.setVisibility(View.VISIBLE);
            itemGoldVideoTabname.setText(item.getTabsname().replaceAll(" ",""));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemGoldVideoTitle.getLayoutParams();
            params.leftMargin = PxUtils.dip2px(context,5);
            itemGoldVideoTitle.setLayoutParams(params);
        }
        // Unlike praise, any collect value other than "0" is drawn as not collected.
        if (data.getIscollect().equals("0")) {
            itemGoldVideoCollect.setBackgroundResource(R.drawable.headline_favorite_icon);
            itemGoldVideoCollectTv.setTextColor(context.getResources().getColor(R.color.yellow));
        } else {
            itemGoldVideoCollect.setBackgroundResource(R.drawable.headline_nonfavorite_icon);
            itemGoldVideoCollectTv.setTextColor(context.getResources().getColor(R.color.light_black));
        }
    }

    /**
     * 点赞
     */
    private void praise(){
        final Map<String,Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        map.put("praiseType", "1");
        map.put("source", "2");
        map.put("model", "1");
        // Snapshots the bean and its count so that the success callback counts from the value at
        // request time.
        praiseItem = data;
        praiseItemCount = praiseCount;
        goldHBPresenter.praise(map);
    }
    /**
     * 取消点赞
     */
    private void cancelPraise(){
        // Cancelling sends only the target id, without the type, source and model fields that
        // praise sends.
        final Map<String,Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        praiseItem = data;
        praiseItemCount = praiseCount;
        goldHBPresenter.cancelPraise(map);
    }
    @Override
    @Subscribe
    public void onSuccessPraise() {
        super.onSuccessPraise();
        // Marks the item as praised in the store, so the next tap on it takes the cancel branch.
        SPUtil.put("GOLDHB","isPraise"+praiseItem.getId(),"0");
        praiseItemCount +=1;
        // Reference comparison: the UI is redrawn only if this holder still shows the same bean
        // object. Example: count 5, praise succeeds, praiseItemCount becomes 6 and the label shows
        // 6.
        if (praiseItem == data) {
            praiseCount = praiseItemCount;
            itemGoldVideoIvPraise.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldVideoPraise.setText(String.valueOf(praiseCount));
            itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.yellow));
        }
        // The event carries the item id, the new flag and the new count, so other screens can sync
        // even when this row has moved on.
        EventBus.getDefault().post(new GoldEvent("点赞",praiseItem.getId(),"0",String.valueOf(praiseItemCount)));
        itemGoldVideoLlPraise.setClickable(true);
    }
    @Override
    @Subscribe
    public void onSuccessCancelPriase() {
        super.onSuccessCancelPriase();
        SPUtil.put("GOLDHB","isPraise"+praiseItem.getId(),"1");
        // Example: a shown count of 6 becomes 5 after a successful cancel.
        praiseItemCount -=1;
        if (praiseItem == data) {
            praiseCount = praiseItemCount;
            itemGoldVideoIvPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldVideoPraise.setText(String.valueOf(praiseCount));
            itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.light_black));
        }
        EventBus.getDefault().post(new GoldEvent("点赞",praiseItem.getId(),"1",String.valueOf(praiseItemCount)));
        itemGoldVideoLlPraise.setClickable(true);
    }

    /**
     * 收藏
     */
    private void collect() {
        // Collect keeps no snapshot; the reply applies to whatever bean data holds when it
        // arrives.
        final Map<String, Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        map.put("collectType", "2");
        map.put("source", "2");
        map.put("model", "1");
        goldHBPresenter.collect(map);
    }
    /**
     * 取消收藏
     */
    private void cancelCollect() {
        final Map<String, Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        goldHBPresenter.cancelCollect(map);
    }

    @Override
    @Subscribe
    public void onSuccessCollect() {
        // Reads data at callback time, so the flag and event use the bean bound at that moment.
        Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
        itemGoldVideoCollect.setBackgroundResource(R.drawable.headline_favorite_icon);
        itemGoldVideoCollectTv.setTextColor(context.getResources().getColor(R.color.yellow));
        SPUtil.put("GOLDHB", "isCollect" + data.getId(), "0");
        EventBus.getDefault().post(new GoldEvent("收藏", data.getId(), "0"));
        itemGoldVideoLlCollect.setClickable(true);
    }

    @Override
    @Subscribe
    public void onSuccessCancelCollect() {
        // Resets the stored flag to "1", so the next tap on the collect row sends a collect
        // request again.
        Toast.makeText(context, "取消收藏", Toast.LENGTH_SHORT).show();
        itemGoldVideoCollect.setBackgroundResource(R.drawable.headline_nonfavorite_icon);
        itemGoldVideoCollectTv.setTextColor(context.getResources().getColor(R.color.light_black));
        SPUtil.put("GOLDHB", "isCollect" + data.getId(), "1");
        EventBus.getDefault().post(new GoldEvent("收藏", data.getId(), "1"));
        itemGoldVideoLlCollect.setClickable(true);
    }

    /**
     * The switch acts only on the leave-word row and the video row, both of which open the video
     * detail screen with the item's title, source, thumbnail, URL and id; any other id does
     * nothing.
     */
    @OnClick({2131296738, 2131296727, 2131296725, 2131296726})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_gold_video_ll_leave_world:
            case R.id.item_ll_video:
                Intent intent = new Intent();
                intent.setClass(context, VideoSecondActivity.class);
                intent.putExtra("title",data.getTitle());
                intent.putExtra("resource",data.getSource());
                intent.putExtra("thumimg",data.getThumimg());
                intent.putExtra("videoUrl",data.getVideoUrl());
                intent.putExtra("id",data.getId());
                context.startActivity(intent);
                break;
        }
    }
}
