/*
 * Looks up the pro_name and empty_name TextViews in an item view and stores them in a
 * MyProHolder's fields, then clears those fields again on unbind.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class GoldSearchInforAdapter$MyProHolder_ViewBinding<T extends GoldSearchInforAdapter.MyProHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoldSearchInforAdapter$MyProHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.proName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'proName'", TextView.class);
    target.emptyName = Utils.findRequiredViewAsType(source, R.id.empty_name, "field 'emptyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works only once, because a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.proName = null;
    target.emptyName = null;

    // Dropping the holder reference marks the bindings as cleared.
    this.target = null;
  }
}
