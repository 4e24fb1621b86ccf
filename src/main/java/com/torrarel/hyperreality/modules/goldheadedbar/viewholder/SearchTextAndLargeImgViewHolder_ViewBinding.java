/*
 * Wires the views of one search-result row (text, large image, praise and gift counters) into the
 * fields of a SearchTextAndLargeImgViewHolder and routes clicks back to it. The constructor fills
 * every target field from the inflated row and attaches one debounced click listener to the whole
 * row and one to the gift row; both call the holder's single onClick. unbind() undoes this and may
 * run only once per binding.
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

public class SearchTextAndLargeImgViewHolder_ViewBinding<T extends SearchTextAndLargeImgViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the listener set on this view.
   */
  private View itemGoldTextLargeImgView;

  private View itemLlLwView;

  @UiThread
  public SearchTextAndLargeImgViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not the
    // requested class, so a layout change fails here at bind time and not later as a null field.
    target.itemGoldLargeImgIv = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_iv, "field 'itemGoldLargeImgIv'", ImageView.class);
    target.itemGoldLargeImgTitle = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_title, "field 'itemGoldLargeImgTitle'", TextView.class);
    target.itemGoldLargeImgDescr = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_descr, "field 'itemGoldLargeImgDescr'", TextView.class);
    target.itemGoldLargeImgType = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_type, "field 'itemGoldLargeImgType'", TextView.class);
    target.itemGoldLargeImgCollectTv = Utils.findRequiredViewAsType(source, R.id.item_gold_large_img_collect_tv, "field 'itemGoldLargeImgCollectTv'", TextView.class);
    // Looked up as a plain View first, because the same reference is needed both for the cast
    // field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.item_gold_text_large_img, "field 'itemGoldTextLargeImg' and method 'onClick'");
    target.itemGoldTextLargeImg = Utils.castView(view, R.id.item_gold_text_large_img, "field 'itemGoldTextLargeImg'", LinearLayout.class);
    itemGoldTextLargeImgView = view;
    // Both listeners forward to the same target.onClick, so the holder has to tell the two views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    itemLlLwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws.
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

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    itemGoldTextLargeImgView.setOnClickListener(null);
    itemGoldTextLargeImgView = null;
    itemLlLwView.setOnClickListener(null);
    itemLlLwView = null;

    this.target = null;
  }
}
