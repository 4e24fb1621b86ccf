/*
 * Connects SearchFunnyViewHolder's annotated fields to the views of its inflated layout and routes
 * clicks to its onClick method. The constructor finds each view by id; Butter Knife's findRequired
 * calls throw IllegalStateException when the layout lacks an id or the view has the wrong type.
 * The image, the comment area and the item root each get a debouncing listener that calls
 * target.onClick. unbind then clears every field and removes those three listeners, and a second
 * call throws because the target has already been set to null.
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

public class SearchFunnyViewHolder_ViewBinding<T extends SearchFunnyViewHolder> implements Unbinder {
  protected T target;

  /**
   * The three fields below keep the views that got click listeners so unbind can detach them.
   */
  private View view2131296760;

  private View view2131296841;

  private View view2131296852;

  /**
   * Runs when the holder is built, so its fields are filled before initListener and bindViewData
   * use them.
   */
  @UiThread
  public SearchFunnyViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.tvFunnyTabName = Utils.findRequiredViewAsType(source, R.id.tv_funny_tabName, "field 'tvFunnyTabName'", TextView.class);
    target.tvFunnyTitle = Utils.findRequiredViewAsType(source, R.id.tv_funny_title, "field 'tvFunnyTitle'", TextView.class);
    target.tvFunnyContent = Utils.findRequiredViewAsType(source, R.id.tv_funny_content, "field 'tvFunnyContent'", TextView.class);
    // Views that also take clicks are fetched as plain Views first, then cast to their field type,
    // so the same reference can get the listener.
    view = Utils.findRequiredView(source, R.id.iv_funny_img, "field 'ivFunnyImg' and method 'onClick'");
    target.ivFunnyImg = Utils.castView(view, R.id.iv_funny_img, "field 'ivFunnyImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener drops further clicks on any bound view until the current one has
    // been dispatched, then passes the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFunnySource = Utils.findRequiredViewAsType(source, R.id.tv_funny_source, "field 'tvFunnySource'", TextView.class);
    target.tvFunnyRedNum = Utils.findRequiredViewAsType(source, R.id.tv_funny_redNum, "field 'tvFunnyRedNum'", TextView.class);
    target.ivFunnyLW = Utils.findRequiredViewAsType(source, R.id.iv_funny_LW, "field 'ivFunnyLW'", ImageView.class);
    target.tvFunnyLWNum = Utils.findRequiredViewAsType(source, R.id.tv_funny_LWNum, "field 'tvFunnyLWNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_funny_LW, "field 'llFunnyLW' and method 'onClick'");
    target.llFunnyLW = Utils.castView(view, R.id.ll_funny_LW, "field 'llFunnyLW'", LinearLayout.class);
    view2131296841 = view;
    // The comment area's taps reach the same onClick and are forwarded to the item listener there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFunnyParise = Utils.findRequiredViewAsType(source, R.id.iv_funny_parise, "field 'ivFunnyParise'", ImageView.class);
    target.tvFunnyPariseNum = Utils.findRequiredViewAsType(source, R.id.tv_funny_pariseNum, "field 'tvFunnyPariseNum'", TextView.class);
    // The like button gets no listener here; its clicks are wired through RxView in the holder.
    target.llFunnyParise = Utils.findRequiredViewAsType(source, R.id.ll_funny_parise, "field 'llFunnyParise'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_item_funny, "field 'llItemFunny' and method 'onClick'");
    target.llItemFunny = Utils.castView(view, R.id.ll_item_funny, "field 'llItemFunny'", LinearLayout.class);
    view2131296852 = view;
    // The item root's listener forwards to the same onClick as the comment area.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTabNameTitle = Utils.findRequiredViewAsType(source, R.id.ll_tabName_title, "field 'llTabNameTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a repeated unbind fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.tvFunnyTabName = null;
    target.tvFunnyTitle = null;
    target.tvFunnyContent = null;
    target.ivFunnyImg = null;
    target.tvFunnySource = null;
    target.tvFunnyRedNum = null;
    target.ivFunnyLW = null;
    target.tvFunnyLWNum = null;
    target.llFunnyLW = null;
    target.ivFunnyParise = null;
    target.tvFunnyPariseNum = null;
    target.llFunnyParise = null;
    target.llItemFunny = null;
    target.llTabNameTitle = null;

    // Removing the listeners stops the views from holding references to the holder after
    // unbinding.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;

    this.target = null;
  }
}
