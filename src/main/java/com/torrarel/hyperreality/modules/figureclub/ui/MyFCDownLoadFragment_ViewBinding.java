/*
 * Connects MyFCDownLoadFragment's annotated fields to views found by ID in the inflated layout,
 * and routes delete-bar clicks to its onViewClicked. The constructor fills the four fields and
 * keeps the clicked view so that unbind can detach its listener; unbind nulls everything and may
 * be called only once.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class MyFCDownLoadFragment_ViewBinding<T extends MyFCDownLoadFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the delete bar so that unbind can remove the click listener set on it.
   */
  private View view2131296856;

  @UiThread
  public MyFCDownLoadFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvMyFcDownload = Utils.findRequiredViewAsType(source, R.id.rv_my_fc_download, "field 'rvMyFcDownload'", RecyclerView.class);
    target.llNoDownloadpic = Utils.findRequiredViewAsType(source, R.id.ll_no_downloadpic, "field 'llNoDownloadpic'", LinearLayout.class);
    target.tvMyFcDeleteNum = Utils.findRequiredViewAsType(source, R.id.tv_my_fc_delete_num, "field 'tvMyFcDeleteNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_fc_delete, "field 'llMyFcDelete' and method 'onViewClicked'");
    target.llMyFcDelete = Utils.castView(view, R.id.ll_my_fc_delete, "field 'llMyFcDelete'", LinearLayout.class);
    view2131296856 = view;
    // The clicked view is passed through, and onViewClicked switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMyFcDownload = null;
    target.llNoDownloadpic = null;
    target.tvMyFcDeleteNum = null;
    target.llMyFcDelete = null;

    view2131296856.setOnClickListener(null);
    view2131296856 = null;

    this.target = null;
  }
}
