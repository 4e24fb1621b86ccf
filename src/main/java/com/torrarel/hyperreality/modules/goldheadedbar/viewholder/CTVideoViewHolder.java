/*
 * Binds one collected video item in a list. It shows the title, source, counts, tab name and a
 * playable video with a thumbnail, and lets a logged-in user like, unlike, collect, uncollect and
 * share the item. Each like and collect state is copied into the "GOLDHB" preferences, keyed by
 * item id. The throttled click handlers read that stored flag, not the bean, to choose which
 * presenter request to send. The presenter reports back through the onSuccess callbacks, which
 * update the views, the stored flag and the local like count, post a GoldEvent on the default
 * EventBus, and re-enable the button that was disabled on click. When status is "visible", the row
 * acts as a selectable entry instead of opening the detail screen.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyCollectBean;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldHBPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword.VideoSecondActivity;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.mine.bean.GoldCTEventBus;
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

public class CTVideoViewHolder extends CTBaseViewHolder {
    /**
     * Edit-mode switch passed to bindViewData. Only the exact string "visible" shows the selection
     * box and turns row taps into select toggles.
     */
    private String status;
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
    @BindView(R.id.item_gold_video_iv_praise)
    ImageView itemGoldVideoIvPraise;
    @BindView(R.id.item_gold_video_praise)
    TextView itemGoldVideoPraise;
    @BindView(R.id.item_gold_video_ll_praise)
    LinearLayout itemGoldVideoLlPraise;
    @BindView(R.id.item_gold_video_ll_collect)
    LinearLayout itemGoldVideoLlCollect;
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
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.fl_item)
    FrameLayout flItem;
    @BindView(R.id.rlSelect)
    RelativeLayout rlSelect;
    @BindView(R.id.ll_ct_void_item)
    LinearLayout llCtVoidItem;
    /**
     * Bean of the row that was bound last. bindViewData sets it, and every click handler and
     * success callback reads it, so none of them may run before the first bind.
     */
    GoldMyCollectBean data;

    Activity context;
    private GoldHBPresenter goldHBPresenter;
    /**
     * Local copy of the like count, parsed in bindViewData. The like callbacks add or subtract one
     * and redraw from this field, so the number shown follows it rather than the bean until the
     * next bind.
     */
    private int praiseCount;

    /**
     * Inflates the row layout with attachToRoot false, leaving attachment to the list. It then
     * builds a presenter that calls back into this holder and wires the throttled listeners once
     * for the holder's lifetime.
     */
    public CTVideoViewHolder(ViewGroup parent, Activity context) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_vidio, parent, false));
        this.context = context;
        goldHBPresenter = new GoldHBPresenter(this.context, this);
        initListener();
    }

    /**
     * Each of the three buttons ignores further clicks for one second after the first one
     * (throttleFirst). A user who is logged out is sent to LoginActivity instead.
     */
    private void initListener() {
        RxView.clicks(itemGoldVideoLlPraise)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void ignored) {
                        if (!HyperRApplication.getInstance().getIsLogout()) {
                            // Stays disabled until the matching success callback re-enables it, so
                            // a second request cannot start while one is pending.
                            itemGoldVideoLlPraise.setClickable(false);
                            // A stored flag of "0" means already liked, so the click unlikes. A
                            // flag of "1" means not liked, so the click likes. The default "2" is
                            // what comes back when no flag is stored for this id.
                            if (SPUtil.get("GOLDHB", "isPraise" + data.getId(), "2").equals("0")) {
                                cancelPraise();
                            } else if (SPUtil.get("GOLDHB", "isPraise" + data.getId(), "2").equals("1")) {
                                praise();
                            }
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
        RxView.clicks(itemGoldVideoLlCollect)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void ignored) {
                        if (!HyperRApplication.getInstance().getIsLogout()) {
                            // Same scheme as the like button: a flag of "0" (already collected)
                            // uncollects, and "1" collects.
                            itemGoldVideoLlCollect.setClickable(false);
                            if (SPUtil.get("GOLDHB", "isCollect" + data.getId(), "2").equals("0")) {
                                cancelCollect();
                            } else if (SPUtil.get("GOLDHB", "isCollect" + data.getId(), "2").equals("1")) {
                                collect();
                            }
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
        RxView.clicks(itemGoldVideoShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void ignored) {
                        if (!HyperRApplication.getInstance().getIsLogout()) {
                            // Logs an analytics count event with the item's title and type, then
                            // opens sharing with the title, introduction, image and link from the
                            // bean.
                            Map<String, String> map = new HashMap<>();
                            map.put("headlineShare_itemName", data.getTitle());
                            map.put("headlineShare_itemType", "\u89c6\u9891");
                            Event event = new CountEvent().setEventId(ConstantUtils.kHEADLINE_SHARE_CLICK_EVENT_ID).addExtMap(map);
                            JAnalyticsInterface.onEvent(context, event);
                            new CNShareUtil().showShare(context, data.getTitle(), data.getIntroduce(), data.getShareimg(), data.getShareurl());
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
    }

    @Override
    public void bindViewData(GoldMyCollectBean model, int pos, Activity context, String status) {
        this.data = model;
        this.status = status;
        itemGoldVideoTitle.setText(model.getTitle());
        itemVideoplayer.setUp(model.getVideoUrl(), 0, "");
        Glide.with(context)
                .load("http://oss.example/" + model.getThumimg())
                .into(itemVideoplayer.thumbImageView);
        itemGoldVideoSource.setText(model.getSource());
        itemGoldVideoPraise.setText(model.getPraiseCount());
        itemGoldVideoLeaveWorld.setText(model.getCommentCount());
        // Needs a plain integer string: "12" parses to 12, but "1.2k" throws
        // NumberFormatException.
        praiseCount = Integer.parseInt(model.getPraiseCount());
        // Seeds the stored flags from the bean's values on every bind, so the click handlers start
        // from the server state of this item.
        SPUtil.put("GOLDHB", "isPraise" + model.getId(), model.getIspraise());
        SPUtil.put("GOLDHB", "isCollect" + model.getId(), model.getIscollect());
        // With no tab name, the label is hidden and the title's margins are cleared. With a tab
        // name, spaces are stripped from it and the title gets a 5dp left margin.
        if (TextUtils.isEmpty(model.getTabsname())) {
            itemGoldVideoTabname.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemGoldVideoTitle.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            itemGoldVideoTitle.setLayoutParams(params);
        } else {
            itemGoldVideoTabname.setVisibility(View.VISIBLE);
            itemGoldVideoTabname.setText(model.getTabsname().replaceAll(" ", ""));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemGoldVideoTitle.getLayoutParams();
            params.leftMargin = PxUtils.dip2px(context, 5);
            itemGoldVideoTitle.setLayoutParams(params);
        }
        //点赞
        if (model.getIspraise().equals("0")) {
            itemGoldVideoIvPraise.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.yellow));
        } else if (model.getIspraise().equals("1")) {
            itemGoldVideoIvPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.light_black));
        }
        //收藏
        if (this.data.getIscollect().equals("0")) {
            itemGoldVideoCollect.setBackgroundResource(R.drawable.headline_favorite_icon);
            itemGoldVideoCollectTv.setTextColor(context.getResources().getColor(R.color.yellow));
        } else {
            itemGoldVideoCollect.setBackgroundResource(R.drawable.headline_nonfavorite_icon);
            itemGoldVideoCollectTv.setTextColor(context.getResources().getColor(R.color.light_black));
        }
        // In edit mode the selection box appears and a -40dp right margin shifts the action area.
        // Otherwise the margin goes back to 0, so a reused row does not keep the shift.
        if ("visible".equals(status)) {
            rlSelect.setVisibility(View.VISIBLE);
            //隐藏分享等操作按钮
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llCtVoidItem.getLayoutParams();
            params.rightMargin = PxUtils.dip2px(context, -40);
            llCtVoidItem.setLayoutParams(params);
            // The check icon mirrors the bean's selected flag, so the selection survives
            // rebinding.
            if (this.data.isSelect()) {
                ivSelect.setBackgroundResource(R.drawable.my_fc_download_select);
            } else {
                ivSelect.setBackgroundResource(R.drawable.select_all);
            }
        } else {
            rlSelect.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llCtVoidItem.getLayoutParams();
            params.rightMargin = PxUtils.dip2px(context, 0);
            llCtVoidItem.setLayoutParams(params);
        }
    }

    /**
     * 点赞
     */
    private void praise() {
        // Request for the presenter's praise call: the item id plus fixed type, source and model
        // codes.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        map.put("praiseType", "2");//点赞类型
        map.put("source", "2");
        map.put("model", "1");
        goldHBPresenter.praise(map);
    }

    /**
     * 取消点赞
     */
    private void cancelPraise() {
        // Unliking sends only the target id.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        goldHBPresenter.cancelPraise(map);
    }

    @Override
    @Subscribe
    public void onSuccessPraise() {
        // Runs after a like succeeds. It stores flag "0", raises the count by one (7 becomes 8),
        // and posts the id, the flag and the new count.
        itemGoldVideoIvPraise.setBackgroundResource(R.drawable.headline_likes_icon);
        SPUtil.put("GOLDHB", "isPraise" + data.getId(), "0");
        praiseCount = praiseCount + 1;
        itemGoldVideoPraise.setText(String.valueOf(praiseCount));
        itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.yellow));
        EventBus.getDefault().post(new GoldEvent("\u70b9\u8d5e", data.getId(), "0", String.valueOf(praiseCount)));
        itemGoldVideoLlPraise.setClickable(true);
    }

    @Override
    @Subscribe
    public void onSuccessCancelPriase() {
        // Reverse of onSuccessPraise: it stores flag "1", lowers the count by one (8 becomes 7),
        // and posts the result.
        itemGoldVideoIvPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
        SPUtil.put("GOLDHB", "isPraise" + data.getId(), "1");
        praiseCount = praiseCount - 1;
        itemGoldVideoPraise.setText(String.valueOf(praiseCount));
        itemGoldVideoPraise.setTextColor(context.getResources().getColor(R.color.light_black));
        EventBus.getDefault().post(new GoldEvent("\u70b9\u8d5e", data.getId(), "1", String.valueOf(praiseCount)));
        itemGoldVideoLlPraise.setClickable(true);
    }

    /**
     * 收藏
     */
    private void collect() {
        // Same shape as the praise request, with collectType in place of praiseType.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        map.put("collectType", "2");//收藏类型
        map.put("source", "2");
        map.put("model", "1");
        goldHBPresenter.collect(map);
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // Uncollecting sends only the target id.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        goldHBPresenter.cancelCollect(map);
    }

    @Override
    @Subscribe
    public void onSuccessCollect() {
        // Collect changes carry no count, so the GoldEvent posted here has only a label, the id
        // and the new flag.
        Toast.makeText(context, "\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT).show();
        itemGoldVideoCollect.setBackgroundResource(R.drawable.headline_favorite_icon);
        itemGoldVideoCollectTv.setTextColor(context.getResources().getColor(R.color.yellow));
        SPUtil.put("GOLDHB", "isCollect" + data.getId(), "0");
        EventBus.getDefault().post(new GoldEvent("\u6536\u85cf", data.getId(), "0"));
        itemGoldVideoLlCollect.setClickable(true);
    }


    @Override
    @Subscribe
    public void onSuccessCancelCollect() {
        // Stores flag "1", so the next click on the collect button collects again.
        Toast.makeText(context, "\u53d6\u6d88\u6536\u85cf", Toast.LENGTH_SHORT).show();
        itemGoldVideoCollect.setBackgroundResource(R.drawable.headline_nonfavorite_icon);
        SPUtil.put("GOLDHB", "isCollect" + data.getId(), "1");
        EventBus.getDefault().post(new GoldEvent("\u53d6\u6d88\u6536\u85cf", data.getId(), "1"));
        itemGoldVideoCollectTv.setTextColor(context.getResources().getColor(R.color.light_black));
        itemGoldVideoLlCollect.setClickable(true);
    }

    /**
     * The comment area and the whole row both go to the same handler, so a tap on either one
     * selects the row or opens the detail screen.
     */
    @OnClick({R.id.item_gold_video_ll_leave_world, R.id.fl_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_gold_video_ll_leave_world://留言
            case R.id.fl_item://item
                setItemClick();
                break;
        }
    }

    //item点击
    @Subscribe
    public void setItemClick() {
        // In edit mode a tap flips the bean's selected flag and icon, then posts a GoldCTEventBus.
        // Otherwise it opens VideoSecondActivity with the title, source, thumbnail, video URL and
        // id as extras.
        if ("visible".equals(status)) {
            if (!data.isSelect()) {
                data.setSelect(true);
                ivSelect.setBackgroundResource(R.drawable.my_fc_download_select);
            } else {
                data.setSelect(false);
                ivSelect.setBackgroundResource(R.drawable.select_all);
            }
            EventBus.getDefault().post(new GoldCTEventBus("视频"));
        } else {
            Intent intent = new Intent();
            intent.setClass(context, VideoSecondActivity.class);
            intent.putExtra("title", data.getTitle());
            intent.putExtra("resource", data.getSource());
            intent.putExtra("thumimg", data.getThumimg());
            intent.putExtra("videoUrl", data.getVideoUrl());
            intent.putExtra("id", data.getId());
            context.startActivity(intent);
        }
    }

}
