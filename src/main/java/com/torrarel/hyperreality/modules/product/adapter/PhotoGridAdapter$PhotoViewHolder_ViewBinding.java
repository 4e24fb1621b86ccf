/*
 * Fills the three view fields of a PhotoGridAdapter.PhotoViewHolder from its item view when
 * constructed, and sets them back to null in unbind. The binding keeps its target until then.
 */
package com.torrarel.hyperreality.modules.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class PhotoGridAdapter$PhotoViewHolder_ViewBinding<T extends PhotoGridAdapter.PhotoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoGridAdapter$PhotoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs a view of the given type under source. If none is found, the quoted field
    // name appears in the resulting error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.vSelected = Utils.findRequiredViewAsType(source, R.id.v_selected, "field 'vSelected'", LinearLayout.class);
    target.selected_icon = Utils.findRequiredViewAsType(source, R.id.selected_icon, "field 'selected_icon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.vSelected = null;
    target.selected_icon = null;

    this.target = null;
  }
}
