/*
 * Assigns each of the activity's bound fields a view found by id in the source view, and routes
 * four views to the activity's onClick through debouncing listeners. Each required lookup throws,
 * naming the field, when the id is absent or the view has the wrong type. The four clickable views
 * are also stored here, so unbind can detach their listeners after nulling the activity's fields.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui.leaveword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.MyJCVideoPlayerStandard;
import com.torrarel.hyperreality.modules.goldheadedbar.view.ContainsEmojiEditText;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class VideoSecondActivity_ViewBinding<T extends VideoSecondActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept separately because unbind nulls the target's fields before it removes the listeners.
   */
  private View goldWriteLeaveWordView;

  private View goBackView;

  private View relaVideoSecondClwView;

  private View relaVideoSecondMylwView;

  @UiThread
  public VideoSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.itemGoldVideoTitle = Utils.findRequiredViewAsType(source, R.id.item_gold_video_title, "field 'itemGoldVideoTitle'", TextView.class);
    target.goldVideoResource = Utils.findRequiredViewAsType(source, R.id.gold_video_resource, "field 'goldVideoResource'", TextView.class);
    target.videoSecondXRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_second_xRecyclerView, "field 'videoSecondXRecyclerView'", XRecyclerView.class);
    target.goldIvLeaveWord = Utils.findRequiredViewAsType(source, R.id.gold_iv_leave_word, "field 'goldIvLeaveWord'", ImageView.class);
    View view;
    // Lookup and cast are split because the same view also needs a listener; the error text names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.gold_write_leave_word, "field 'goldWriteLeaveWord' and method 'onClick'");
    target.goldWriteLeaveWord = Utils.castView(view, R.id.gold_write_leave_word, "field 'goldWriteLeaveWord'", TextView.class);
    goldWriteLeaveWordView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, a state shared by all its instances.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemVideoplayer = Utils.findRequiredViewAsType(source, R.id.item_videoplayer, "field 'itemVideoplayer'", MyJCVideoPlayerStandard.class);
    target.etGoldWriteLeaveWord = Utils.findRequiredViewAsType(source, R.id.et_gold_write_leave_word, "field 'etGoldWriteLeaveWord'", ContainsEmojiEditText.class);
    target.videoTvRelease = Utils.findRequiredViewAsType(source, R.id.video_tv_release, "field 'videoTvRelease'", TextView.class);
    target.videoReleaseLw = Utils.findRequiredViewAsType(source, R.id.video_release_lw, "field 'videoReleaseLw'", LinearLayout.class);
    target.videoLlSecond = Utils.findRequiredViewAsType(source, R.id.video_ll_second, "field 'videoLlSecond'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoSecondClw = Utils.findRequiredViewAsType(source, R.id.video_second_clw, "field 'videoSecondClw'", TextView.class);
    // Bound as a plain View, so no cast is needed.
    target.viewVideoSecondClw = Utils.findRequiredView(source, R.id.view_video_second_clw, "field 'viewVideoSecondClw'");
    view = Utils.findRequiredView(source, R.id.rela_video_second_clw, "field 'relaVideoSecondClw' and method 'onClick'");
    target.relaVideoSecondClw = Utils.castView(view, R.id.rela_video_second_clw, "field 'relaVideoSecondClw'", RelativeLayout.class);
    relaVideoSecondClwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoSecondMylw = Utils.findRequiredViewAsType(source, R.id.video_second_mylw, "field 'videoSecondMylw'", TextView.class);
    target.viewVideoSecondMylw = Utils.findRequiredView(source, R.id.view_video_second_mylw, "field 'viewVideoSecondMylw'");
    view = Utils.findRequiredView(source, R.id.rela_video_second_mylw, "field 'relaVideoSecondMylw' and method 'onClick'");
    target.relaVideoSecondMylw = Utils.castView(view, R.id.rela_video_second_mylw, "field 'relaVideoSecondMylw'", RelativeLayout.class);
    relaVideoSecondMylwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container into which the activity adds and removes the comment fragments.
    target.videoSecondFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_second_frameLayout, "field 'videoSecondFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemGoldVideoTitle = null;
    target.goldVideoResource = null;
    target.videoSecondXRecyclerView = null;
    target.goldIvLeaveWord = null;
    target.goldWriteLeaveWord = null;
    target.itemVideoplayer = null;
    target.etGoldWriteLeaveWord = null;
    target.videoTvRelease = null;
    target.videoReleaseLw = null;
    target.videoLlSecond = null;
    target.goBack = null;
    target.videoSecondClw = null;
    target.viewVideoSecondClw = null;
    target.relaVideoSecondClw = null;
    target.videoSecondMylw = null;
    target.viewVideoSecondMylw = null;
    target.relaVideoSecondMylw = null;
    target.videoSecondFrameLayout = null;

    // Listeners are removed through the stored views, since the target's fields are already null
    // at this point.
    goldWriteLeaveWordView.setOnClickListener(null);
    goldWriteLeaveWordView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    relaVideoSecondClwView.setOnClickListener(null);
    relaVideoSecondClwView = null;
    relaVideoSecondMylwView.setOnClickListener(null);
    relaVideoSecondMylwView = null;

    this.target = null;
  }
}
