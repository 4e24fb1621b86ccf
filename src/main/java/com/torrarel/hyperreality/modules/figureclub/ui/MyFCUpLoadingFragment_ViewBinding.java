/*
 * Binds the fragment's three views by resource id when it is created, and clears them on unbind.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFCUpLoadingFragment_ViewBinding<T extends MyFCUpLoadingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyFCUpLoadingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMyFcUploading = Utils.findRequiredViewAsType(source, R.id.rv_my_fc_uploading, "field 'rvMyFcUploading'", RecyclerView.class);
    target.myFcUploadingReFresh = Utils.findRequiredViewAsType(source, R.id.my_fc_uploading_reFresh, "field 'myFcUploadingReFresh'", SmartRefreshLayout.class);
    target.llNoUploadingpic = Utils.findRequiredViewAsType(source, R.id.ll_no_uploadingpic, "field 'llNoUploadingpic'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind may run only once. The second call finds target null and throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMyFcUploading = null;
    target.myFcUploadingReFresh = null;
    target.llNoUploadingpic = null;

    this.target = null;
  }
}
