/*
 * Links the views of SaleBankListActivity's layout to its annotated fields and clears them again.
 * The constructor looks each view up by id in the given root and stores it on the target; unbind
 * nulls those fields and the target, and may be called only once.
 */
package com.torrarel.hyperreality.modules.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.widget.SearchView;
import com.torrarel.hyperreality.widget.SideBar;

public class SaleBankListActivity_ViewBinding<T extends SaleBankListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SaleBankListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is absent from the layout or
    // the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bank_member, "field 'mRecyclerView'", RecyclerView.class);
    target.mLetterSidebar = Utils.findRequiredViewAsType(source, R.id.letter_sidebar, "field 'mLetterSidebar'", SideBar.class);
    target.anno = Utils.findRequiredViewAsType(source, R.id.anno, "field 'anno'", TextView.class);
    target.lvResults = Utils.findRequiredViewAsType(source, R.id.lv_search_results, "field 'lvResults'", ListView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLetterSidebar = null;
    target.anno = null;
    target.lvResults = null;
    target.searchView = null;

    this.target = null;
  }
}
