/*
 * Binds the eight view fields of a ProductCollectViewHolder to child views found by id in the row
 * view, and clears them again on unbind. The constructor fills every field at once. unbind nulls
 * each field and drops the held target, so a second unbind throws instead of running twice.
 */
package com.torrarel.hyperreality.modules.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductCollectAdapter$ProductCollectViewHolder_ViewBinding<T extends ProductCollectAdapter.ProductCollectViewHolder> implements Unbinder {
   /**
    * Holder whose fields this binding fills; unbind sets it to null, and that null is how a
    * repeated unbind is detected.
    */
   protected T target;

   @UiThread
   public ProductCollectAdapter$ProductCollectViewHolder_ViewBinding(T target, View view) {
      this.target = target;
      // Each lookup requires the view to exist and to have the given class; the quoted field name
      // is only used in the error raised otherwise.
      target.collectionImg = Utils.findRequiredViewAsType(view, R.id.collection_img, "field \'collectionImg\'", SimpleDraweeView.class);
      target.proNewMark = Utils.findRequiredViewAsType(view, R.id.pro_new_mark, "field \'proNewMark\'", TextView.class);
      target.rotateImg = Utils.findRequiredViewAsType(view, R.id.rotate_img, "field \'rotateImg\'", ImageView.class);
      target.proLoadClud = Utils.findRequiredViewAsType(view, R.id.pro_load_clud, "field \'proLoadClud\'", TextView.class);
      target.collectionSelect = Utils.findRequiredViewAsType(view, R.id.collection_select, "field \'collectionSelect\'", ImageView.class);
      target.frameLayout = Utils.findRequiredViewAsType(view, R.id.frame_layout, "field \'frameLayout\'", FrameLayout.class);
      target.collectionName = Utils.findRequiredViewAsType(view, R.id.collection_name, "field \'collectionName\'", TextView.class);
      target.itemRl = Utils.findRequiredViewAsType(view, R.id.item_rl, "field \'itemRl\'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // Reads the field into a local first, so the null check and the clearing act on the same
      // reference.
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.collectionImg = null;
         target.proNewMark = null;
         target.rotateImg = null;
         target.proLoadClud = null;
         target.collectionSelect = null;
         target.frameLayout = null;
         target.collectionName = null;
         target.itemRl = null;
         this.target = null;
      }
   }
}
