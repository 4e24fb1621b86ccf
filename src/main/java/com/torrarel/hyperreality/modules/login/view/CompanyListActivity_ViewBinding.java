/*
 * Butter Knife binding for the company list screen. The constructor finds company_recyclerview in
 * the given view tree and assigns it to the activity's mRecyclerView, and fails if that view is
 * missing or is not a RecyclerView. unbind nulls the field and the target, and a second call
 * throws IllegalStateException.
 */
package com.torrarel.hyperreality.modules.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class CompanyListActivity_ViewBinding<T extends CompanyListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
