/*
 * Connects the layout views of GoldMyLeaveWordActivity to its fields and sends clicks on the back
 * button to its onClick method, and unbind undoes all of this.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GoldMyLeaveWordActivity_ViewBinding<T extends GoldMyLeaveWordActivity> implements Unbinder {
  protected T target;

  private View view2131296614;

  @UiThread
  public GoldMyLeaveWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131296614 = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one is handled,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.myLeaveWordTitle = Utils.findRequiredViewAsType(source, R.id.my_leave_word_title, "field 'myLeaveWordTitle'", TextView.class);
    target.tvNoLeaveWord = Utils.findRequiredViewAsType(source, R.id.tv_no_leave_word, "field 'tvNoLeaveWord'", TextView.class);
    target.itemNoLeaveWord = Utils.findRequiredViewAsType(source, R.id.item_no_leave_word, "field 'itemNoLeaveWord'", RelativeLayout.class);
    target.myLeaveWordRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_leave_word_recyclerView, "field 'myLeaveWordRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.myLeaveWordTitle = null;
    target.tvNoLeaveWord = null;
    target.itemNoLeaveWord = null;
    target.myLeaveWordRecyclerView = null;

    // Removes the click listener so the view no longer holds the activity through it.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;

    this.target = null;
  }
}
