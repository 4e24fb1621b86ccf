/*
 * Connects LongPicShareActivity's annotated fields to the views under a given root and routes menu
 * button clicks to its onClick; unbind undoes all of it. The constructor runs once with the
 * activity and its content view, and unbind may be called only once afterward.
 */
package com.torrarel.hyperreality.modules.product.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.views.MyBtn;
import com.wang.avi.AVLoadingIndicatorView;

public class LongPicShareActivity_ViewBinding<T extends LongPicShareActivity> implements Unbinder {
   /**
    * Becomes null after unbind, which is how a second unbind call is detected.
    */
   protected T target;

  /**
   * Kept apart from target.menuMybtn so unbind can still remove the listener after that field has
   * been nulled.
   */
  private View menuMybtnView;

  @UiThread
  public LongPicShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another type, so the layout must contain every bound view.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scr, "field 'scrollView'", ScrollView.class);
    target.proName = Utils.findRequiredViewAsType(source, R.id.pro_name_tv, "field 'proName'", TextView.class);
    target.proDetail = Utils.findRequiredViewAsType(source, R.id.pro_detail_tv, "field 'proDetail'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    // Fetched as a plain View first because it is used both for the field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.menu_mybtn, "field 'menuMybtn' and method 'onClick'");
    target.menuMybtn = Utils.castView(view, R.id.menu_mybtn, "field 'menuMybtn'", MyBtn.class);
    menuMybtnView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one and passes each
    // remaining click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.iv_photo4, "field 'imageView4'", ImageView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.iv_photo5, "field 'imageView5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.proName = null;
    target.proDetail = null;
    target.loadingLayout = null;
    target.avi = null;
    target.menuMybtn = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;

    // Clearing the listener drops its reference to the activity.
    menuMybtnView.setOnClickListener(null);
    menuMybtnView = null;

    this.target = null;
  }
}
