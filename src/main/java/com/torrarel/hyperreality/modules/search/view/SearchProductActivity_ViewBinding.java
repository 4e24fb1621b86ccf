/*
 * Connects the search screen's widget fields to views in its layout and clears them again on
 * unbind. The constructor stores the activity and looks up each view by id and required type;
 * unbind nulls the same fields and drops the activity reference.
 */
package com.torrarel.hyperreality.modules.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class SearchProductActivity_ViewBinding<T extends SearchProductActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the layout must provide
    // all five views.
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.clearHistoryBtn = Utils.findRequiredViewAsType(source, R.id.clear_history_btn, "field 'clearHistoryBtn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; afterwards the target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEdt = null;
    target.cancelBtn = null;
    target.clearHistoryBtn = null;
    target.mRecyclerView = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
