/*
 * Shows one text-and-image item (optional tab label, title, source, thumbnail, click, praise and
 * comment counts) and lets a logged-in user praise it or withdraw the praise. bindViewData fills
 * the views and writes the item's praise and collect flags into SPUtil's "GOLDHB" store, keyed by
 * item id. The throttled praise click reads that flag back to choose praise or cancelPraise, which
 * snapshot the item and count into pendingData and pendingCount before calling GoldHBPresenter.
 * The success callbacks then update the store, refresh the views only if the holder still shows
 * the same item, post a GoldEvent and re-enable the praise button.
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
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldContentBean;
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

public class TextAndImgViewHolder extends BaseViewHolder {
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
     * The item currently shown; recycling replaces it on every bindViewData call, which is why
     * praise responses compare against it.
     */
    private GoldContentBean data;
    Activity context;
    private int position;
    private GoldHBPresenter goldHBPresenter;
    /**
     * Parsed from data.getPraiseCount() in bindViewData and changed only by the success callbacks.
     */
    private int praiseCount;
    /**
     * pendingData and pendingCount record which item and count a request was sent for, so the
     * response updates that item even if the holder has since been rebound.
     */
    private GoldContentBean pendingData;
    private int pendingCount;

    public TextAndImgViewHolder(ViewGroup itemView, Activity context) {
        super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_gold_tv_img, itemView, false));
        this.context = context;
        // One presenter per holder, with this holder passed in as the receiver of its results.
        goldHBPresenter = new GoldHBPresenter(context,this);
        // Relies on itemLinerGoldZan being bound by the time the superclass constructor returns.
        initListener();
    }

    private void initListener() {
        // throttleFirst passes only the first click in each one-second window, so taps at 0 s, 0.4
        // s and 1.2 s trigger two calls.
        RxView.clicks(itemLinerGoldZan).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    // The button stays disabled until a success callback re-enables it.
                    itemLinerGoldZan.setClickable(false);
                    // A flag of "0" means praised and "1" means not praised; a missing flag reads
                    // as "2", which matches neither branch, so no request is sent.
                    if (SPUtil.get("GOLDHB", "isPraise" + data.getId(), "2").equals("0")) {//已点赞，取消
                        cancelPraise();
                    } else if (SPUtil.get("GOLDHB", "isPraise" + data.getId(), "2").equals("1")) {//未点赞，点赞
                        praise();
                    }
                } else {
                    // Logged-out users are sent to LoginActivity instead of sending a request.
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void bindViewData(GoldContentBean data, int position, Activity context) {
        this.data = data;
        this.position = position;
        // With no tab name, the label is hidden and the title gets a 26dp right margin and zero
        // left margin; otherwise only the left margin is set, to 5dp.
        if (TextUtils.isEmpty(data.getTabsname())) {
            itemTv.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = itemGoldDecrTv.getLayoutParams();
            ((LinearLayout.LayoutParams) layoutParams).setMargins(0, 0, PxUtils.dip2px(context, 26), 0);
            itemGoldDecrTv.setLayoutParams(layoutParams);
        } else {
            itemTv.setVisibility(View.VISIBLE);
            // All spaces are removed, not just the outer ones, so "Hot News" shows as "HotNews".
            itemTv.setText(data.getTabsname().replaceAll(" ", ""));//去除多余空格
            ViewGroup.LayoutParams layoutParams = itemGoldDecrTv.getLayoutParams();
            ((LinearLayout.LayoutParams) layoutParams).leftMargin = PxUtils.dip2px(context, 5);
            itemGoldDecrTv.setLayoutParams(layoutParams);
        }
        itemGoldSource.setText(data.getSource());
        itemGoldDecrTv.setText(data.getTitle());
        // The thumbnail URL is a fixed host prefix plus getThumimg(), and pro_default shows while
        // it loads.
        Glide.with(context)
                .load("http://oss.sample-host.example/" + data.getThumimg())
                .placeholder(R.mipmap.pro_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemGoldImg);
        itemGoldCollectTv.setText(data.getClicks());
        itemGoldZanTv.setText(data.getPraiseCount());
        // Integer.valueOf throws NumberFormatException if the praise count is empty or not
        // numeric.
        praiseCount = Integer.valueOf(data.getPraiseCount());
        itemGoldLwTv.setText(data.getCommentCount());
        //保存点赞状态
        SPUtil.put("GOLDHB", "isPraise" + data.getId(), data.getIspraise());
        //保存收藏状态
        SPUtil.put("GOLDHB", "isCollect" + data.getId(), data.getIscollect());
        //展示点赞状态
        if (data.getIspraise().equals("0")) {//已点,未取消点赞
            // Values other than "0" and "1" leave the icon and color the recycled view already
            // had.
            itemGoldZanIv.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldZanTv.setTextColor(context.getResources().getColor(R.color.yellow));
        } else if (data.getIspraise().equals("1")) {//未点,未点赞
            itemGoldZanIv.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldZanTv.setTextColor(context.getResources().getColor(R.color.light_black));
        }
    }


    @OnClick({R.id.item_text_and_img, R.id.item_linear_gold_lw})
    public void onClick(View view) {
        // Both ids forward to onItemOnClickListener with the bound position, and nothing happens
        // when no listener is set.
        switch (view.getId()) {
            case R.id.item_text_and_img:
                if (onItemOnClickListener != null)
                    onItemOnClickListener.onClick(view,position);
                break;
            case R.id.item_linear_gold_lw:
                if (onItemOnClickListener != null)
                    onItemOnClickListener.onClick(view,position);
                break;
        }
    }

    /**
     * 点赞
     */
    private void praise() {
        // The extra fields are fixed constants sent with every praise request, while cancelPraise
        // sends only targetId.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        map.put("praiseType", "1");
        map.put("source", "2");
        map.put("model", "1");
        // The snapshot is taken before the request, so the callback adds or subtracts from the
        // count as it was at tap time.
        pendingData = data;
        pendingCount = praiseCount;
        goldHBPresenter.praise(map);
    }

    /**
     * 取消点赞
     */
    private void cancelPraise() {
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        pendingData = data;
        pendingCount = praiseCount;
        goldHBPresenter.cancelPraise(map);
    }

    @Override
    @Subscribe
    public void onSuccessPraise() {
        super.onSuccessPraise();
        SPUtil.put("GOLDHB", "isPraise" + pendingData.getId(), "0");//保存点赞状态
        // If 12 was shown at tap time, pendingCount becomes 13, and the views show 13 only when
        // pendingData is still the very object that is bound.
        pendingCount+=1;
        if (pendingData == data) {
            praiseCount = pendingCount;
            itemGoldZanIv.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldZanTv.setText(String.valueOf(praiseCount));
            itemGoldZanTv.setTextColor(context.getResources().getColor(R.color.yellow));
        }
        // The event is posted even when the holder has moved on to another item, carrying the id,
        // the new flag "0" and the new count for any subscribers.
        EventBus.getDefault().post(new GoldEvent("点赞", pendingData.getId(), "0",String.valueOf(pendingCount)));
        // Re-enables the button that was disabled on click.
        itemLinerGoldZan.setClickable(true);
    }

    @Override
    @Subscribe
    public void onSuccessCancelPriase() {
        super.onSuccessCancelPriase();
        SPUtil.put("GOLDHB", "isPraise" + pendingData.getId(), "1");//保存点赞状态
        // The reverse of onSuccessPraise: a count of 13 at tap time becomes 12, and the stored
        // flag becomes "1".
        pendingCount-=1;
        if (pendingData == data) {
            praiseCount = pendingCount;
            itemGoldZanIv.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldZanTv.setText(String.valueOf(praiseCount));
            itemGoldZanTv.setTextColor(context.getResources().getColor(R.color.light_black));
        }
        // Posts the same kind of event, with flag "1" and the decremented count.
        EventBus.getDefault().post(new GoldEvent("点赞", pendingData.getId(), "1",String.valueOf(pendingCount)));
        itemLinerGoldZan.setClickable(true);
    }

}
