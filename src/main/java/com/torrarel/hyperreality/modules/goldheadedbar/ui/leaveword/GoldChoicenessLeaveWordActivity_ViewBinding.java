/*
 * Binds each view field of GoldChoicenessLeaveWordActivity from a source view by resource id, and
 * routes clicks on the back, my-comments and write views to the activity's onClick. The
 * constructor must run before the activity touches any bound field. unbind reverses everything by
 * nulling the fields, detaching the three click listeners and dropping the target.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.view.ContainsEmojiEditText;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GoldChoicenessLeaveWordActivity_ViewBinding<T extends GoldChoicenessLeaveWordActivity> implements Unbinder {
  /**
   * Held until unbind. It is set to null there, so a second unbind call fails the guard below.
   */
  protected T target;

  /**
   * The click views are kept so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View goBackClickView;

  private View goldMyLeaveWorldClickView;

  private View goldWriteLeaveWordClickView;

  @UiThread
  public GoldChoicenessLeaveWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    goBackClickView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the clicked view to
    // onClick, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_my_leave_world, "field 'goldMyLeaveWorld' and method 'onClick'");
    target.goldMyLeaveWorld = Utils.castView(view, R.id.gold_my_leave_world, "field 'goldMyLeaveWorld'", RelativeLayout.class);
    goldMyLeaveWorldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handling are looked up and type-checked in one call. No listener is
    // attached.
    target.tvNoLeaveWord = Utils.findRequiredViewAsType(source, R.id.tv_no_leave_word, "field 'tvNoLeaveWord'", TextView.class);
    target.itemNoLeaveWord = Utils.findRequiredViewAsType(source, R.id.item_no_leave_word, "field 'itemNoLeaveWord'", RelativeLayout.class);
    target.goldLeaveWordRecyclerView = Utils.findRequiredViewAsType(source, R.id.gold_leave_word_recyclerView, "field 'goldLeaveWordRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.gold_write_leave_word, "field 'goldWriteLeaveWord' and method 'onClick'");
    target.goldWriteLeaveWord = Utils.castView(view, R.id.gold_write_leave_word, "field 'goldWriteLeaveWord'", TextView.class);
    goldWriteLeaveWordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.btnWriteLw = Utils.findRequiredViewAsType(source, R.id.btn_write_lw, "field 'btnWriteLw'", LinearLayout.class);
    target.goldEtWriteLeaveWord = Utils.findRequiredViewAsType(source, R.id.gold_et_write_leave_word, "field 'goldEtWriteLeaveWord'", ContainsEmojiEditText.class);
    target.goldLlLeaveWord = Utils.findRequiredViewAsType(source, R.id.gold_ll_leave_word, "field 'goldLlLeaveWord'", LinearLayout.class);
    target.goldTvPost = Utils.findRequiredViewAsType(source, R.id.gold_tv_post, "field 'goldTvPost'", TextView.class);
    target.llWriteLw = Utils.findRequiredViewAsType(source, R.id.ll_write_lw, "field 'llWriteLw'", LinearLayout.class);
    target.myLw = Utils.findRequiredViewAsType(source, R.id.my_lw, "field 'myLw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the fields were already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.goldMyLeaveWorld = null;
    target.tvNoLeaveWord = null;
    target.itemNoLeaveWord = null;
    target.goldLeaveWordRecyclerView = null;
    target.goldWriteLeaveWord = null;
    target.btnWriteLw = null;
    target.goldEtWriteLeaveWord = null;
    target.goldLlLeaveWord = null;
    target.goldTvPost = null;
    target.llWriteLw = null;
    target.myLw = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which still
    // reference the target.
    goBackClickView.setOnClickListener(null);
    goBackClickView = null;
    goldMyLeaveWorldClickView.setOnClickListener(null);
    goldMyLeaveWorldClickView = null;
    goldWriteLeaveWordClickView.setOnClickListener(null);
    goldWriteLeaveWordClickView = null;

    this.target = null;
  }
}
