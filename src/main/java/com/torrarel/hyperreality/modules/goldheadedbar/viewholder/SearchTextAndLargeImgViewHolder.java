/*
 * Shows one search result in a large-image layout with a tag, title, introduction, source, and
 * click, praise and comment counts, and lets a logged-in user praise or unpraise it. bindViewData
 * fills the row and stores the server's praise state in SPUtil under "isPraise" plus the id. The
 * throttled click handler reads that entry to choose which request to send. GoldHBPresenter sends
 * it and calls back onSuccessPraise or onSuccessCancelPriase on this holder, which redraw the
 * praise icon and count from the currently bound item, update the stored state and post a
 * GoldEvent. Taps on the content area and the comment area go to the list's item listener.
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

public class SearchTextAndLargeImgViewHolder extends SearchBaseViewHolder {
    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.item_gold_large_img_iv)
    ImageView itemGoldLargeImgIv;
    @BindView(R.id.item_gold_large_img_title)
    TextView itemGoldLargeImgTitle;
    @BindView(R.id.item_gold_large_img_descr)
    TextView itemGoldLargeImgDescr;
    @BindView(R.id.item_gold_text_large_img)
    LinearLayout itemGoldTextLargeImg;
    @BindView(R.id.item_gold_large_img_type)
    TextView itemGoldLargeImgType;
    @BindView(R.id.item_gold_large_img_collect_tv)
    TextView itemGoldLargeImgCollectTv;
    @BindView(R.id.item_gold_large_img_tv_praise)
    TextView itemGoldLargeImgTvPraise;
    @BindView(R.id.item_gold_large_img_iv_praise)
    ImageView itemGoldLargeImgIvPraise;
    @BindView(R.id.item_gold_large_img_ll_praise)
    LinearLayout itemGoldLargeImgLlPraise;
    @BindView(R.id.item_gold_large_lw_iv)
    ImageView itemGoldLargeLwIv;
    @BindView(R.id.item_gold_large_lw_count_tv)

    TextView itemGoldLargeLwCountTv;
    @BindView(R.id.item_ll_lw)
    LinearLayout itemLlLw;

    /**
     * Activity used to start the login screen and to read colours in the callbacks; inside
     * bindViewData, the context parameter hides this field.
     */
    Activity context;
    private GoldHBPresenter goldHBPresenter;

    /**
     * The presenter gets this holder as its callback target, so its success callbacks arrive here.
     */
    public SearchTextAndLargeImgViewHolder(ViewGroup viewGroup, Activity mcontext) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gold_large_img, viewGroup, false));
        this.context = mcontext;
        goldHBPresenter = new GoldHBPresenter(context, this);
        initListener();
    }

    /**
     * throttleFirst passes only the first click in each one-second window. A stored "0" leads to
     * cancelPraise and "1" leads to praise; a missing entry reads as "2" and matches neither. When
     * the user is logged out, the click opens LoginActivity instead.
     */
    private void initListener() {
        RxView.clicks(itemGoldLargeImgLlPraise)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!HyperRApplication.getInstance().getIsLogout()) {
                            // Stays unclickable until a success callback re-enables it, so taps
                            // are ignored while a request is pending.
                            itemGoldLargeImgLlPraise.setClickable(false);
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
     * Adapter position from the last bind, passed to onItemOnClickListener.
     */
    private int position;
    /**
     * Item last bound. The click handler and both callbacks read it when they run, not when the
     * request was sent.
     */
    private GoldSearchBean data;


    /**
     * Without a tag, the tag view is hidden and all title margins are zero. With a tag, spaces are
     * stripped from it and the title gets a 5dp left margin. The server's praise and collect flags
     * overwrite the SPUtil entries for this id on every bind. An ispraise other than "0" or "1"
     * leaves the icon and colour from the previous item this holder showed.
     */
    @Override
    public void bindViewData(GoldSearchBean goldSearchBean, int position, Activity context) {
        this.data = goldSearchBean;
        this.position = position;
        if (TextUtils.isEmpty(goldSearchBean.getTabsname())) {
            itemTv.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemGoldLargeImgTitle.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            itemGoldLargeImgTitle.setLayoutParams(params);
        } else {
            itemTv.setVisibility(View.VISIBLE);
            itemTv.setText(goldSearchBean.getTabsname().replaceAll(" ", ""));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemGoldLargeImgTitle.getLayoutParams();
            params.leftMargin = PxUtils.dip2px(context, 5);
            itemGoldLargeImgTitle.setLayoutParams(params);
        }
        Glide.with(context).load("http://oss.example/" + goldSearchBean.getThumimg()).placeholder(R.mipmap.header_pro_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemGoldLargeImgIv);
        itemGoldLargeImgTitle.setText(goldSearchBean.getTitle());
        itemGoldLargeImgDescr.setText(goldSearchBean.getIntroduce());
        itemGoldLargeImgType.setText(goldSearchBean.getSource());
        itemGoldLargeImgCollectTv.setText(goldSearchBean.getClicks());
        itemGoldLargeImgTvPraise.setText(goldSearchBean.getPraiseCount());
        itemGoldLargeLwCountTv.setText(goldSearchBean.getCommentCount());
        SPUtil.put("GOLDHB", "isPraise" + goldSearchBean.getId(), goldSearchBean.getIspraise());
        SPUtil.put("GOLDHB", "isCollect" + goldSearchBean.getId(), goldSearchBean.getIscollect());
        if (goldSearchBean.getIspraise().equals("0")) {
            itemGoldLargeImgIvPraise.setBackgroundResource(R.drawable.headline_likes_icon);
            itemGoldLargeImgTvPraise.setTextColor(context.getResources().getColor(R.color.yellow));
        } else if (goldSearchBean.getIspraise().equals("1")) {
            itemGoldLargeImgIvPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
            itemGoldLargeImgTvPraise.setTextColor(context.getResources().getColor(R.color.light_black));
        }
    }

    /**
     * The content and comment areas both forward the view and the position, and the listener tells
     * them apart by view id. Nothing happens if no listener is set.
     */
    @OnClick({R.id.item_gold_text_large_img, R.id.item_ll_lw})
    public void onClick(View view) {
        switch (view.getId()) {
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

        }
    }

    //点赞
    private void praise() {
        // Sends fixed praiseType, source and model values along with the target id.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        map.put("praiseType", "1");
        map.put("source", "2");
        map.put("model", "1");
        goldHBPresenter.praise(map);
        itemGoldLargeImgLlPraise.setClickable(false);
    }

    //取消点赞
    private void cancelPraise() {
        // Only the target id is sent to cancel.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", data.getId());
        goldHBPresenter.cancelPraise(map);
        itemGoldLargeImgLlPraise.setClickable(false);
    }

    /**
     * Shows the bound item as praised and stores "0" for its id. The new count is the bound count
     * plus one, so "12" becomes 13. Integer.valueOf is used for the parse, so a non-numeric count
     * throws. The GoldEvent carries the id, "0" and the new count for EventBus subscribers, and
     * the praise area is then clickable again.
     */
    @Override
    @Subscribe
    public void onSuccessPraise() {
        super.onSuccessPraise();
        itemGoldLargeImgIvPraise.setBackgroundResource(R.drawable.headline_likes_icon);
        SPUtil.put("GOLDHB", "isPraise" + data.getId(), "0");
        int count = Integer.valueOf(data.getPraiseCount());
        count = count + 1;
        itemGoldLargeImgTvPraise.setText(String.valueOf(count));
        itemGoldLargeImgTvPraise.setTextColor(context.getResources().getColor(R.color.yellow));
        EventBus.getDefault().post(new GoldEvent("点赞", data.getId(), "0", String.valueOf(count)));
        itemGoldLargeImgLlPraise.setClickable(true);
    }

    /**
     * Mirror of onSuccessPraise: it sets the icon and colour for not praised, stores "1", lowers
     * the bound count by one (13 becomes 12) and posts a GoldEvent with "1" and that count.
     */
    @Override
    @Subscribe
    public void onSuccessCancelPriase() {
        super.onSuccessCancelPriase();
        itemGoldLargeImgIvPraise.setBackgroundResource(R.drawable.headline_nonlikes_icon);
        SPUtil.put("GOLDHB", "isPraise" + data.getId(), "1");
        int c = Integer.valueOf(data.getPraiseCount());
        c = c - 1;
        itemGoldLargeImgTvPraise.setText(String.valueOf(c));
        itemGoldLargeImgTvPraise.setTextColor(context.getResources().getColor(R.color.light_black));
        EventBus.getDefault().post(new GoldEvent("点赞", data.getId(), "1", String.valueOf(c)));
        itemGoldLargeImgLlPraise.setClickable(true);
    }
}
