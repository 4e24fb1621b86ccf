/*
 * Wires FilterFragment's two tab labels and its page container to views looked up by id in the
 * inflated layout, and clears them on unbind. A missing id or wrong view type makes
 * findRequiredViewAsType throw during binding.
 */
package com.torrarel.hyperreality.modules.filtersort.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class FilterFragment_ViewBinding<T extends FilterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FilterFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.singlePage = Utils.findRequiredViewAsType(source, R.id.single_page, "field 'singlePage'", TextView.class);
    target.multiPage = Utils.findRequiredViewAsType(source, R.id.multi_page, "field 'multiPage'", TextView.class);
    target.fragment_layout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragment_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of unbind, a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.singlePage = null;
    target.multiPage = null;
    target.fragment_layout = null;

    this.target = null;
  }
}
