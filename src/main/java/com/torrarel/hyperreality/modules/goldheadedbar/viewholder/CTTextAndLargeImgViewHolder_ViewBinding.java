/*
 * Connects CTTextAndLargeImgViewHolder to its inflated layout. The constructor looks up each view
 * by id, assigns it to the holder's field and gives the two clickable views debouncing listeners
 * that call the holder's onClick. unbind clears those fields, detaches the listeners and marks the
 * binder as cleared.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class CTTextAndLargeImgViewHolder_ViewBinding<T extends CTTextAndLargeImgViewHolder> implements Unbinder {
    /**
     * Holder being bound; set to null by unbind, and a null here means the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listeners from these two views.
     */
    private View itemLlLwView;
    private View flItemView;

    @UiThread
    public CTTextAndLargeImgViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.itemGoldLargeImgIv = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_iv, "field 'itemGoldLargeImgIv'", ImageView.class);
        target.itemGoldLargeImgTitle = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_title, "field 'itemGoldLargeImgTitle'", TextView.class);
        target.itemGoldLargeImgDescr = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_descr, "field 'itemGoldLargeImgDescr'", TextView.class);
        target.itemGoldLargeImgType = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_type, "field 'itemGoldLargeImgType'", TextView.class);
        target.itemGoldLargeImgCollectTv = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_collect_tv, "field 'itemGoldLargeImgCollectTv'", TextView.class);
        target.itemGoldTextLargeImg = Utils.findRequiredViewAsType(source, R.id.item_gold_text_large_img, "field 'itemGoldTextLargeImg'", LinearLayout.class);
        target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
        target.itemGoldLargeImgIvPraise = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_iv_praise, "field 'itemGoldLargeImgIvPraise'", ImageView.class);
        target.itemGoldLargeImgTvPraise = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_tv_praise, "field 'itemGoldLargeImgTvPraise'", TextView.class);
        target.itemGoldLargeImgLlPraise = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_ll_praise, "field 'itemGoldLargeImgLlPraise'", LinearLayout.class);
        target.itemGoldLargeLwIv = Utils.findRequiredViewAsType(source, R.id.item_gold_large_lw_iv, "field 'itemGoldLargeLwIv'", ImageView.class);
        target.itemGoldLargeLwCountTv = Utils.findRequiredViewAsType(source, R.id.item_gold_large_lw_count_tv, "field 'itemGoldLargeLwCountTv'", TextView.class);
        View view;
        // Lookup and cast are split so the same view both fills the field and receives the
        // listener.
        view = Utils.findRequiredView(source, R.id.item_ll_lw, "field 'itemLlLw' and method 'onClick'");
        target.itemLlLw = Utils.castView(view, R.id.item_ll_lw, "field 'itemLlLw'", LinearLayout.class);
        itemLlLwView = view;
        // DebouncingOnClickListener ignores clicks until its pending reset has run on the main
        // thread, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_item, "field 'flItem' and method 'onClick'");
        target.flItem = Utils.castView(view, R.id.fl_item, "field 'flItem'", FrameLayout.class);
        flItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    }

    /**
     * Clears every bound field and both listeners so the views no longer reach the holder. A
     * second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemGoldLargeImgIv = null;
        target.itemGoldLargeImgTitle = null;
        target.itemGoldLargeImgDescr = null;
        target.itemGoldLargeImgType = null;
        target.itemGoldLargeImgCollectTv = null;
        target.itemGoldTextLargeImg = null;
        target.itemTv = null;
        target.itemGoldLargeImgIvPraise = null;
        target.itemGoldLargeImgTvPraise = null;
        target.itemGoldLargeImgLlPraise = null;
        target.itemGoldLargeLwIv = null;
        target.itemGoldLargeLwCountTv = null;
        target.itemLlLw = null;
        target.ivSelect = null;
        target.flItem = null;
        target.rlSelect = null;

        itemLlLwView.setOnClickListener(null);
        itemLlLwView = null;
        flItemView.setOnClickListener(null);
        flItemView = null;

        // Clearing target last is what makes a later unbind call fail at the null check.
        this.target = null;
    }
}
