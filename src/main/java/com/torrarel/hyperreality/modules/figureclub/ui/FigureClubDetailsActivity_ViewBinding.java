/*
 * Binds the picture-column list screen's toolbar, list and refresh-layout views to the activity's
 * fields when constructed, and nulls them in unbind. The go_back view also gets a debouncing click
 * listener that calls the activity's no-argument onViewClicked, which finishes it. unbind detaches
 * that listener and clears the target, so a second unbind throws.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FigureClubDetailsActivity_ViewBinding<T extends FigureClubDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it installs.
   */
  private View goBackView;

  @UiThread
  public FigureClubDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler is called, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.closeAll = Utils.findRequiredViewAsType(source, R.id.close_all, "field 'closeAll'", RelativeLayout.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.fcDetialsRView = Utils.findRequiredViewAsType(source, R.id.fc_detials_rView, "field 'fcDetialsRView'", RecyclerView.class);
    // The id fc_detials_rF is bound to the field refreshLayout; the field name differs from the
    // id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fc_detials_rF, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.closeAll = null;
    target.toolbarTitleTv = null;
    target.toolbar = null;
    target.fcDetialsRView = null;
    target.refreshLayout = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    goBackView.setOnClickListener(null);
    goBackView = null;

    this.target = null;
  }
}
