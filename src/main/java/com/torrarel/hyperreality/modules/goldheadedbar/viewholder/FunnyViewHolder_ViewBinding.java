/*
 * Connects a FunnyViewHolder to the views of its row and releases them again. The constructor
 * looks up each annotated field by id in source and assigns it to target. For the image, the
 * comment row and the whole item it also installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this by nulling the fields and removing those three listeners,
 * and it can run only once.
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
 * T lets a subclass of FunnyViewHolder reuse these bindings.
 */
public class FunnyViewHolder_ViewBinding<T extends FunnyViewHolder> implements Unbinder {
  protected T target;

  /**
   * The three views that get click listeners are kept so unbind can remove those listeners later.
   */
  private View view2131296760;

  private View view2131296841;

  private View view2131296852;

  @UiThread
  public FunnyViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants throw when the id is missing from the row, naming
    // the field in the message.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.tvFunnyTabName = Utils.findRequiredViewAsType(source, R.id.tv_funny_tabName, "field 'tvFunnyTabName'", TextView.class);
    target.tvFunnyTitle = Utils.findRequiredViewAsType(source, R.id.tv_funny_title, "field 'tvFunnyTitle'", TextView.class);
    target.tvFunnyContent = Utils.findRequiredViewAsType(source, R.id.tv_funny_content, "field 'tvFunnyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_funny_img, "field 'ivFunnyImg' and method 'onClick'");
    target.ivFunnyImg = Utils.castView(view, R.id.iv_funny_img, "field 'ivFunnyImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    target.tvFunnySource = Utils.findRequiredViewAsType(source, R.id.tv_funny_source, "field 'tvFunnySource'", TextView.class);
    target.tvFunnyRedNum = Utils.findRequiredViewAsType(source, R.id.tv_funny_redNum, "field 'tvFunnyRedNum'", TextView.class);
    target.ivFunnyLW = Utils.findRequiredViewAsType(source, R.id.iv_funny_LW, "field 'ivFunnyLW'", ImageView.class);
    target.tvFunnyLWNum = Utils.findRequiredViewAsType(source, R.id.tv_funny_LWNum, "field 'tvFunnyLWNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_funny_LW, "field 'llFunnyLW' and method 'onClick'");
    target.llFunnyLW = Utils.castView(view, R.id.ll_funny_LW, "field 'llFunnyLW'", LinearLayout.class);
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    target.ivFunnyParise = Utils.findRequiredViewAsType(source, R.id.iv_funny_parise, "field 'ivFunnyParise'", ImageView.class);
    target.tvFunnyPariseNum = Utils.findRequiredViewAsType(source, R.id.tv_funny_pariseNum, "field 'tvFunnyPariseNum'", TextView.class);
    // The praise row gets no listener here; FunnyViewHolder attaches its own through RxView.
    target.llFunnyParise = Utils.findRequiredViewAsType(source, R.id.ll_funny_parise, "field 'llFunnyParise'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_item_funny, "field 'llItemFunny' and method 'onClick'");
    target.llItemFunny = Utils.castView(view, R.id.ll_item_funny, "field 'llItemFunny'", LinearLayout.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    target.llTabNameTitle = Utils.findRequiredViewAsType(source, R.id.ll_tabName_title, "field 'llTabNameTitle'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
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

    // Removing the listeners drops their references to target before the stored views are
    // released.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;

    this.target = null;
  }
}
