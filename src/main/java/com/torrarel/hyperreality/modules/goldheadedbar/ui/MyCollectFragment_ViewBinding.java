/*
 * Fills MyCollectFragment's view fields with views found by id in the inflated layout. Clicks on
 * the network-error view go to the fragment's no-argument onClick, which retries the load. unbind
 * clears those fields and the listener, and a second call throws IllegalStateException.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class MyCollectFragment_ViewBinding<T extends MyCollectFragment> implements Unbinder {
  protected T target;

  private View netErrorView;

  @UiThread
  public MyCollectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong view type, so the layout must
    // contain all five views.
    target.fraRecyclerView = Utils.findRequiredViewAsType(source, R.id.fra_recyclerView, "field 'fraRecyclerView'", XRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LinearLayout.class);
    target.fraNoCollection = Utils.findRequiredViewAsType(source, R.id.fra_no_collection, "field 'fraNoCollection'", RelativeLayout.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fra_net_error, "field 'fraNetError' and method 'onClick'");
    target.fraNetError = Utils.castView(view, R.id.fra_net_error, "field 'fraNetError'", LinearLayout.class);
    // Kept so unbind can remove the click listener.
    netErrorView = view;
    // The debouncing listener ignores a click that comes straight after another, so a double tap
    // starts only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fraRecyclerView = null;
    target.loadingLayout = null;
    target.fraNoCollection = null;
    target.avi = null;
    target.fraNetError = null;

    netErrorView.setOnClickListener(null);
    netErrorView = null;

    this.target = null;
  }
}
