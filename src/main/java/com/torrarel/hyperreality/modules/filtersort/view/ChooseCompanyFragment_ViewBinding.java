/*
 * ButterKnife binding that fills ChooseCompanyFragment's mRecyclerView and backzoneLayout from the
 * root view and clears them again in unbind.
 */
package com.torrarel.hyperreality.modules.filtersort.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class ChooseCompanyFragment_ViewBinding<T extends ChooseCompanyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseCompanyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if company_recyclerview or backzone_layout is absent from the layout or has the wrong
    // type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.backzoneLayout = Utils.findRequiredViewAsType(source, R.id.backzone_layout, "field 'backzoneLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.backzoneLayout = null;

    this.target = null;
  }
}
