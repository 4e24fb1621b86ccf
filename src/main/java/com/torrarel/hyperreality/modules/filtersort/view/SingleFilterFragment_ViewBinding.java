/*
 * Connects SingleFilterFragment's two radio groups and restore button to the inflated layout by id
 * and type, and sets them to null on unbind. A second unbind finds target null and throws
 * IllegalStateException.
 */
package com.torrarel.hyperreality.modules.filtersort.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.views.MultiLineRadioGroup;

public class SingleFilterFragment_ViewBinding<T extends SingleFilterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SingleFilterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.materialRg = Utils.findRequiredViewAsType(source, R.id.material_rg, "field 'materialRg'", MultiLineRadioGroup.class);
    target.priceRg = Utils.findRequiredViewAsType(source, R.id.price_rg, "field 'priceRg'", MultiLineRadioGroup.class);
    target.restore_btn = Utils.findRequiredViewAsType(source, R.id.restore_btn, "field 'restore_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.materialRg = null;
    target.priceRg = null;
    target.restore_btn = null;

    this.target = null;
  }
}
