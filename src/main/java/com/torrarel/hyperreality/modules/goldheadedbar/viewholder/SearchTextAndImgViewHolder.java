/*
 * Shows one search result as a row with a tag, title, source, thumbnail and click, praise and
 * comment counts, and lets a logged-in user praise or unpraise it. bindViewData fills the row and
 * copies the server's praise state into SPUtil under "isPraise" plus the item id. The throttled
 * click handler reads that entry to choose between praise and cancelPraise. Each request goes
 * through GoldHBPresenter, which calls back onSuccessPraise or onSuccessCancelPriase on this
 * holder; those callbacks update the stored state, redraw the row and post a GoldEvent. Taps on
 * the content area and the comment area go to the list's item listener with the bound position.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldSearchBean;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldHBPresenter;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SPUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class SearchTextAndImgViewHolder extends SearchBaseViewHolder {
    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.item_gold_decr_tv)
    TextView itemGoldDecrTv;
    @BindView(R.id.item_gold_collect_tv)
    TextView itemGoldCollectTv;
    @BindView(R.id.item_gold_zan_tv)
    TextView itemGoldZanTv;
    @BindView(R.id.item_gold_img)
    ImageView itemGoldImg;
    @BindView(R.id.item_text_and_img)
    LinearLayout itemTextAndImg;
    @BindView(R.id.item_gold_collect_iv)
    ImageView itemGoldCollectIv;
    @BindView(R.id.item_gold_zan_iv)
    ImageView itemGoldZanIv;
    @BindView(R.id.item_gold_source)
    TextView itemGoldSource;
    @BindView(R.id.item_linear_gold_zan)
    LinearLayout itemLinerGoldZan;
    @BindView(R.id.item_linear_gold_lw)
    LinearLayout itemLinearGoldLw;
    @BindView(R.id.item_gold_lw_iv)
    ImageView itemGoldLwIv;
    @BindView(R.id.item_gold_lw_tv)
    TextView itemGoldLwTv;

    /**
     * Activity used to start the login screen and to read colours in the success callbacks;
     * bindViewData uses its own Activity argument instead.
     */
    Activity context;
    private GoldHBPresenter goldHBPresenter;

    /**
     * The presenter is given this holder as its callback target, so onSuccessPraise and
     * onSuccessCancelPriase act on the item the request was sent for.
     */
    public SearchTextAndImgViewHolder(ViewGroup viewGroup, Activity mContext) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gold_tv_img, viewGroup, false));
        this.context = mContext;
        goldHBPresenter = new GoldHBPresenter(context, this);
        initListener();
    }

    /**
     * Wired once per holder, so it reads the data field at click time rather than capturing one
     * item. throttleFirst lets through only the first click in each one-second window. A stored
     * "0" means praised and leads to cancelPraise, and "1" means not praised and leads to praise;
     * a missing entry reads as "2", which matches neither. A logged-out user is sent to
     * LoginActivity instead.
     */
    private void initListener() {
        RxView.clicks(itemLinerGoldZan)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!HyperRApplication.getInstance().getIsLogout()) {
                            // Stays unclickable until a success callback sets it clickable again,
                            // so taps are ignored while a request is pending.
                            itemLinerGoldZan.setClickable(false);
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
    }

    /**
     * Adapter position from the last bind, passed back to onItemOnClickListener.
     */
    private int position;
    private GoldSearchBean data;
    /**
     * Item a praise or cancel request was sent for, kept apart from data because the holder may be
     * rebound to another item before the response arrives.
     */
    private GoldSearchBean praisedItem;

    /**
     * Count shown for the bound item: taken from the bean at bind time, then set to the praised
     * item's count plus or minus one in the callbacks.
     */
    private int praiseCount;

    /**
     * Without a tag, the tag view is hidden and the title gets a 26dp right margin with its other
     * margins zero. With a tag, spaces are removed from it and the title's left margin becomes
     * 5dp. Integer.valueOf throws NumberFormatException for a null or non-numeric praise count.
     * Writing the server's ispraise and iscollect into SPUtil on every bind overwrites any earlier
     * local flag for that id.
     */
    @Override
    public void bindViewData(final GoldSearchBean data, final int position, Activity mContext) {
        this.data = data;
        this.position = position;
        if (TextUtils.isEmpty(data.getTabsname())) {
            itemTv.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemGoldDecrTv.getLayoutParams();
            params.setMargins(0, 0, PxUtils.dip2px(mContext, 26), 0);
            itemGoldDecrTv.setLayoutParams(params);
        } else {
            itemTv.setVisibility(View.VISIBLE);
            itemTv.setText(data.getTabsname().replaceAll(" ", ""));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemGoldDecrTv.getLayoutParams();
            params.leftMargin = PxUtils.dip2px(mContext, 5);
            itemGoldDecrTv.setLayoutParams(params);
        }
        itemGoldSource.setText(data.getSource());
        itemGoldDecrTv.setText(data.getTitle());
        Glide.with(mContext).load("http://oss.example/" + data.getThumimg()).placeholder(R.mipmap.pro_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemGoldImg);
        itemGoldCollectTv.setText(data.getClicks());
        itemGoldZanTv.setText(data.getPraiseCount());
        praiseCount = Integer.valueOf(data.getPraiseCount());
        itemGoldLwTv.setText(data.getCommentCount());
        SPUtil.put("GOLDHB", "isPraise" + data.getId(), data.getIspraise());
        SPUtil.put("GOLDHB", "isCollect" + data.getId(), data.getIscollect());
        //0代表已经点赞，1是没有点赞
        if (data.getIspraise().equals("0")) {
            itemGoldZanIv.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldZanTv.setTextColor(mContext.getResources().getColor(R.color.yellow));
        } else if (data.getIspraise().equals("1")) {
            itemGoldZanIv.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldZanTv.setTextColor(mContext.getResources().getColor(R.color.light_black));
        }
    }


    /**
     * The content and comment areas both forward the clicked view and the position, and the
     * listener tells them apart by the view's id. Nothing happens if no listener is set.
     */
    @OnClick({R.id.item_linear_gold_lw, R.id.item_text_and_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_linear_gold_lw:
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onClick(view, position);
                }
                break;
            case R.id.item_text_and_img:
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onClick(view, position);
                }
                break;
        }
    }

    //点赞
    private void praise() {
        Map<String, Object> map = new HashMap<>();
        // praiseType, source and model are sent with the same fixed values for every praise from
        // this row.
        map.put("targetId", data.getId());
        map.put("praiseType", "1");
        map.put("source", "2");
        map.put("model", "1");
        praisedItem = data;
        goldHBPresenter.praise(map);
    }

    //取消点赞
    private void cancelPraise() {
        // Only the target id is sent to cancel.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        praisedItem = data;
        goldHBPresenter.cancelPraise(map);
    }


    /**
     * Runs after a praise request succeeds. It marks the praised item praised, raises its count (for
     * example 12 becomes 13) and broadcasts the new state so other lists showing the same id can
     * update. The row is redrawn only while this holder still shows that item.
     */
    @Override
    @Subscribe
    public void onSuccessPraise() {
        super.onSuccessPraise();
        SPUtil.put("GOLDHB", "isPraise" + praisedItem.getId(), "0");
        // Starts from the count the item was bound with, which these callbacks do not change on
        // the bean.
        int count = Integer.valueOf(praisedItem.getPraiseCount()) + 1;
        // Reference comparison: a holder rebound to another bean, even one with the same id, skips
        // the view updates.
        if (praisedItem == data) {
            praiseCount = count;
            itemGoldZanIv.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldZanTv.setText(String.valueOf(praiseCount));
            itemGoldZanTv.setTextColor(context.getResources().getColor(R.color.yellow));
        }
        // Posted even when the row was not redrawn, carrying the id, the new state "0" and the new
        // count.
        EventBus.getDefault().post(new GoldEvent("点赞", praisedItem.getId(), "0", String.valueOf(count)));
        // Re-enables the praise area that the click handler disabled.
        itemLinerGoldZan.setClickable(true);
    }

    /**
     * Mirror of onSuccessPraise. It marks the item not praised, lowers its count (for example 13
     * becomes 12) and posts "1" with the new count.
     */
    @Override
    public void onSuccessCancelPriase() {
        super.onSuccessCancelPriase();
        SPUtil.put("GOLDHB", "isPraise" + praisedItem.getId(), "1");
        int count = Integer.valueOf(praisedItem.getPraiseCount()) - 1;
        if (praisedItem == data) {
            praiseCount = count;
            itemGoldZanIv.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldZanTv.setText(String.valueOf(praiseCount));
            itemGoldZanTv.setTextColor(context.getResources().getColor(R.color.light_black));
        }
        EventBus.getDefault().post(new GoldEvent("点赞", praisedItem.getId(), "1", String.valueOf(count)));
        // Re-enables the praise area once the cancel has succeeded.
        itemLinerGoldZan.setClickable(true);
    }
}
