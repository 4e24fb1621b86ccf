/*
 * Binds the activity's view fields from a source view and clears them on unbind. The constructor
 * looks up all five views by id with findRequiredViewAsType, which fails with the given field
 * description if a view is missing or of the wrong type. unbind nulls the same fields and then the
 * target, so a second unbind throws IllegalStateException.
 */
package com.torrarel.hyperreality.modules.login.view;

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
  /**
   * Set in the constructor and null after unbind.
   */
  protected T target;

  @UiThread
  public SaleBankListActivity_ViewBinding(T target, View source) {
    this.target = target;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLetterSidebar = null;
    target.anno = null;
    target.lvResults = null;
    target.searchView = null;

    this.target = null;
  }
}
