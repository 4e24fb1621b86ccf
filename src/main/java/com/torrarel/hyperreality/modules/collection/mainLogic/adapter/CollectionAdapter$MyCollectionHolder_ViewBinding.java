/*
 * Wires the views of one collection list row into a MyCollectionHolder and later releases them.
 * The constructor looks up each view by its resource id in the row's root view and assigns it to
 * the matching holder field, failing if a view is missing or has the wrong type. unbind() nulls
 * those fields and the stored target, so it may run only once; a second call throws
 * IllegalStateException.
 */
package com.torrarel.hyperreality.modules.collection.mainLogic.adapter;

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

public class CollectionAdapter$MyCollectionHolder_ViewBinding<T extends CollectionAdapter.MyCollectionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionAdapter$MyCollectionHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the holder field, so a failed lookup reports which field could
    // not be bound.
    target.collection_name = Utils.findRequiredViewAsType(source, R.id.collection_name, "field 'collection_name'", TextView.class);
    target.collectionImg = Utils.findRequiredViewAsType(source, R.id.collection_img, "field 'collectionImg'", SimpleDraweeView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.collectionSelect = Utils.findRequiredViewAsType(source, R.id.collection_select, "field 'collectionSelect'", ImageView.class);
    target.proNewMark = Utils.findRequiredViewAsType(source, R.id.pro_new_mark, "field 'proNewMark'", TextView.class);
    target.proLoadClud = Utils.findRequiredViewAsType(source, R.id.pro_load_clud, "field 'proLoadClud'", TextView.class);
    target.rotateImg = Utils.findRequiredViewAsType(source, R.id.rotate_img, "field 'rotateImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collection_name = null;
    target.collectionImg = null;
    target.frameLayout = null;
    target.collectionSelect = null;
    target.proNewMark = null;
    target.proLoadClud = null;
    target.rotateImg = null;

    this.target = null;
  }
}
