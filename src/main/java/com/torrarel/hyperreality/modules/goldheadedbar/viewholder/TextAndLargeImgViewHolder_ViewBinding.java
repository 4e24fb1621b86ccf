/*
 * Connects TextAndLargeImgViewHolder's fields to the views found by id in source, and routes taps
 * on two of them to target.onClick through debouncing listeners. unbind undoes all of this. The
 * constructor has to finish before the holder reads any bound field. unbind works once: a second
 * call throws IllegalStateException because target is already null.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

/**
 * The type parameter lets the same binding serve subclasses of the holder.
 */
public class TextAndLargeImgViewHolder_ViewBinding<T extends TextAndLargeImgViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View textLargeImgClickView;

  private View llLwClickView;

  @UiThread
  public TextAndLargeImgViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.itemGoldLargeImgIv = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_iv, "field 'itemGoldLargeImgIv'", ImageView.class);
    target.itemGoldLargeImgTitle = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_title, "field 'itemGoldLargeImgTitle'", TextView.class);
    target.itemGoldLargeImgDescr = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_descr, "field 'itemGoldLargeImgDescr'", TextView.class);
    target.itemGoldLargeImgType = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_type, "field 'itemGoldLargeImgType'", TextView.class);
    target.itemGoldLargeImgCollectTv = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_collect_tv, "field 'itemGoldLargeImgCollectTv'", TextView.class);
    // Views that also carry a click method are found first and cast afterwards, so the raw view
    // can hold the listener.
    view = Utils.findRequiredView(source, R.id.item_gold_text_large_img, "field 'itemGoldTextLargeImg' and method 'onClick'");
    target.itemGoldTextLargeImg = Utils.castView(view, R.id.item_gold_text_large_img, "field 'itemGoldTextLargeImg'", LinearLayout.class);
    textLargeImgClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until it is re-enabled on the
    // main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.itemGoldLargeImgIvPraise = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_iv_praise, "field 'itemGoldLargeImgIvPraise'", ImageView.class);
    target.itemGoldLargeImgTvPraise = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_tv_praise, "field 'itemGoldLargeImgTvPraise'", TextView.class);
    target.itemGoldLargeImgLlPraise = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_ll_praise, "field 'itemGoldLargeImgLlPraise'", LinearLayout.class);
    target.itemGoldLargeLwIv = Utils.findRequiredViewAsType(source, R.id.item_gold_large_lw_iv, "field 'itemGoldLargeLwIv'", ImageView.class);
    target.itemGoldLargeLwCountTv = Utils.findRequiredViewAsType(source, R.id.item_gold_large_lw_count_tv, "field 'itemGoldLargeLwCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_ll_lw, "field 'itemLlLw' and method 'onClick'");
    target.itemLlLw = Utils.castView(view, R.id.item_ll_lw, "field 'itemLlLw'", LinearLayout.class);
    llLwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind.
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

    // Removing the listeners drops their hold on target, so the holder is not kept reachable
    // through its views.
    textLargeImgClickView.setOnClickListener(null);
    textLargeImgClickView = null;
    llLwClickView.setOnClickListener(null);
    llLwClickView = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
