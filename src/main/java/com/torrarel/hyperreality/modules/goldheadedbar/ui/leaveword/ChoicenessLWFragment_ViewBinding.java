/*
 * Binds and unbinds the fragment's three views for ButterKnife. The constructor finds each id in
 * the inflated layout and assigns it to the matching field, throwing if a view is missing or of
 * the wrong type. unbind() sets those fields and the target to null, so a second call throws
 * IllegalStateException.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ChoicenessLWFragment_ViewBinding<T extends ChoicenessLWFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChoicenessLWFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fraRecyclerView = Utils.findRequiredViewAsType(source, R.id.fra_recyclerView, "field 'fraRecyclerView'", XRecyclerView.class);
    target.tvNoLeaveWord = Utils.findRequiredViewAsType(source, R.id.tv_no_leave_word, "field 'tvNoLeaveWord'", TextView.class);
    target.itemNoLeaveWord = Utils.findRequiredViewAsType(source, R.id.item_no_leave_word, "field 'itemNoLeaveWord'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    {
      target.fraRecyclerView = null;
      target.tvNoLeaveWord = null;
      target.itemNoLeaveWord = null;
      this.target = null;
    }
  }
}
