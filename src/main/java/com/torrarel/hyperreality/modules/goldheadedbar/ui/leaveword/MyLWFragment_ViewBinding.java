/*
 * Binds MyLWFragment's fraRecyclerView from the fragment's view and clears it again on unbind.
 * findRequiredViewAsType fails at bind time if the layout lacks that id or holds another view type
 * there. unbind may run only once; a second call throws IllegalStateException.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyLWFragment_ViewBinding<T extends MyLWFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyLWFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fraRecyclerView = Utils.findRequiredViewAsType(source, R.id.fra_recyclerView, "field 'fraRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fraRecyclerView = null;

    this.target = null;
  }
}
