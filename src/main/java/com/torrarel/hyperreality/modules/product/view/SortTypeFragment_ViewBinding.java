/*
 * Connects SortTypeFragment's four bound view fields to views found by id under an inflated source
 * view, and sets them back to null on unbind; the fragment can use those fields only after this
 * constructor has run.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class SortTypeFragment_ViewBinding<T extends SortTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SortTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, so the
    // layout must contain all four ids.
    target.sortFrameLayout = Utils.findRequiredViewAsType(source, R.id.sort_fl, "field 'sortFrameLayout'", FrameLayout.class);
    target.delRv = Utils.findRequiredViewAsType(source, R.id.del_rv, "field 'delRv'", RecyclerView.class);
    target.addRv = Utils.findRequiredViewAsType(source, R.id.add_rv, "field 'addRv'", RecyclerView.class);
    target.completeBtn = Utils.findRequiredViewAsType(source, R.id.complete_btn, "field 'completeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortFrameLayout = null;
    target.delRv = null;
    target.addRv = null;
    target.completeBtn = null;

    this.target = null;
  }
}
