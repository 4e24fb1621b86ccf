/*
 * Looks up the fragment's views by id into its fields, and wires the error view's click to the
 * fragment's no-argument onClick through a debouncing listener. unbind clears those fields and the
 * listener, and it throws if the bindings were already cleared.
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

public class MyCollectVideoFragment_ViewBinding<T extends MyCollectVideoFragment> implements Unbinder {
  protected T target;

  private View fraNetErrorView;

  @UiThread
  public MyCollectVideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is not found in the inflated
    // view.
    target.fraRecyclerView = Utils.findRequiredViewAsType(source, R.id.fra_recyclerView, "field 'fraRecyclerView'", XRecyclerView.class);
    target.fraVideoNoCollection = Utils.findRequiredViewAsType(source, R.id.fra_video_no_collection, "field 'fraVideoNoCollection'", RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LinearLayout.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.fra_net_error, "field 'fraNetError' and method 'onClick'");
    target.fraNetError = Utils.castView(view, R.id.fra_net_error, "field 'fraNetError'", LinearLayout.class);
    // The error view is kept here because unbind must still remove its listener after
    // target.fraNetError has been set to null.
    fraNetErrorView = view;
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
    target.fraVideoNoCollection = null;
    target.loadingLayout = null;
    target.avi = null;
    target.fraNetError = null;

    fraNetErrorView.setOnClickListener(null);
    fraNetErrorView = null;

    this.target = null;
  }
}
