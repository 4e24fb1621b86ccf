/*
 * ButterKnife view binding for FigureClubListFragment. The constructor fills the fragment's
 * fcListRecycerView and refreshLayout fields from the given root view, and unbind sets both back
 * to null.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FigureClubListFragment_ViewBinding<T extends FigureClubListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FigureClubListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.fcListRecycerView = Utils.findRequiredViewAsType(source, R.id.fc_list_recycerView, "field 'fcListRecycerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fc_list_reFresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fcListRecycerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
