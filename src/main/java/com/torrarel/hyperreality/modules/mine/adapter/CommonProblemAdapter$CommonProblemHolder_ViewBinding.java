/*
 * Binds the holder's qAnda_text and qAndaLayout fields to views in the item layout by id, and
 * nulls them on unbind. target is cleared last, so calling unbind again throws
 * IllegalStateException.
 */
package com.torrarel.hyperreality.modules.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class CommonProblemAdapter$CommonProblemHolder_ViewBinding<T extends CommonProblemAdapter.CommonProblemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommonProblemAdapter$CommonProblemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing or the view is not a TextView or RelativeLayout.
    target.qAnda_text = Utils.findRequiredViewAsType(source, R.id.qAnda_text, "field 'qAnda_text'", TextView.class);
    target.qAndaLayout = Utils.findRequiredViewAsType(source, R.id.qAnda_layout, "field 'qAndaLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.qAnda_text = null;
    target.qAndaLayout = null;

    this.target = null;
  }
}
