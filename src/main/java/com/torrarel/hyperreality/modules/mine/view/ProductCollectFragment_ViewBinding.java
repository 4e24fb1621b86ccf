/*
 * Binds the empty-state layout and the RecyclerView of a ProductCollectFragment by resource id. On
 * unbind it nulls both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class ProductCollectFragment_ViewBinding<T extends ProductCollectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductCollectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required; a layout missing either id fails when binding.
    target.includeNoDate = Utils.findRequiredViewAsType(source, R.id.includeNoDate, "field 'includeNoDate'", RelativeLayout.class);
    target.collectRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_recyclerView, "field 'collectRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.includeNoDate = null;
    target.collectRecyclerView = null;

    this.target = null;
  }
}
