/*
 * Wires a MyProHolder's view fields to the views of an inflated product item and later releases
 * them. The constructor keeps the holder and fills each field from the source view by id and type;
 * unbind nulls the same fields and forgets the holder, so it can succeed only once per binding.
 */
package com.torrarel.hyperreality.modules.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductSearchAdapter$MyProHolder_ViewBinding<T extends ProductSearchAdapter.MyProHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductSearchAdapter$MyProHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view found has a different
    // type.
    target.proImg = Utils.findRequiredViewAsType(source, R.id.pro_img, "field 'proImg'", SimpleDraweeView.class);
    target.proNewMark = Utils.findRequiredViewAsType(source, R.id.pro_new_mark, "field 'proNewMark'", TextView.class);
    target.proLoadClud = Utils.findRequiredViewAsType(source, R.id.pro_load_clud, "field 'proLoadClud'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.proName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'proName'", TextView.class);
    target.rotateImg = Utils.findRequiredViewAsType(source, R.id.rotate_img, "field 'rotateImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.proImg = null;
    target.proNewMark = null;
    target.proLoadClud = null;
    target.frameLayout = null;
    target.proName = null;
    target.rotateImg = null;

    this.target = null;
  }
}
