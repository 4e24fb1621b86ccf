/*
 * Binds the activity's large image view field from the inflated layout and clears it again on
 * unbind.
 */
package com.torrarel.hyperreality.modules.figureclub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.shizhefei.view.largeimage.LargeImageView;

public class ShowPicActivity_ViewBinding<T extends ShowPicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowPicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a LargeImageView.
    target.ivDetialsDownload = Utils.findRequiredViewAsType(source, R.id.iv_detials_download, "field 'ivDetialsDownload'", LargeImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDetialsDownload = null;

    this.target = null;
  }
}
