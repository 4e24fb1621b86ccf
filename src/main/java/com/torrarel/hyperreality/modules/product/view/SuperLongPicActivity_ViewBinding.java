/*
 * ButterKnife binding for SuperLongPicActivity: the constructor finds each of the eight annotated
 * views by id in the source view, checks its class and assigns it to the activity field, and
 * unbind sets the same fields back to null.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

import me.grantland.widget.AutofitTextView;

public class SuperLongPicActivity_ViewBinding<T extends SuperLongPicActivity> implements Unbinder {
  protected T target;

  /**
   * A missing view, or one of the wrong class, fails here with an error that names the field, so
   * layout ids and field types must match.
   */
  @UiThread
  public SuperLongPicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backZone = Utils.findRequiredViewAsType(source, R.id.back_zone, "field 'backZone'", RelativeLayout.class);
    // The title is looked up as AutofitTextView, matching the activity's field type rather than a
    // plain TextView.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", AutofitTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mRecyclerView'", RecyclerView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.photoCheck = Utils.findRequiredViewAsType(source, R.id.photo_check, "field 'photoCheck'", TextView.class);
    target.rechooseBtn = Utils.findRequiredViewAsType(source, R.id.rechoose_btn, "field 'rechooseBtn'", Button.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.preview_btn, "field 'previewBtn'", Button.class);
    target.photoPager = Utils.findRequiredViewAsType(source, R.id.photo_pager, "field 'photoPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backZone = null;
    target.titleText = null;
    target.mRecyclerView = null;
    target.titleRight = null;
    target.photoCheck = null;
    target.rechooseBtn = null;
    target.previewBtn = null;
    target.photoPager = null;

    this.target = null;
  }
}
