/*
 * Wires ChooseBankFragment's three @BindView fields to views looked up by id in the inflated
 * layout, and clears them again on unbind. findRequiredViewAsType throws if an id is absent or the
 * view has the wrong type, so a broken layout fails at bind time rather than later.
 */
package com.torrarel.hyperreality.modules.filtersort.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.widget.SideBar;

public class ChooseBankFragment_ViewBinding<T extends ChooseBankFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseBankFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bank_member, "field 'mRecyclerView'", RecyclerView.class);
    target.mLetterSidebar = Utils.findRequiredViewAsType(source, R.id.letter_sidebar, "field 'mLetterSidebar'", SideBar.class);
    target.anno = Utils.findRequiredViewAsType(source, R.id.anno, "field 'anno'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because target is nulled at the end and a second call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLetterSidebar = null;
    target.anno = null;

    this.target = null;
  }
}
