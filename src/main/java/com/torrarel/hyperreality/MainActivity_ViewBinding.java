/*
 * Binds MainActivity's view fields to views found in its layout, and releases them later. The
 * constructor looks up each id under the source view, casts the view to the declared field type
 * and stores it directly in the activity's field. unbind sets every one of those fields back to
 * null and drops the target. One binding object serves one activity instance and may be unbound
 * only once.
 */
package com.torrarel.hyperreality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the requested class, and it quotes the field description in the message. A
    // layout change that drops or retypes any of these views therefore fails at bind time rather
    // than later.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    // The img fields are looked up as TextView, so the activity's fields must accept that type.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.menu1, "field 'img1'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", RelativeLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.menu2, "field 'img2'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", RelativeLayout.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.menu3, "field 'img3'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn3'", RelativeLayout.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.menu5, "field 'img5'", TextView.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btn5'", RelativeLayout.class);
    target.proText = Utils.findRequiredViewAsType(source, R.id.pro_text, "field 'proText'", TextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
    target.mainGoldText = Utils.findRequiredViewAsType(source, R.id.maingold_text, "field 'mainGoldText'", TextView.class);
    target.userText = Utils.findRequiredViewAsType(source, R.id.user_text, "field 'userText'", TextView.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
    target.notifyLoginLayout = Utils.findRequiredViewAsType(source, R.id.notify_login_layout, "field 'notifyLoginLayout'", LinearLayout.class);
    target.tabLlBtn = Utils.findRequiredViewAsType(source, R.id.tab_ll_btn, "field 'tabLlBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.img1 = null;
    target.btn1 = null;
    target.img2 = null;
    target.btn2 = null;
    target.img3 = null;
    target.btn3 = null;
    target.img5 = null;
    target.btn5 = null;
    target.proText = null;
    target.infoText = null;
    target.mainGoldText = null;
    target.userText = null;
    target.avi = null;
    target.loadingLayout = null;
    target.drawer_layout = null;
    target.fragmentLayout = null;
    target.notifyLoginLayout = null;
    target.tabLlBtn = null;

    // Cleared last, after the fields, so the guard above rejects any further calls.
    this.target = null;
  }
}
