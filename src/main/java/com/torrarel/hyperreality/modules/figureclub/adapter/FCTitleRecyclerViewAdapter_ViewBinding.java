/*
 * Fills the image, title and container fields declared on FCTitleRecyclerViewAdapter itself with
 * views found in a source view, and clears them on unbind. It works on the adapter object rather
 * than a holder, so source has to contain the title-cell ids. unbind works once.
 */
package com.torrarel.hyperreality.modules.figureclub.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class FCTitleRecyclerViewAdapter_ViewBinding<T extends FCTitleRecyclerViewAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public FCTitleRecyclerViewAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is not found in source or the view has
    // another type.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.itemFc = Utils.findRequiredViewAsType(source, R.id.item_fc, "field 'itemFc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitle = null;
    target.tvTitle = null;
    target.itemFc = null;

    this.target = null;
  }
}
