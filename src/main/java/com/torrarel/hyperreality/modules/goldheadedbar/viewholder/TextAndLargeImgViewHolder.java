/*
 * Shows one feed item with a large image and keeps its praise state in step with the server.
 * bindViewData fills the views from a GoldContentBean and copies its praise and collect flags into
 * SPUtil's "GOLDHB" store under keys built from the item id. A throttled tap on the praise area
 * reads that stored flag and sends either a praise or a cancel request through GoldHBPresenter,
 * remembering the bean in pendingData. When onSuccessPraise or onSuccessCancelPriase runs, the
 * holder writes the new flag, recomputes the count, repaints only if it is still bound to that
 * bean, and posts a GoldEvent. Taps on the item body and on itemLlLw go to onItemOnClickListener
 * with the bound position.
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

public class TextAndLargeImgViewHolder extends BaseViewHolder {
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
    /**
     * Bean from the latest bindViewData call; it is replaced whenever the holder is reused for
     * another row.
     */
    private GoldContentBean data;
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
    /**
     * Adapter position from the latest bind, passed to onItemOnClickListener.
     */
    private int position;
    /**
     * Bean whose praise request is in flight. It is kept apart from data because the holder can be
     * rebound to another row before the success callback runs, and the callback must update the
     * row that was tapped.
     */
    private GoldContentBean pendingData;
    private GoldHBPresenter goldHBPresenter;
    Activity context;

    public TextAndLargeImgViewHolder(ViewGroup parent, Activity context) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_large_img, parent, false));
        this.context = context;
        // Each holder owns its own presenter and passes itself as the view, so success callbacks
        // come back to this instance.
        goldHBPresenter = new GoldHBPresenter(context, this);
        // Runs once per holder, so one praise subscription serves every row later bound here; the
        // handler reads data at tap time instead of capturing it.
        initListener();
    }

    //按钮监听
    private void initListener() {

        // throttleFirst passes the first tap and drops the rest for one second: taps at 0 s, 0.3 s
        // and 1.2 s let through the ones at 0 s and 1.2 s.
        RxView.clicks(itemGoldLargeImgLlPraise)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A logged-out user is sent to LoginActivity and no request is made.
                        if (!HyperRApplication.getInstance().getIsLogout()) {
                            // The area stays unclickable until a success callback turns it back
                            // on, which blocks overlapping requests.
                            itemGoldLargeImgLlPraise.setClickable(false);
                            // The flag is read from SPUtil on each tap rather than from data,
                            // because the success callbacks update the store. "0" sends a cancel
                            // and "1" sends a praise; the default "2" for a missing key matches
                            // neither.
                            if (SPUtil.get("GOLDHB", "isPraise" + data.getId(), "2")
                                    .equals("0")) {
                                cancelPraise();
                            } else if (SPUtil.get("GOLDHB", "isPraise" + data.getId(), "2")
                                    .equals("1")) {
                                praise();
                            }
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
    }

    @Override
    public void bindViewData(GoldContentBean data, int position, Activity activity) {
        this.data = data;
        this.position=position;
        // Both branches set the title margins because the holder is reused: with no tab name the
        // tag is hidden and every title margin is zeroed, and otherwise the tag is shown and the
        // title gets a 5 dp left margin.
        if (TextUtils.isEmpty(data.getTabsname())) {
            itemTv.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemGoldLargeImgTitle.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            itemGoldLargeImgTitle.setLayoutParams(layoutParams);
        } else {
            itemTv.setVisibility(View.VISIBLE);
            // Every space is removed, so "a b" shows as "ab".
            itemTv.setText(data.getTabsname().replaceAll(" ", ""));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemGoldLargeImgTitle.getLayoutParams();
            layoutParams.leftMargin = PxUtils.dip2px(activity, 5);
            itemGoldLargeImgTitle.setLayoutParams(layoutParams);
        }

        // The thumbnail path is appended to a fixed host. The placeholder shows until the load
        // finishes, and DiskCacheStrategy.ALL caches both the source and the resized image on
        // disk.
        Glide.with(activity).load("http://oss.images.example/" + data.getThumimg()).placeholder(R.mipmap.header_pro_default).diskCacheStrategy(DiskCacheStrategy.ALL).into
                (itemGoldLargeImgIv);
        itemGoldLargeImgTitle.setText(data.getTitle());
        itemGoldLargeImgDescr.setText(data.getIntroduce());
        itemGoldLargeImgType.setText(data.getSource());
        itemGoldLargeImgCollectTv.setText(data.getClicks());
        itemGoldLargeImgTvPraise.setText(data.getPraiseCount());
        itemGoldLargeLwCountTv.setText(data.getCommentCount());
        // The stored flags are overwritten with the server's values on every bind, so the praise
        // tap handler acts on what was last bound.
        SPUtil.put("GOLDHB", "isPraise" + data.getId(), data.getIspraise());
        SPUtil.put("GOLDHB", "isCollect" + data.getId(), data.getIscollect());
        // "0" is drawn as praised (likes icon, yellow count) and "1" as not praised; these match
        // the flags the success callbacks write.
        if (data.getIspraise().equals("0")) {
            itemGoldLargeImgIvPraise.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldLargeImgTvPraise.setTextColor(activity.getResources().getColor(R.color.yellow));
        } else if (data.getIspraise().equals("1")) {
            itemGoldLargeImgIvPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldLargeImgTvPraise.setTextColor(activity.getResources().getColor(R.color.light_black));
        }
    }
    /**
     * Both ids forward the same call, and the listener tells them apart by the view's id.
     */
    @OnClick({R.id.item_gold_text_large_img, R.id.item_ll_lw})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.item_gold_text_large_img:
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onClick(view, position);
                }
                break;
            case R.id.item_ll_lw:
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onClick(view, position);
                }
                break;
            default:
                break;
        }
    }

    //点赞
    private void praise() {
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("targetId", data.getId());
        // The request sends fixed values alongside the item id.
        mHashMap.put("praiseType", "1");
        mHashMap.put("source", "2");
        mHashMap.put("model", "1");
        // The bean is recorded before the request, so the success callback knows which item it
        // answers.
        pendingData = data;
        goldHBPresenter.praise(mHashMap);
    }

    //取消点赞
    private void cancelPraise() {
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("targetId", data.getId());
        pendingData = data;
        goldHBPresenter.cancelPraise(mHashMap);
    }

    //点赞成功
    @Override
    @Subscribe
    public void onSuccessPraise() {
        super.onSuccessPraise();
        // pendingData is read once here, so the flag, the count and the event all refer to the
        // same bean.
        GoldContentBean praised = pendingData;
        SPUtil.put("GOLDHB", "isPraise" + praised.getId(), "0");
        // The count is taken from the praised bean, which MyGoldHBFragment's GoldEvent handler
        // updates. A bound "5" shows "6". getPraiseCount must hold a decimal integer, or
        // Integer.valueOf throws NumberFormatException.
        int count = Integer.valueOf(praised.getPraiseCount()) + 1;
        // Reference equality: if the holder now shows another bean, only the store and the event
        // are updated, so that other row is not repainted.
        if (praised == data) {
            itemGoldLargeImgIvPraise.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldLargeImgTvPraise.setText(String.valueOf(count));
            itemGoldLargeImgTvPraise.setTextColor(context.getResources().getColor(R.color.yellow));
        }
        //修改为已点赞状态
        EventBus.getDefault().post(new GoldEvent("点赞", praised.getId(), "0", String.valueOf(count)));
        // Turns the praise area back on after it was disabled in the tap handler.
        itemGoldLargeImgLlPraise.setClickable(true);
    }

    //取消点赞成功
    @Override
    @Subscribe
    public void onSuccessCancelPriase() {
        super.onSuccessCancelPriase();
        GoldContentBean cancelled = pendingData;
        // "1" marks the item as not praised, so the next tap sends a praise.
        SPUtil.put("GOLDHB", "isPraise" + cancelled.getId(), "1");
        // A bound "5" gives 4. The same decimal-string requirement applies as for the praise count
        // above.
        int count = Integer.valueOf(cancelled.getPraiseCount()) - 1;
        // Repaints only when the holder is still bound to the cancelled bean.
        if (cancelled == data) {
            itemGoldLargeImgIvPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldLargeImgTvPraise.setText(String.valueOf(count));
            itemGoldLargeImgTvPraise.setTextColor(context.getResources().getColor(R.color.light_black));
        }
        //修改为未点赞状态
        EventBus.getDefault().post(new GoldEvent("点赞", cancelled.getId(), "1", String.valueOf(count)));
        itemGoldLargeImgLlPraise.setClickable(true);
    }
}
