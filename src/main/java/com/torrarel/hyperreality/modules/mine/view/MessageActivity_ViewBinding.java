/*
 * Wires MessageActivity's list, edit button, bottom action bar, delete and select-all controls and
 * empty-state layout from the given source view. Clicks on four of these views go to the
 * activity's single onClick handler. unbind clears the fields and detaches those four listeners,
 * and a second call throws.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.views.MyBtn;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view2131296920;

  private View view2131296402;

  private View view2131297171;

  private View view2131296364;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field description if the id is absent or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mess_rv, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.menu_mybtn, "field 'mBtnEditor' and method 'onClick'");
    target.mBtnEditor = Utils.castView(view, R.id.menu_mybtn, "field 'mBtnEditor'", MyBtn.class);
    view2131296920 = view;
    // Every listener forwards to the same onClick, which must tell the controls apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom bar and the empty layout get fields but no click listener.
    target.mLlBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_bottom_dialog, "field 'mLlBottomDialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'onClick'");
    target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", TextView.class);
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    // The back area is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.backzone_layout, "method 'onClick'");
    view2131296364 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBtnEditor = null;
    target.mLlBottomDialog = null;
    target.mBtnDelete = null;
    target.mSelectAll = null;
    target.mEmptyLayout = null;

    // Each listener captures the activity, so removing it stops the view from keeping the activity
    // reachable after the bindings are cleared.
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;

    this.target = null;
  }
}
