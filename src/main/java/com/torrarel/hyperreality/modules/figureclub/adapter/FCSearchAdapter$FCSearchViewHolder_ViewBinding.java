/*
 * Links a search-result holder's image, title and container fields to the views in its item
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

public class FCSearchAdapter$FCSearchViewHolder_ViewBinding<T extends FCSearchAdapter.FCSearchViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FCSearchAdapter$FCSearchViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view there has another type.
    target.ivItemFcSearch = Utils.findRequiredViewAsType(source, R.id.iv_item_fc_search, "field 'ivItemFcSearch'", ImageView.class);
    target.tvItemFcTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_fc_title, "field 'tvItemFcTitle'", TextView.class);
    target.llItemFcSearch = Utils.findRequiredViewAsType(source, R.id.ll_item_fc_search, "field 'llItemFcSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemFcSearch = null;
    target.tvItemFcTitle = null;
    target.llItemFcSearch = null;

    this.target = null;
  }
}
