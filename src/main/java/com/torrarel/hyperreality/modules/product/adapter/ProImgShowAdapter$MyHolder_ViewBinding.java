/*
 * Binds the Fresco drawee and the plain ImageView of a ProImgShowAdapter.MyHolder from its item
 * view, and clears both in unbind.
 */
package com.torrarel.hyperreality.modules.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProImgShowAdapter$MyHolder_ViewBinding<T extends ProImgShowAdapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProImgShowAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both views must exist under source with these types, or construction fails with an error
    // naming the field.
    target.proImg = Utils.findRequiredViewAsType(source, R.id.pro_img, "field 'proImg'", SimpleDraweeView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.pro_img2, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.proImg = null;
    target.imageView = null;

    this.target = null;
  }
}
