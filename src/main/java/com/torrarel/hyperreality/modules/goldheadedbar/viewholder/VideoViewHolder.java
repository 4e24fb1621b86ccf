/*
 * Binds one video item of a list to its views and turns taps on it into praise, collect, share and
 * detail-page actions. bindViewData stores the item in data, fills the title, player, thumbnail,
 * counts and tab label, and writes the item's praise and collect flags to SPUtil under "GOLDHB",
 * keyed by item id. The click handlers read those flags back to choose between a request and its
 * cancel, and send it through GoldHBPresenter, which is built with this holder. Its success
 * callbacks store the new flag, repaint only while the holder still shows the same item, and post
 * a GoldEvent on EventBus. Flag "0" shows the praised or collected look and "1" the plain one.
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
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldContentBean;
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

public class VideoViewHolder extends BaseViewHolder{

    @BindView(R.id.item_videoplayer)
    MyJCVideoPlayerStandard itemVideoplayer;
    @BindView(R.id.item_gold_video_collect)
    ImageView itemGoldVideoCollect;
    @BindView(R.id.item_gold_video_share)
    LinearLayout itemGoldVideoShare;
    @BindView(R.id.item_gold_video_source)
    TextView itemGoldVideoSource;
    @BindView(R.id.item_gold_video_title)
    TextView itemGoldVideoTitle;
    @BindView(R.id.item_gold_video_ll_collect)
    LinearLayout itemGoldVideoLlCollect;
    @BindView(R.id.item_gold_video_iv_praise)
    ImageView itemGoldVideoIvPraise;
    @BindView(R.id.item_gold_video_praise)
    TextView itemGoldVideoPraise;
    @BindView(R.id.item_gold_video_ll_praise)
    LinearLayout itemGoldVideoLlPraise;
    @BindView(R.id.item_gold_video_tabname)
    TextView itemGoldVideoTabname;
    @BindView(R.id.item_gold_video_collect_tv)
    TextView itemGoldVideoCollectTv;
    @BindView(R.id.item_gold_video_iv_leave_world)
    ImageView itemGoldVideoIvLeaveWorld;
    @BindView(R.id.item_gold_video_leave_world)
    TextView itemGoldVideoLeaveWorld;
    @BindView(R.id.item_gold_video_ll_leave_world)
    LinearLayout itemGoldVideoLlLeaveWorld;
    @BindView(R.id.item_ll_video)
    LinearLayout itemLlVideo;
    private int praiseCount;
    /**
     * Item and count captured when a praise or cancel request is sent, so its result lands on
     * that item.
     */
    private GoldContentBean praisedData;
    private int praisedCount;
    /**
     * Item captured when a collect or cancel request is sent, so its result lands on that item.
     */
    private GoldContentBean collectData;
    /**
     * Item from the latest bindViewData call. Every click handler and callback except the praise
     * and collect results acts on it, so it must be bound before any tap.
     */
    GoldContentBean data;
    /**
     * Activity used to start screens, show toasts, read colours and load thumbnails.
     */
    Activity context;
    /**
     * Built with this holder, so request results come back through the onSuccess callbacks below.
     */
    private GoldHBPresenter goldHBPresenter;

    /**
     * The layout is inflated without attaching it to the parent, which is the list's job.
     */
    public VideoViewHolder(ViewGroup parent,Activity context) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_vidio, parent, false));
        this.context=context;
        goldHBPresenter = new GoldHBPresenter(context, this);
        // initListener dereferences the bound row views, so they must already be bound when it
        // runs.
        initListener();
    }
    /**
     * Each of the three streams keeps only the first tap in any one-second window, e.g. taps at
     * 0.0s, 0.4s and 1.2s act only on 0.0s and 1.2s. A logged-out user is sent to LoginActivity
     * instead.
     */
    private void initListener() {
        //点赞
        RxView.clicks(itemGoldVideoLlPraise).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    // The row stays unclickable until a success callback turns it back on, so a
                    // second request can't start while one is pending.
                    itemGoldVideoLlPraise.setClickable(false);
                    // The flag comes from bindViewData or from the last success callback. For any
                    // value other than "0" or "1", including the default "2" for an id never
                    // stored, neither branch runs.
                    if (SPUtil.get("GOLDHB", "isPraise" + data.getId(), "2").equals("0")) {
                        cancelPraise();
                    } else if (SPUtil.get("GOLDHB", "isPraise" + data.getId(), "2").equals("1")) {
                        praise();
                    }
                }else{
                    context.startActivity(new Intent(context,LoginActivity.class));
                }
            }
        });

        //收藏
        RxView.clicks(itemGoldVideoLlCollect).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    // Same scheme as praise: "0" cancels the collect, "1" sends one.
                    itemGoldVideoLlCollect.setClickable(false);
                    if (SPUtil.get("GOLDHB", "isCollect" + data.getId(), "2").equals("0")) {
                        cancelCollect();
                    } else if (SPUtil.get("GOLDHB", "isCollect" + data.getId(), "2").equals("1")) {
                        collect();
                    }
                }else{
                    context.startActivity(new Intent(context,LoginActivity.class));
                }
            }
        });

        //分享
        RxView.clicks(itemGoldVideoShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    // Logs a count event with the item's title and its type before the share sheet
                    // opens.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("headlineShare_itemName", data.getTitle());
                    map.put("headlineShare_itemType", "视频");
                    Event event = new CountEvent().setEventId(ConstantUtils.kHEADLINE_SHARE_CLICK_EVENT_ID).addExtMap(map);
                    JAnalyticsInterface.onEvent(context, event);
                    CNShareUtil cnShareUtil = new CNShareUtil();
                    // The share text uses the title and introduction, and the share image and link
                    // come straight from the item.
                    cnShareUtil.showShare(context, data.getTitle(), data.getIntroduce(),
                            data.getShareimg(), data.getShareurl());
                }else{
                    context.startActivity(new Intent(context,LoginActivity.class));
                }
            }
        });
    }
    @Override
    public void bindViewData(GoldContentBean data, int position,Activity context) {
        // The parameter shadows the field, so this is the assignment every later tap and callback
        // relies on.
        this.data = data;
        //视频标题
        itemGoldVideoTitle.setText(data.getTitle());
        // Sets up the player with the item's video address. The thumbnail path is appended to a
        // fixed host prefix.
        itemVideoplayer.setUp(data.getVideoUrl(),0,"");
        Glide.with(context).load("http://oss.media-host.example/" + data.getThumimg()).into(itemVideoplayer.thumbImageView);
        //视频来源
        itemGoldVideoSource.setText(data.getSource());
        //点赞数
        itemGoldVideoPraise.setText(data.getPraiseCount());
        // Resets the count colour so a recycled view does not keep the yellow of the previous item
        // when the flag matches neither branch below.
        itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.light_black));
        //评论数
        itemGoldVideoLeaveWorld.setText(data.getCommentCount());
        // Throws NumberFormatException if the count text is not a plain integer, e.g. "12" gives
        // 12.
        praiseCount = Integer.parseInt(data.getPraiseCount());
        // Overwrites any earlier stored flag, so the item's own state at bind time wins over a
        // previous tap.
        SPUtil.put("GOLDHB", "isPraise" + data.getId(), data.getIspraise());
        SPUtil.put("GOLDHB", "isCollect" + data.getId(), data.getIscollect());
        if (data.getIspraise().equals("0")) {
            itemGoldVideoIvPraise.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.yellow));
        } else if (data.getIspraise().equals("1")) {
            itemGoldVideoIvPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.light_black));
        }
        // Without a tab label the label is hidden and the title's margins are zeroed. Otherwise
        // all spaces are stripped ("Hot News" shows as "HotNews") and the title gets a 5dp left
        // margin. Both branches set the margin because a recycled view keeps the last layout
        // params.
        if(TextUtils.isEmpty(data.getTabsname())){
            itemGoldVideoTabname.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) itemGoldVideoTitle.getLayoutParams(); //取控件textView当前的布局参数
            param.setMargins(0, 0, 0, 0);
            itemGoldVideoTitle.setLayoutParams(param);
        }else {
            itemGoldVideoTabname.setVisibility(View.VISIBLE);
            itemGoldVideoTabname.setText(data.getTabsname().replaceAll(" ", ""));
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) itemGoldVideoTitle.getLayoutParams(); //取控件textView当前的布局参数
            param.leftMargin=PxUtils.dip2px(context,5);
            itemGoldVideoTitle.setLayoutParams(param);
        }


        // Unlike praise, every flag other than "0" shows the plain collect look.
        if (this.data.getIscollect().equals("0")) {
            itemGoldVideoCollect.setBackgroundResource(R.drawable.headline_favorite_icon);
            itemGoldVideoCollectTv.setTextColor(context.getResources().getColor(R.color.yellow));
        } else {
            itemGoldVideoCollect.setBackgroundResource(R.drawable.headline_nonfavorite_icon);
            itemGoldVideoCollectTv.setTextColor(context.getResources().getColor(R.color.light_black));
        }

    }


    //点赞
    private void praise(){
        // Praise requests carry the target id plus fixed type, source and model codes.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId",data.getId());
        map.put("praiseType","1");
        map.put("source","2");
        map.put("model","1");
        praisedData = data;
        praisedCount = praiseCount;
        goldHBPresenter.praise(map);
    }
    private void cancelPraise(){
        // The cancel request carries only the target id.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId",data.getId());
        praisedData = data;
        praisedCount = praiseCount;
        goldHBPresenter.cancelPraise(map);
    }

    /**
     * Computes the new count from the count captured at request time, e.g. captured 12 gives 13.
     * The flag and the event use the captured item even if the holder has since been rebound.
     */
    @Subscribe
    @Override
    public void onSuccessPraise() {
        super.onSuccessPraise();
        itemGoldVideoLlPraise.setClickable(true);
        GoldContentBean target = praisedData;
        int count = praisedCount + 1;
        SPUtil.put("GOLDHB", "isPraise" + target.getId(), "0");
        // Compares by reference, so a rebind with an equal but different object skips the repaint.
        if (target == data) {
            praiseCount = count;
            itemGoldVideoIvPraise.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldVideoPraise.setText(String.valueOf(praiseCount));
            itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.yellow));
        }
        // The event carries the captured item's id, flag "0" and the new count, so other listeners
        // can sync with it.
        EventBus.getDefault().post(new GoldEvent("点赞", target.getId(), "0",String.valueOf(count)));
        itemGoldVideoLlPraise.setClickable(true);
    }

    @Subscribe
    @Override
    public void onSuccessCancelPriase() {
        // Mirrors onSuccessPraise: captured 12 gives 11, and the flag becomes "1".
        super.onSuccessCancelPriase();
        GoldContentBean target = praisedData;
        int count = praisedCount - 1;
        SPUtil.put("GOLDHB", "isPraise" + target.getId(), "1");
        if (target == data) {
            praiseCount = count;
            itemGoldVideoIvPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldVideoPraise.setText(String.valueOf(praiseCount));
            itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.light_black));
        }
        // Posted even when the holder shows another item, so listeners always learn the captured
        // item's new state.
        EventBus.getDefault().post(new GoldEvent("点赞", target.getId(), "1",String.valueOf(count)));
        itemGoldVideoLlPraise.setClickable(true);
    }


    //收藏
    private void collect(){
        Map<String,Object> map =new HashMap<>();
        map.put("targetId",data.getId());
        map.put("collectType","2");
        map.put("source","2");
        map.put("model","1");
        collectData = data;
        goldHBPresenter.collect(map);
    }
    private void cancelCollect(){
        Map<String,Object> map =new HashMap<>();
        map.put("targetId",data.getId());
        collectData = data;
        goldHBPresenter.cancelCollect(map);
    }

    /**
     * The toast appears whatever item is visible. The icon changes only if the captured item is
     * still bound.
     */
    @Subscribe
    @Override
    public void onSuccessCollect() {
        itemGoldVideoLlCollect.setClickable(true);
        Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
        if (collectData == data) {
            itemGoldVideoCollect.setBackgroundResource(R.drawable.headline_favorite_icon);
            itemGoldVideoCollectTv.setTextColor(context.getResources().getColor(R.color.yellow));
        }
        // The flag and the event use the captured item, which stays stored after the callback.
        SPUtil.put("GOLDHB", "isCollect" + collectData.getId(), "0");
        EventBus.getDefault().post(new GoldEvent("收藏", collectData.getId(), "0"));
        itemGoldVideoLlCollect.setClickable(true);
    }

    @Subscribe
    @Override
    public void onSuccessCancelCollect() {
        itemGoldVideoLlCollect.setClickable(true);
        Toast.makeText(context, "取消收藏", Toast.LENGTH_SHORT).show();
        // Same identity check as for praise: only the captured item's own view is repainted.
        if (collectData == data) {
            itemGoldVideoCollect.setBackgroundResource(R.drawable.headline_nonfavorite_icon);
            itemGoldVideoCollectTv.setTextColor(context.getResources().getColor(R.color.light_black));
        }
        SPUtil.put("GOLDHB", "isCollect" + collectData.getId(), "1");
        EventBus.getDefault().post(new GoldEvent("收藏", collectData.getId(), "1"));
        itemGoldVideoLlCollect.setClickable(true);
    }

    /**
     * The whole-item row and the comment row both open VideoSecondActivity with the same extras,
     * so both lead to the detail screen. The praise and collect ids are listed, but the switch has
     * no case for them, so their actions come only from the streams set up in initListener.
     */
    @OnClick({R.id.item_ll_video,R.id.item_gold_video_ll_praise, R.id.item_gold_video_ll_collect, R.id.item_gold_video_ll_leave_world})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_ll_video:
                Intent intent = new Intent();
                intent.setClass(context, VideoSecondActivity.class);
                intent.putExtra("title", data.getTitle());
                intent.putExtra("resource", data.getSource());
                intent.putExtra("thumimg", data.getThumimg());
                intent.putExtra("videoUrl",data.getVideoUrl());
                intent.putExtra("id",data.getId());
                context.startActivity(intent);
                break;
            case R.id.item_gold_video_ll_leave_world:
                Intent intent2 = new Intent();
                intent2.setClass(context, VideoSecondActivity.class);
                intent2.putExtra("title", data.getTitle());
                intent2.putExtra("resource", data.getSource());
                intent2.putExtra("thumimg", data.getThumimg());
                intent2.putExtra("videoUrl",data.getVideoUrl());
                intent2.putExtra("id",data.getId());
                context.startActivity(intent2);
                break;
        }
    }
}
