/*
 * Fills the two views of one picture grid cell, the image and its clickable container, into a
 * PicContentListViewHolder, and clears them again on unbind. Both lookups are required, so the
 * layout must hold these ids with these view types. A second unbind throws because the holder
 * reference is already null.
 */
package com.torrarel.hyperreality.modules.figureclub.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class PicContentListAdapter$PicContentListViewHolder_ViewBinding<T extends PicContentListAdapter.PicContentListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PicContentListAdapter$PicContentListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivItemListContent = Utils.findRequiredViewAsType(source, R.id.iv_item_list_content, "field 'ivItemListContent'", ImageView.class);
    target.llItemListContent = Utils.findRequiredViewAsType(source, R.id.ll_item_list_content, "field 'llItemListContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here, since the first one already released the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemListContent = null;
    target.llItemListContent = null;

    this.target = null;
  }
}
