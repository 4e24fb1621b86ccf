/*
 * Links a downloaded-picture holder's image, edit mark, edit box and container fields to the views
 * in its cell layout, and clears all four on unbind. The constructor is meant for the UI thread.
 * unbind may be called once, and a repeat throws IllegalStateException.
 */
package com.torrarel.hyperreality.modules.figureclub.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;

public class MyFCDownLoadAdapter$MyFCDownLoadViewHolder_ViewBinding<T extends MyFCDownLoadAdapter.MyFCDownLoadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyFCDownLoadAdapter$MyFCDownLoadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is absent from source or the
    // view found there is of another type.
    target.ivItemFcDownload = Utils.findRequiredViewAsType(source, R.id.iv_item_fc_download, "field 'ivItemFcDownload'", ImageView.class);
    target.ivItemFcEdit = Utils.findRequiredViewAsType(source, R.id.iv_item_fc_edit, "field 'ivItemFcEdit'", ImageView.class);
    target.rlItemFcEdit = Utils.findRequiredViewAsType(source, R.id.rl_item_fc_edit, "field 'rlItemFcEdit'", RelativeLayout.class);
    target.llItemFcDownload = Utils.findRequiredViewAsType(source, R.id.ll_item_fc_download, "field 'llItemFcDownload'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemFcDownload = null;
    target.ivItemFcEdit = null;
    target.rlItemFcEdit = null;
    target.llItemFcDownload = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
