/*
 * Connects CTTextAndImgViewHolder's view fields to views found by id in the item view, and sends
 * taps on the LW row and the item frame to the holder's onClick. It keeps those two views in its
 * own fields so unbind can detach their listeners. unbind nulls each field it set, removes both
 * listeners and clears target, so a second call throws.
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

public class CTTextAndImgViewHolder_ViewBinding<T extends CTTextAndImgViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to reject a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the listener on this exact view, as is flItemView.
   */
  private View itemLinearGoldLwView;

  private View flItemView;

  @UiThread
  public CTTextAndImgViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws during construction, and the quoted field name appears in the message.
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.itemGoldDecrTv = Utils.findRequiredViewAsType(source, R.id.item_gold_decr_tv, "field 'itemGoldDecrTv'", TextView.class);
    target.itemGoldCollectTv = Utils.findRequiredViewAsType(source, R.id.item_gold_collect_tv, "field 'itemGoldCollectTv'", TextView.class);
    target.itemGoldZanTv = Utils.findRequiredViewAsType(source, R.id.item_gold_zan_tv, "field 'itemGoldZanTv'", TextView.class);
    target.itemGoldImg = Utils.findRequiredViewAsType(source, R.id.item_gold_img, "field 'itemGoldImg'", ImageView.class);
    target.itemTextAndImg = Utils.findRequiredViewAsType(source, R.id.item_text_and_img, "field 'itemTextAndImg'", LinearLayout.class);
    target.itemGoldCollectIv = Utils.findRequiredViewAsType(source, R.id.item_gold_collect_iv, "field 'itemGoldCollectIv'", ImageView.class);
    target.itemGoldZanIv = Utils.findRequiredViewAsType(source, R.id.item_gold_zan_iv, "field 'itemGoldZanIv'", ImageView.class);
    // This praise row is bound without a listener here; the holder's initListener attaches its own
    // throttled click handling to it.
    target.itemLinerGoldZan = Utils.findRequiredViewAsType(source, R.id.item_linear_gold_zan, "field 'itemLinerGoldZan'", LinearLayout.class);
    target.itemGoldSource = Utils.findRequiredViewAsType(source, R.id.item_gold_source, "field 'itemGoldSource'", TextView.class);
    // Looked up as a plain View so the same instance gets both the field and the listener, and
    // castView checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.item_linear_gold_lw, "field 'itemLinearGoldLw' and method 'onClick'");
    target.itemLinearGoldLw = Utils.castView(view, R.id.item_linear_gold_lw, "field 'itemLinearGoldLw'", LinearLayout.class);
    itemLinearGoldLwView = view;
    // Both listeners call target.onClick, which picks the action by view id; rapid repeated clicks
    // are filtered before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemGoldLwIv = Utils.findRequiredViewAsType(source, R.id.item_gold_lw_iv, "field 'itemGoldLwIv'", ImageView.class);
    target.itemGoldLwTv = Utils.findRequiredViewAsType(source, R.id.item_gold_lw_tv, "field 'itemGoldLwTv'", TextView.class);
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTv = null;
    target.itemGoldDecrTv = null;
    target.itemGoldCollectTv = null;
    target.itemGoldZanTv = null;
    target.itemGoldImg = null;
    target.itemTextAndImg = null;
    target.itemGoldCollectIv = null;
    target.itemGoldZanIv = null;
    target.itemLinerGoldZan = null;
    target.itemGoldSource = null;
    target.itemLinearGoldLw = null;
    target.itemGoldLwIv = null;
    target.itemGoldLwTv = null;
    target.ivSelect = null;
    target.flItem = null;
    target.rlSelect = null;

    // Removing the listeners stops the views from referencing the holder through the anonymous
    // listeners, which capture target.
    itemLinearGoldLwView.setOnClickListener(null);
    itemLinearGoldLwView = null;
    flItemView.setOnClickListener(null);
    flItemView = null;

    // Cleared last, because every step above still reads target.
    this.target = null;
  }
}
