/*
 * Shows one collected article with text and an image in a list row, and handles the row's taps, a
 * praise toggle and a select mode. bindViewData copies the bean's text, counts and praise state
 * onto the views, and also writes the praise and collect flags to SPUtil under keys ending in the
 * item id. The praise tap reads that flag back to choose between praising and cancelling through
 * GoldHBPresenter, and each success callback updates the flag, the local counter and the views,
 * then posts a GoldEvent. When status is "visible", a tap toggles the bean's select flag and posts
 * GoldCTEventBus instead of calling the item listener. bindViewData must run before any tap,
 * because the handlers read data2 and status.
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

public class CTTextAndImgViewHolder extends CTBaseViewHolder {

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
    @BindView(R.id.item_linear_gold_zan)
    LinearLayout itemLinerGoldZan;
    @BindView(R.id.item_gold_source)
    TextView itemGoldSource;
    @BindView(R.id.item_linear_gold_lw)
    LinearLayout itemLinearGoldLw;
    @BindView(R.id.item_gold_lw_iv)
    ImageView itemGoldLwIv;
    @BindView(R.id.item_gold_lw_tv)
    TextView itemGoldLwTv;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.fl_item)
    FrameLayout flItem;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    /**
     * Used to start the login screen and to read colours in the success callbacks, which have no
     * activity parameter.
     */
    Activity context;
    /**
     * Adapter position from the last bind, passed to the item listener on a tap.
     */
    private int position2;
    /**
     * The bean from the last bind; it stays null until bindViewData runs, and every tap handler
     * reads it.
     */
    private GoldMyCollectBean data2;
    /**
     * The literal "visible" turns on select mode; any other value, null included, means a normal
     * item.
     */
    private String status;
    private GoldHBPresenter goldHBPresenter;
    /**
     * Local counter seeded from the bean on each bind and moved by one in each success callback;
     * the bean itself is not updated.
     */
    private int praiseCount;

    public CTTextAndImgViewHolder(ViewGroup parent, Activity context) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_tv_img, parent, false));
        this.context = context;
        // The presenter is given this holder, which overrides the success callbacks at the end of
        // the class.
        goldHBPresenter = new GoldHBPresenter(context, this);
        // Runs once per holder, not once per bind; the listener reads data2 when a tap happens, so
        // it always acts on the item bound most recently.
        initListener();
    }

    private void initListener() {
        // throttleFirst lets only the first tap in each one-second window through.
        // setClickable(false) then blocks further taps until a success callback or the next bind
        // turns the control back on.
        RxView.clicks(itemLinerGoldZan)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A logged-out user is sent to the login screen, and no request is made.
                        if (!HyperRApplication.getInstance().getIsLogout()) {
                            itemLinerGoldZan.setClickable(false);
                            // Flag "0" means already praised (bindViewData shows the liked icon
                            // for it), so the tap cancels; "1" praises. The default "2", returned
                            // when nothing is stored, matches neither branch, so the tap only
                            // disables the control.
                            if (SPUtil.get("GOLDHB", "isPraise" + data2.getId(), "2").equals("0")) {
                                cancelPraise();
                            } else if (SPUtil.get("GOLDHB", "isPraise" + data2.getId(), "2").equals("1")) {
                                praise();
                            }
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
    }

    @Override
    public void bindViewData(GoldMyCollectBean data, int position, Activity activity, String status) {
        this.data2 = data;
        this.position2 = position;
        this.status = status;
        // An empty or null tag name hides the tag label. setMargins then overwrites all four
        // margins of the title, clearing any left margin left on this recycled view by an earlier
        // bind and setting a 26dp right margin.
        if (TextUtils.isEmpty(data.getTabsname())) {
            itemTv.setVisibility(View.GONE);
            //设置间隔
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemGoldDecrTv.getLayoutParams();
            layoutParams.setMargins(0, 0, PxUtils.dip2px(activity, 26), 0);
            itemGoldDecrTv.setLayoutParams(layoutParams);
        } else {
            itemTv.setVisibility(View.VISIBLE);
            // Spaces are removed before display, so "Tech News" shows as "TechNews".
            itemTv.setText(data.getTabsname().replaceAll(" ", ""));
            //设置间隔
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemGoldDecrTv.getLayoutParams();
            layoutParams.leftMargin = PxUtils.dip2px(activity, 5);
            itemGoldDecrTv.setLayoutParams(layoutParams);
        }

        itemGoldSource.setText(data.getSource());
        itemGoldDecrTv.setText(data.getTitle());
        Glide.with(activity).load("http://images.example/" + data.getThumimg()).placeholder(R.mipmap.pro_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemGoldImg);
        itemGoldCollectTv.setText(data.getClicks());
        itemGoldZanTv.setText(data.getPraiseCount());
        // Parsed so the callbacks can count up or down; for example, "12" gives 12. A string that
        // is not a decimal integer throws NumberFormatException at this point.
        praiseCount = Integer.valueOf(data.getPraiseCount());
        itemGoldLwTv.setText(data.getCommentCount());
        // The server's flags are stored where the click handler reads them, and each bind
        // overwrites whatever an earlier success callback wrote for this id.
        SPUtil.put("GOLDHB", "isPraise" + data.getId(), data.getIspraise());
        SPUtil.put("GOLDHB", "isCollect" + data.getId(), data.getIscollect());
        // Each bind turns the praise control back on, whatever an earlier tap on this recycled
        // view left it as.
        itemLinerGoldZan.setClickable(true);
        // "0" gives the yellow liked icon and "1" the grey unliked one; any other value leaves the
        // icon and colour from the previous bind.
        if (data.getIspraise().equals("0")) {
            itemGoldZanIv.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldZanTv.setTextColor(activity.getResources().getColor(R.color.yellow));
        } else if (data.getIspraise().equals("1")) {
            itemGoldZanIv.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldZanTv.setTextColor(activity.getResources().getColor(R.color.light_black));
        }
        if ("visible".equals(status)) {
            rlSelect.setVisibility(View.VISIBLE);
            //设置间隔
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemTextAndImg.getLayoutParams();
            // While the selector is shown, a negative right margin of 40dp moves the content row's
            // right edge 40dp past its parent's; the other branch resets it to 0.
            layoutParams.rightMargin = PxUtils.dip2px(activity, -40);
            itemTextAndImg.setLayoutParams(layoutParams);
            // The selector icon follows the bean's own select flag, so a selection stays correct
            // when this view is recycled and rebound.
            if (this.data2.isSelect()) {
                ivSelect.setBackgroundResource(R.drawable.my_fc_download_select);
            } else {
                ivSelect.setBackgroundResource(R.drawable.select_all);
            }
        } else {
            rlSelect.setVisibility(View.GONE);
            //设置间隔
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemTextAndImg.getLayoutParams();
            layoutParams.rightMargin = PxUtils.dip2px(activity, 0);
            itemTextAndImg.setLayoutParams(layoutParams);
        }
    }

    @OnClick({R.id.fl_item, R.id.item_linear_gold_lw})
    public void onClick(View view) {
        // Both ids take the same path; any other id is ignored.
        switch (view.getId()) {
            case R.id.fl_item:
            case R.id.item_linear_gold_lw:
                setItemClick(view);
                break;
        }
    }

    @Subscribe
    public void setItemClick(View v) {
        // In select mode the tap flips data2's select flag and icon, then posts GoldCTEventBus.
        // Otherwise it calls onItemOnClickListener with position2, and does nothing when that
        // listener is null.
        if ("visible".equals(status)) {
            if (!data2.isSelect()) {
                data2.setSelect(true);
                ivSelect.setBackgroundResource(R.drawable.my_fc_download_select);
            } else {
                data2.setSelect(false);
                ivSelect.setBackgroundResource(R.drawable.select_all);
            }
            EventBus.getDefault().post(new GoldCTEventBus("大图"));
        } else if (onItemOnClickListener != null) {
            onItemOnClickListener.onClick(v, position2);
        }
    }

    private void praise() {
        // targetId is the bound item's id; the other three parameters are fixed strings sent with
        // every praise.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data2.getId());
        map.put("praiseType", "1");
        map.put("source", "2");
        map.put("model", "1");
        goldHBPresenter.praise(map);
        itemLinerGoldZan.setClickable(false);
    }

    private void cancelPraise() {
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data2.getId());
        goldHBPresenter.cancelPraise(map);
        itemLinerGoldZan.setClickable(false);
    }

    @Subscribe
    @Override
    public void onSuccessPraise() {
        // Example: with praiseCount 12 the label becomes "13" and the stored flag "0", so the next
        // tap cancels. The GoldEvent carries the id, the new flag and the new count for EventBus
        // subscribers.
        super.onSuccessPraise();
        itemGoldZanIv.setBackgroundResource(R.drawable.headline_likes_icon);
        SPUtil.put("GOLDHB", "isPraise" + data2.getId(), "0");
        praiseCount++;
        itemGoldZanTv.setText(String.valueOf(praiseCount));
        itemGoldZanTv.setTextColor(context.getResources().getColor(R.color.yellow));
        EventBus.getDefault().post(new GoldEvent("点赞", data2.getId(), "0", String.valueOf(praiseCount)));
        // The control is turned back on only after the flag and counter are written, so the next
        // tap reads the updated state.
        itemLinerGoldZan.setClickable(true);
    }


    @Subscribe
    @Override
    public void onSuccessCancelPriase() {
        super.onSuccessCancelPriase();
        itemGoldZanIv.setBackgroundResource(R.drawable.headline_nonlikes_icon);
        SPUtil.put("GOLDHB", "isPraise" + data2.getId(), "1");
        // Mirror of onSuccessPraise: 13 becomes 12, and the stored flag goes back to "1", so the
        // next tap praises again.
        praiseCount--;
        itemGoldZanTv.setText(String.valueOf(praiseCount));
        itemGoldZanTv.setTextColor(context.getResources().getColor(R.color.light_black));
        EventBus.getDefault().post(new GoldEvent("点赞", data2.getId(), "1", String.valueOf(praiseCount)));
        itemLinerGoldZan.setClickable(true);
    }
}
