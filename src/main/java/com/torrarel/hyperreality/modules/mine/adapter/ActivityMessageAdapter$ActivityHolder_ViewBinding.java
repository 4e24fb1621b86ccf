/*
 * Binds the holder's checkBox and activityImg to views in the item layout by id, and nulls both
 * fields on unbind. Because target is cleared at the end, a second unbind throws
 * IllegalStateException.
 */
package com.torrarel.hyperreality.modules.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class ActivityMessageAdapter$ActivityHolder_ViewBinding<T extends ActivityMessageAdapter.ActivityHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityMessageAdapter$ActivityHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw if either id is missing or is not an ImageView.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", ImageView.class);
    target.activityImg = Utils.findRequiredViewAsType(source, R.id.activity_img, "field 'activityImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.checkBox = null;
    target.activityImg = null;

    this.target = null;
  }
}
