/*
 * Shows one saved headline item as a list row with a large thumbnail, an optional tag, text,
 * counts, a praise toggle and a selection checkbox. bindViewData fills the row from a
 * GoldMyCollectBean and writes the item's praise and collect flags to SPUtil under keys built from
 * the item id. A praise tap reads that stored flag to choose between praise and cancel, and asks
 * GoldHBPresenter to send the request. The presenter later calls onSuccessPraise or
 * onSuccessCancelPriase on this holder. In selection mode ("visible" status), taps toggle the
 * bean's select flag and post a GoldCTEventBus; otherwise they go to onItemOnClickListener.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.GoldEvent;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyCollectBean;
import com.torrarel.hyperreality.modules.goldheadedbar.presenter.GoldHBPresenter;
import com.torrarel.hyperreality.modules.login.view.LoginActivity;
import com.torrarel.hyperreality.modules.mine.bean.GoldCTEventBus;
import com.torrarel.hyperreality.utils.PxUtils;
import com.torrarel.hyperreality.utils.SPUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class CTTextAndLargeImgViewHolder extends CTBaseViewHolder {

    @BindView(R.id.item_gold_large_img_iv)
    ImageView itemGoldLargeImgIv;
    @BindView(R.id.item_gold_large_img_title)
    TextView itemGoldLargeImgTitle;
    @BindView(R.id.item_gold_large_img_descr)
    TextView itemGoldLargeImgDescr;
    @BindView(R.id.item_gold_large_img_type)
    TextView itemGoldLargeImgType;
    @BindView(R.id.item_gold_large_img_collect_tv)
    TextView itemGoldLargeImgCollectTv;
    @BindView(R.id.item_gold_text_large_img)
    LinearLayout itemGoldTextLargeImg;
    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.item_gold_large_img_iv_praise)
    ImageView itemGoldLargeImgIvPraise;
    @BindView(R.id.item_gold_large_img_tv_praise)
    TextView itemGoldLargeImgTvPraise;
    @BindView(R.id.item_gold_large_img_ll_praise)
    LinearLayout itemGoldLargeImgLlPraise;
    @BindView(R.id.item_gold_large_lw_iv)
    ImageView itemGoldLargeLwIv;
    @BindView(R.id.item_gold_large_lw_count_tv)
    TextView itemGoldLargeLwCountTv;
    @BindView(R.id.item_ll_lw)
    LinearLayout itemLlLw;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.fl_item)
    FrameLayout flItem;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;

    /**
     * Item currently shown; replaced on every bindViewData because the row is reused for other
     * items.
     */
    private GoldMyCollectBean data;
    private boolean isShow = false;
    private int position;
    /**
     * "visible" puts the row into selection mode; any other value, including null, is normal mode.
     */
    private String status;
    private GoldHBPresenter goldHBPresenter;
    Activity context;
    /**
     * Numeric copy of the bean's praise count, used as the base for the +1 or -1 after a praise
     * request succeeds.
     */
    private int praiseCount;
    /**
     * Item and count captured when a praise request is sent, so the callback updates the item that
     * was tapped even if the row has since been rebound to another item.
     */
    private GoldMyCollectBean pendingData;
    private int pendingCount;


    /**
     * The presenter gets this holder as its view, which is how its success callbacks arrive here.
     * The praise listener is attached once per holder, not once per bind.
     */
    public CTTextAndLargeImgViewHolder(ViewGroup parent, Activity context) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_large_img, parent, false));
        this.context = context;
        this.goldHBPresenter = new GoldHBPresenter(context, this);
        initListener();
    }

    private void initListener() {
        //点赞
        RxView.clicks(itemGoldLargeImgLlPraise).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!HyperRApplication.getInstance().getIsLogout()) {
                    // The row stays unclickable until a success callback sets it back, so a second
                    // request cannot start while one is pending.
                    itemGoldLargeImgLlPraise.setClickable(false);
                    // Stored "0" means already praised, so the tap cancels; "1" means not praised,
                    // so the tap praises. A missing key reads as "2", which matches neither
                    // branch.
                    if (SPUtil.get("GOLDHB", "isPraise" + data.getId(), "2").equals("0")) {
                        cancelPraise();
                    } else if (SPUtil.get("GOLDHB", "isPraise" + data.getId(), "2").equals("1")) {
                        praise();
                    }

                } else {
                    // A logged-out user is sent to the login screen instead of making a request.
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });
    }

    @Override
    public void bindViewData(final GoldMyCollectBean data, int position, final Activity activity, final String status) {

        this.data = data;
        this.position = position;
        this.status = status;

        // With no tag, the tag view is hidden and the title's margins are zeroed so it starts at
        // the left edge. Otherwise the title gets a 5 dp left gap from the tag.
        if (TextUtils.isEmpty(data.getTabsname())) {
            this.itemTv.setVisibility(View.GONE);
            this.itemTv.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemGoldLargeImgTitle.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            itemGoldLargeImgTitle.setLayoutParams(layoutParams);
        } else {
            this.itemTv.setVisibility(View.VISIBLE);
            // Every space is removed from the tag, so "A B" shows as "AB".
            itemTv.setText(data.getTabsname().replaceAll(" ", ""));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemGoldLargeImgTitle.getLayoutParams();
            layoutParams.leftMargin = PxUtils.dip2px(activity, 5);
            itemGoldLargeImgTitle.setLayoutParams(layoutParams);
        }

        // The thumbnail path is appended to a fixed base URL. The placeholder shows while loading,
        // and ALL keeps both the source image and the resized image in the disk cache.
        Glide.with(activity)
                .load("http://img.example/" + data.getThumimg())
                .placeholder(R.mipmap.header_pro_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemGoldLargeImgIv);
        itemGoldLargeImgTitle.setText(data.getTitle());
        itemGoldLargeImgDescr.setText(data.getIntroduce());
        itemGoldLargeImgType.setText(data.getSource());
        itemGoldLargeImgCollectTv.setText(data.getClicks());
        itemGoldLargeImgTvPraise.setText(data.getPraiseCount());
        // Integer.valueOf throws NumberFormatException if the praise count is not a plain integer
        // string.
        praiseCount = Integer.valueOf(data.getPraiseCount());
        itemGoldLargeLwCountTv.setText(data.getCommentCount());
        // The bean's flags overwrite whatever was stored for this id, so each bind resets the
        // click handler to the bean's state.
        SPUtil.put("GOLDHB", "isPraise" + data.getId(), data.getIspraise());
        SPUtil.put("GOLDHB", "isCollect" + data.getId(), data.getIscollect());
        //ispraise状态: 0已点赞 1未点赞
        if (data.getIspraise().equals("0")) {
            itemGoldLargeImgIvPraise.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldLargeImgTvPraise.setTextColor(activity.getResources().getColor(R.color.yellow));

        } else if (data.getIspraise().equals("1")) {
            itemGoldLargeImgIvPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldLargeImgTvPraise.setTextColor(activity.getResources().getColor(R.color.light_black));
        }

        // Selection mode shows the checkbox area, and the -40 dp right margin lets the content
        // extend past its normal right edge.
        if ("visible".equals(status)) {
            rlSelect.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemGoldTextLargeImg.getLayoutParams();
            layoutParams.rightMargin = PxUtils.dip2px(activity, -40);
            itemGoldTextLargeImg.setLayoutParams(layoutParams);
            // The icon is set from the bean's flag so a reused row shows this item's selection
            // state, not the previous one's.
            if (this.data.isSelect()) {
                ivSelect.setBackgroundResource(R.drawable.my_fc_download_select);
            } else {
                ivSelect.setBackgroundResource(R.drawable.select_all);
            }
        } else {
            // Normal mode hides the checkbox area and puts the right margin back to 0.
            rlSelect.setVisibility(View.GONE);
            rlSelect.setSelected(false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemGoldTextLargeImg.getLayoutParams();
            layoutParams.rightMargin = PxUtils.dip2px(activity, 0);
            itemGoldTextLargeImg.setLayoutParams(layoutParams);
        }


    }


    /**
     * The body and the comment area both go through setItemClick, so they behave the same.
     */
    @OnClick({R.id.fl_item, R.id.item_ll_lw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_item://正文
            case R.id.item_ll_lw://评论
                setItemClick(view);
                break;
        }
    }

    @Subscribe
    public void setItemClick(View view) {
        // In selection mode the tap flips the select flag and icon, then posts GoldCTEventBus so
        // other code can react to the change. In normal mode the view and bound position go to
        // onItemOnClickListener, if one is set.
        if ("visible".equals(status)) {
            if (!data.isSelect()) {
                data.setSelect(true);
                ivSelect.setBackgroundResource(R.drawable.my_fc_download_select);
            } else {
                data.setSelect(false);
                ivSelect.setBackgroundResource(R.drawable.select_all);
            }
            EventBus.getDefault().post(new GoldCTEventBus("小图"));
        } else {
            if (onItemOnClickListener != null) {
                onItemOnClickListener.onClick(view, position);
            }
        }

    }

    private void praise() {
        // Only targetId varies; the other three entries are fixed codes.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        map.put("praiseType", "1");
        map.put("source", "2");
        map.put("model", "1");
        // The item and count are captured before the presenter is called, so they are set before
        // the callback can read them.
        pendingData = data;
        pendingCount = praiseCount;
        goldHBPresenter.praise(map);
    }

    private void cancelPraise() {
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        pendingData = data;
        pendingCount = praiseCount;
        goldHBPresenter.cancelPraise(map);
    }

    /**
     * Stores "0" so the next click cancels the praise. It then increments the count captured with
     * the request and posts a GoldEvent carrying the new count; the row shows it only if it is
     * still bound to the praised item. The row is made clickable again last.
     */
    @Subscribe
    @Override
    public void onSuccessPraise() {
        super.onSuccessPraise();
        int count = pendingCount + 1;
        SPUtil.put("GOLDHB", "isPraise" + pendingData.getId(), "0");
        // This compares references: the row counts as still bound only if it holds the same bean
        // object that was praised.
        if (pendingData == data) {
            praiseCount = count;
            itemGoldLargeImgIvPraise.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldLargeImgTvPraise.setText(String.valueOf(praiseCount));
            itemGoldLargeImgTvPraise.setTextColor(context.getResources().getColor(R.color.yellow));
        }
        EventBus.getDefault().post(new GoldEvent("点赞", pendingData.getId(), "0", String.valueOf(count)));
        itemGoldLargeImgLlPraise.setClickable(true);
    }


    @Subscribe
    @Override
    public void onSuccessCancelPriase() {
        super.onSuccessCancelPriase();
        int count = pendingCount - 1;
        SPUtil.put("GOLDHB", "isPraise" + pendingData.getId(), "1");
        if (pendingData == data) {
            praiseCount = count;
            itemGoldLargeImgIvPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldLargeImgTvPraise.setText(String.valueOf(praiseCount));
            itemGoldLargeImgTvPraise.setTextColor(context.getResources().getColor(R.color.light_black));
        }
        EventBus.getDefault().post(new GoldEvent("点赞", pendingData.getId(), "1", String.valueOf(count)));
        itemGoldLargeImgLlPraise.setClickable(true);
    }
}
