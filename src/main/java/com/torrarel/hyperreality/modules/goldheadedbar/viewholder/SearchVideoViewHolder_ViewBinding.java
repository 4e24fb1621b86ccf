/*
 * Wires a SearchVideoViewHolder to its item layout: the constructor finds each required view in
 * source, casts it to the expected widget type and stores it in the holder's fields, and unbind
 * later reverses all of it. Four container views also get a debounced click listener that forwards
 * to the holder's single onClick, and each of those views is kept in a private field so its
 * listener can be detached. unbind may run only once per binding, because a second call finds
 * target already null and throws.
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

public class SearchVideoViewHolder_ViewBinding<T extends SearchVideoViewHolder> implements Unbinder {
  /**
   * The holder being filled in; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and the three like it hold the views that carry click listeners, since unbind needs
   * the same View objects to call setOnClickListener(null) on.
   */
  private View view2131296725;

  private View view2131296738;

  private View view2131296726;

  private View view2131296727;

  @UiThread
  public SearchVideoViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the view is
    // missing from source or is not of the given class, so a layout change surfaces here rather
    // than as a later null.
    target.itemVideoplayer = Utils.findRequiredViewAsType(source, R.id.item_videoplayer, "field 'itemVideoplayer'", MyJCVideoPlayerStandard.class);
    target.itemGoldVideoCollect = Utils.findRequiredViewAsType(source, R.id.item_gold_video_collect, "field 'itemGoldVideoCollect'", ImageView.class);
    target.itemGoldVideoShare = Utils.findRequiredViewAsType(source, R.id.item_gold_video_share, "field 'itemGoldVideoShare'", LinearLayout.class);
    target.itemGoldVideoSource = Utils.findRequiredViewAsType(source, R.id.item_gold_video_source, "field 'itemGoldVideoSource'", TextView.class);
    target.itemGoldVideoTitle = Utils.findRequiredViewAsType(source, R.id.item_gold_video_title, "field 'itemGoldVideoTitle'", TextView.class);
    // The view is found and cast in two steps because the same object is needed both as the typed
    // holder field and as the listener host saved in view2131296725.
    view = Utils.findRequiredView(source, R.id.item_gold_video_ll_collect, "field 'itemGoldVideoLlCollect' and method 'onClick'");
    target.itemGoldVideoLlCollect = Utils.castView(view, R.id.item_gold_video_ll_collect, "field 'itemGoldVideoLlCollect'", LinearLayout.class);
    view2131296725 = view;
    // All four listeners call the same target.onClick, so the holder must tell them apart by the
    // view it receives.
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
    // The fourth clickable container is bound the same way, and its view is saved in
    // view2131296738 for unbind.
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard stops a second unbind from running against fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the holder drop its references to the layout's views.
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

    // Each listener is removed before its field is cleared, because the anonymous listeners
    // capture target and would keep it reachable from the view.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;

    // Clearing target last marks this binding as used up for the guard above.
    this.target = null;
  }
}
