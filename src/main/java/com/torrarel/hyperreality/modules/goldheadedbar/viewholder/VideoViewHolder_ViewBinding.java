/*
 * Looks up each view of the video item's layout by id, casts it to the field's declared type and
 * stores it in the holder. The four clickable rows get click listeners that forward to the
 * holder's onClick. The lookups are required ones, so a layout without one of these ids makes
 * construction fail with a message naming the field. unbind nulls every field and removes the
 * listeners again, and a second call throws because target is already cleared.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.MyJCVideoPlayerStandard;

/**
 * Generic over the holder type, so any subclass of VideoViewHolder can use the same binding.
 */
public class VideoViewHolder_ViewBinding<T extends VideoViewHolder> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131296725;

  private View view2131296727;

  private View view2131296726;

  private View view2131296738;

  /**
   * Must run on the main thread, because it sets view listeners.
   */
  @UiThread
  public VideoViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable row: found once, then cast into the field and given a listener.
    View view;
    target.itemVideoplayer = Utils.findRequiredViewAsType(source, R.id.item_videoplayer, "field 'itemVideoplayer'", MyJCVideoPlayerStandard.class);
    target.itemGoldVideoCollect = Utils.findRequiredViewAsType(source, R.id.item_gold_video_collect, "field 'itemGoldVideoCollect'", ImageView.class);
    target.itemGoldVideoShare = Utils.findRequiredViewAsType(source, R.id.item_gold_video_share, "field 'itemGoldVideoShare'", LinearLayout.class);
    target.itemGoldVideoSource = Utils.findRequiredViewAsType(source, R.id.item_gold_video_source, "field 'itemGoldVideoSource'", TextView.class);
    target.itemGoldVideoTitle = Utils.findRequiredViewAsType(source, R.id.item_gold_video_title, "field 'itemGoldVideoTitle'", TextView.class);
    // The text is only used in the error message when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.item_gold_video_ll_collect, "field 'itemGoldVideoLlCollect' and method 'onClick'");
    target.itemGoldVideoLlCollect = Utils.castView(view, R.id.item_gold_video_ll_collect, "field 'itemGoldVideoLlCollect'", LinearLayout.class);
    view2131296725 = view;
    // The debouncing listener drops further clicks until the main thread lets them through again,
    // then passes the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemGoldVideoIvPraise = Utils.findRequiredViewAsType(source, R.id.item_gold_video_iv_praise, "field 'itemGoldVideoIvPraise'", ImageView.class);
    target.itemGoldVideoPraise = Utils.findRequiredViewAsType(source, R.id.item_gold_video_praise, "field 'itemGoldVideoPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_gold_video_ll_praise, "field 'itemGoldVideoLlPraise' and method 'onClick'");
    target.itemGoldVideoLlPraise = Utils.castView(view, R.id.item_gold_video_ll_praise, "field 'itemGoldVideoLlPraise'", LinearLayout.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemGoldVideoTabname = Utils.findRequiredViewAsType(source, R.id.item_gold_video_tabname, "field 'itemGoldVideoTabname'", TextView.class);
    target.itemGoldVideoCollectTv = Utils.findRequiredViewAsType(source, R.id.item_gold_video_collect_tv, "field 'itemGoldVideoCollectTv'", TextView.class);
    target.itemGoldVideoIvLeaveWorld = Utils.findRequiredViewAsType(source, R.id.item_gold_video_iv_leave_world, "field 'itemGoldVideoIvLeaveWorld'", ImageView.class);
    target.itemGoldVideoLeaveWorld = Utils.findRequiredViewAsType(source, R.id.item_gold_video_leave_world, "field 'itemGoldVideoLeaveWorld'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_gold_video_ll_leave_world, "field 'itemGoldVideoLlLeaveWorld' and method 'onClick'");
    target.itemGoldVideoLlLeaveWorld = Utils.castView(view, R.id.item_gold_video_ll_leave_world, "field 'itemGoldVideoLlLeaveWorld'", LinearLayout.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole-item row is the fourth clickable view, and the only one outside the counts bar.
    view = Utils.findRequiredView(source, R.id.item_ll_video, "field 'itemLlVideo' and method 'onClick'");
    target.itemLlVideo = Utils.castView(view, R.id.item_ll_video, "field 'itemLlVideo'", LinearLayout.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or their base bindings are never cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so repeating it is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemVideoplayer = null;
    target.itemGoldVideoCollect = null;
    target.itemGoldVideoShare = null;
    target.itemGoldVideoSource = null;
    target.itemGoldVideoTitle = null;
    target.itemGoldVideoLlCollect = null;
    target.itemGoldVideoIvPraise = null;
    target.itemGoldVideoPraise = null;
    target.itemGoldVideoLlPraise = null;
    target.itemGoldVideoTabname = null;
    target.itemGoldVideoCollectTv = null;
    target.itemGoldVideoIvLeaveWorld = null;
    target.itemGoldVideoLeaveWorld = null;
    target.itemGoldVideoLlLeaveWorld = null;
    target.itemLlVideo = null;

    // Clearing the listeners stops the views from keeping a reference to the holder through the
    // forwarding callbacks.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;

    // Clearing target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
