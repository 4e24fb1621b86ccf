/*
 * Copies the views of one upload list row into a MyFCUpLoadViewHolder and later clears them again.
 * The constructor looks up each of the ten views by id in the row's root view and stores it in the
 * matching holder field, and unbind nulls the same fields and lets go of the holder. Unbind works
 * once per binding instance, because a second call finds no holder and throws.
 */
package com.torrarel.hyperreality.modules.figureclub.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

/**
 * Generic over the holder type, so a subclass of MyFCUpLoadViewHolder can use the same bindings.
 */
public class MyFCUpLoadAdapter$MyFCUpLoadViewHolder_ViewBinding<T extends MyFCUpLoadAdapter.MyFCUpLoadViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; it is null after unbind, and that marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Each lookup is required: ButterKnife throws if an id is missing from source or its view has a
   * different type, so the row layout must contain all ten views with these exact types.
   */
  @UiThread
  public MyFCUpLoadAdapter$MyFCUpLoadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMyFcUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_fc_upload_title, "field 'tvMyFcUploadTitle'", TextView.class);
    target.tvMyFcUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_my_fc_upload_time, "field 'tvMyFcUploadTime'", TextView.class);
    target.ivMyFcUploadImg = Utils.findRequiredViewAsType(source, R.id.iv_my_fc_upload_img, "field 'ivMyFcUploadImg'", ImageView.class);
    target.ivImgStatus = Utils.findRequiredViewAsType(source, R.id.iv_img_status, "field 'ivImgStatus'", ImageView.class);
    target.tvMyFcUploadIntroContent = Utils.findRequiredViewAsType(source, R.id.tv_my_fc_upload_intro_content, "field 'tvMyFcUploadIntroContent'", TextView.class);
    target.tvMyFcUploadAuthor = Utils.findRequiredViewAsType(source, R.id.tv_my_fc_upload_author, "field 'tvMyFcUploadAuthor'", TextView.class);
    target.ivMyFcUploadDelete = Utils.findRequiredViewAsType(source, R.id.iv_my_fc_upload_delete, "field 'ivMyFcUploadDelete'", ImageView.class);
    target.ivMyFcUploadLike = Utils.findRequiredViewAsType(source, R.id.iv_my_fc_upload_like, "field 'ivMyFcUploadLike'", ImageView.class);
    target.tvMyFcUploadLike = Utils.findRequiredViewAsType(source, R.id.tv_my_fc_upload_like, "field 'tvMyFcUploadLike'", TextView.class);
    target.llMyFcUploadLike = Utils.findRequiredViewAsType(source, R.id.ll_my_fc_upload_like, "field 'llMyFcUploadLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the holder was already released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMyFcUploadTitle = null;
    target.tvMyFcUploadTime = null;
    target.ivMyFcUploadImg = null;
    target.ivImgStatus = null;
    target.tvMyFcUploadIntroContent = null;
    target.tvMyFcUploadAuthor = null;
    target.ivMyFcUploadDelete = null;
    target.ivMyFcUploadLike = null;
    target.tvMyFcUploadLike = null;
    target.llMyFcUploadLike = null;

    // Dropping the holder here is what lets a later unbind detect the cleared state through the
    // check above.
    this.target = null;
  }
}
