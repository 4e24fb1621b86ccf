/*
 * Connects CTFunnyViewHolder's view fields to views found by id in the item view, and sends taps
 * on the image, the LW row and the item frame to the holder's onClick. The constructor does every
 * lookup in one pass and keeps the three clickable views in its own fields, because unbind has to
 * detach their listeners later. unbind nulls each holder field it set, removes those three
 * listeners and then drops the target, so a second call fails.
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

public class CTFunnyViewHolder_ViewBinding<T extends CTFunnyViewHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null here is how unbind detects that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this same view; llFunnyLWView and
   * flItemView below serve the same purpose.
   */
  private View ivFunnyImgView;

  private View llFunnyLWView;

  private View flItemView;

  @UiThread
  public CTFunnyViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in the message, so a layout missing any of these ids makes holder construction
    // fail.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.tvFunnyTabName = Utils.findRequiredViewAsType(source, R.id.tv_funny_tabName, "field 'tvFunnyTabName'", TextView.class);
    target.tvFunnyTitle = Utils.findRequiredViewAsType(source, R.id.tv_funny_title, "field 'tvFunnyTitle'", TextView.class);
    target.tvFunnyContent = Utils.findRequiredViewAsType(source, R.id.tv_funny_content, "field 'tvFunnyContent'", TextView.class);
    // Looked up as a plain View first so that the listener is attached to the same instance the
    // field holds; castView then checks that it really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_funny_img, "field 'ivFunnyImg' and method 'onClick'");
    target.ivFunnyImg = Utils.castView(view, R.id.iv_funny_img, "field 'ivFunnyImg'", ImageView.class);
    ivFunnyImgView = view;
    // Every listener forwards to target.onClick, which tells the sources apart by view id, so the
    // three clickable views share one handler; DebouncingOnClickListener filters rapid repeated
    // clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFunnySource = Utils.findRequiredViewAsType(source, R.id.tv_funny_source, "field 'tvFunnySource'", TextView.class);
    target.tvFunnyRedNum = Utils.findRequiredViewAsType(source, R.id.tv_funny_redNum, "field 'tvFunnyRedNum'", TextView.class);
    target.ivFunnyLW = Utils.findRequiredViewAsType(source, R.id.iv_funny_LW, "field 'ivFunnyLW'", ImageView.class);
    target.tvFunnyLWNum = Utils.findRequiredViewAsType(source, R.id.tv_funny_LWNum, "field 'tvFunnyLWNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_funny_LW, "field 'llFunnyLW' and method 'onClick'");
    target.llFunnyLW = Utils.castView(view, R.id.ll_funny_LW, "field 'llFunnyLW'", LinearLayout.class);
    llFunnyLWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFunnyParise = Utils.findRequiredViewAsType(source, R.id.iv_funny_parise, "field 'ivFunnyParise'", ImageView.class);
    target.tvFunnyPariseNum = Utils.findRequiredViewAsType(source, R.id.tv_funny_pariseNum, "field 'tvFunnyPariseNum'", TextView.class);
    // Bound without a listener, so taps on llFunnyParise do not reach onClick through this
    // binding.
    target.llFunnyParise = Utils.findRequiredViewAsType(source, R.id.ll_funny_parise, "field 'llFunnyParise'", LinearLayout.class);
    target.llItemFunny = Utils.findRequiredViewAsType(source, R.id.ll_item_funny, "field 'llItemFunny'", LinearLayout.class);
    target.llTabNameTitle = Utils.findRequiredViewAsType(source, R.id.ll_tabName_title, "field 'llTabNameTitle'", LinearLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_item, "field 'flItem' and method 'onClick'");
    target.flItem = Utils.castView(view, R.id.fl_item, "field 'flItem'", FrameLayout.class);
    flItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.tvFunnyTabName = null;
    target.tvFunnyTitle = null;
    target.tvFunnyContent = null;
    target.ivFunnyImg = null;
    target.tvFunnySource = null;
    target.tvFunnyRedNum = null;
    target.ivFunnyLW = null;
    target.tvFunnyLWNum = null;
    target.llFunnyLW = null;
    target.ivFunnyParise = null;
    target.tvFunnyPariseNum = null;
    target.llFunnyParise = null;
    target.llItemFunny = null;
    target.llTabNameTitle = null;
    target.ivSelect = null;
    target.rlSelect = null;
    target.flItem = null;

    // Removing the listeners means the views no longer reference the holder through these
    // anonymous listeners, which capture target.
    ivFunnyImgView.setOnClickListener(null);
    ivFunnyImgView = null;
    llFunnyLWView.setOnClickListener(null);
    llFunnyLWView = null;
    flItemView.setOnClickListener(null);
    flItemView = null;

    // Cleared last, after every use of target above, so the null check at the top catches any
    // later call.
    this.target = null;
  }
}
