/*
 * Binds MyGoldHBSearchTwoActivity's views with ButterKnife. The constructor finds each required
 * view in the source, casts it into the activity's field and attaches debouncing click listeners
 * to the back button and error view, both forwarding to onClick(View). unbind reverses this by
 * clearing the fields and listeners, and it may run only once.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyGoldHBSearchTwoActivity_ViewBinding<T extends MyGoldHBSearchTwoActivity> implements Unbinder {
  protected T target;

  /**
   * The back button, kept so unbind can detach its listener.
   */
  private View view2131296614;

  /**
   * The network error view, kept for the same reason.
   */
  private View view2131297159;

  @UiThread
  public MyGoldHBSearchTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view makes ButterKnife throw, naming this field and method in the message.
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131296614 = view;
    // The debouncer drops a click that follows another before the main thread resets it, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", RelativeLayout.class);
    target.ivToolbarRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right_two, "field 'ivToolbarRightTwo'", ImageView.class);
    target.toolbarRightTwo = Utils.findRequiredViewAsType(source, R.id.toolbar_right_two, "field 'toolbarRightTwo'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", ImageView.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_net_error, "field 'searchNetError' and method 'onClick'");
    target.searchNetError = Utils.castView(view, R.id.search_net_error, "field 'searchNetError'", LinearLayout.class);
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.searchNoMsg = Utils.findRequiredViewAsType(source, R.id.search_no_msg, "field 'searchNoMsg'", LinearLayout.class);
  }

  /**
   * Clears each bound field so the activity no longer points at its views; a second call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.ivToolbarRight = null;
    target.toolbarRight = null;
    target.ivToolbarRightTwo = null;
    target.toolbarRightTwo = null;
    target.toolbarTitle = null;
    target.toolbarTitleTv = null;
    target.toolbar = null;
    target.searchRecyclerView = null;
    target.searchNetError = null;
    target.searchNoMsg = null;

    // Detaching the listeners drops the references they hold to the activity.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;

    this.target = null;
  }
}
