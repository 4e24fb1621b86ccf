/*
 * Links a column-title holder's container, thumbnail and name fields to the views in its cell
 * layout, and clears them again on unbind. The constructor is meant for the UI thread. unbind
 * works once, and a second call throws.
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

public class FCTitleRecyclerViewAdapter$FCTitleViewHolder_ViewBinding<T extends FCTitleRecyclerViewAdapter.FCTitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FCTitleRecyclerViewAdapter$FCTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view there has another type.
    target.itemFc = Utils.findRequiredViewAsType(source, R.id.item_fc, "field 'itemFc'", LinearLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemFc = null;
    target.ivTitle = null;
    target.tvTitle = null;

    this.target = null;
  }
}
