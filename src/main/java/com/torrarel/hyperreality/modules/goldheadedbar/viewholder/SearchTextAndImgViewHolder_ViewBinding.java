/*
 * Connects SearchTextAndImgViewHolder's fields to the views in a row's layout, and routes clicks
 * on the content and comment containers to its onClick. The constructor looks up each view by id
 * inside the source view and assigns it to the target, failing if a view is missing or of the
 * wrong type. unbind undoes this by nulling the fields and removing the two click listeners, and
 * it may run only once.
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

public class SearchTextAndImgViewHolder_ViewBinding<T extends SearchTextAndImgViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * The two containers that got click listeners are kept so unbind can remove those listeners.
   */
  private View view2131296735;

  private View view2131296741;

  @UiThread
  public SearchTextAndImgViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.itemGoldDecrTv = Utils.findRequiredViewAsType(source, R.id.item_gold_decr_tv, "field 'itemGoldDecrTv'", TextView.class);
    target.itemGoldCollectTv = Utils.findRequiredViewAsType(source, R.id.item_gold_collect_tv, "field 'itemGoldCollectTv'", TextView.class);
    target.itemGoldZanTv = Utils.findRequiredViewAsType(source, R.id.item_gold_zan_tv, "field 'itemGoldZanTv'", TextView.class);
    target.itemGoldImg = Utils.findRequiredViewAsType(source, R.id.item_gold_img, "field 'itemGoldImg'", ImageView.class);
    // Looked up first as a plain View so the same instance both fills the field and receives the
    // listener; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.item_text_and_img, "field 'itemTextAndImg' and method 'onClick'");
    target.itemTextAndImg = Utils.castView(view, R.id.item_text_and_img, "field 'itemTextAndImg'", LinearLayout.class);
    view2131296741 = view;
    // DebouncingOnClickListener drops further clicks from any such listener until its reset runs
    // on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemGoldCollectIv = Utils.findRequiredViewAsType(source, R.id.item_gold_collect_iv, "field 'itemGoldCollectIv'", ImageView.class);
    target.itemGoldZanIv = Utils.findRequiredViewAsType(source, R.id.item_gold_zan_iv, "field 'itemGoldZanIv'", ImageView.class);
    target.itemGoldSource = Utils.findRequiredViewAsType(source, R.id.item_gold_source, "field 'itemGoldSource'", TextView.class);
    target.itemLinerGoldZan = Utils.findRequiredViewAsType(source, R.id.item_linear_gold_zan, "field 'itemLinerGoldZan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_linear_gold_lw, "field 'itemLinearGoldLw' and method 'onClick'");
    target.itemLinearGoldLw = Utils.castView(view, R.id.item_linear_gold_lw, "field 'itemLinearGoldLw'", LinearLayout.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemGoldLwIv = Utils.findRequiredViewAsType(source, R.id.item_gold_lw_iv, "field 'itemGoldLwIv'", ImageView.class);
    target.itemGoldLwTv = Utils.findRequiredViewAsType(source, R.id.item_gold_lw_tv, "field 'itemGoldLwTv'", TextView.class);
  }

  /**
   * A second call throws because target is already null. The anonymous listeners capture the
   * target, so clearing them as well as the fields stops the views from holding a reference to the
   * holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.itemTv = null;
    target.itemGoldDecrTv = null;
    target.itemGoldCollectTv = null;
    target.itemGoldZanTv = null;
    target.itemGoldImg = null;
    target.itemTextAndImg = null;
    target.itemGoldCollectIv = null;
    target.itemGoldZanIv = null;
    target.itemGoldSource = null;
    target.itemLinerGoldZan = null;
    target.itemLinearGoldLw = null;
    target.itemGoldLwIv = null;
    target.itemGoldLwTv = null;

    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;

    this.target = null;
  }
}
