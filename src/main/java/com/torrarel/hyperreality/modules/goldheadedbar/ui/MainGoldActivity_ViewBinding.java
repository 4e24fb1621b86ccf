/*
 * Connects MainGoldActivity's @BindView fields and its @OnClick method to the views of its layout.
 * The constructor finds each required view by id and casts it to the field's type. For the three
 * clickable views it adds a DebouncingOnClickListener that forwards to target.onClick. Those views
 * are kept in fields so unbind can remove their listeners; unbind then nulls every bound field and
 * the target, and a second call throws IllegalStateException.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.goldheadedbar.DecoratorViewPager;

public class MainGoldActivity_ViewBinding<T extends MainGoldActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Keeps the go_back view so unbind can detach its click listener; the next two fields do the
   * same for search_edt and main_gold_right.
   */
  private View view2131296614;

  private View view2131297149;

  private View view2131296895;

  @UiThread
  public MainGoldActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.ivGoBack = Utils.findRequiredViewAsType(source, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    // Found once and cast in a separate step, because the same view is both stored in a field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131296614 = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap does not start a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_edt, "field 'searchEdt' and method 'onClick'");
    target.searchEdt = Utils.castView(view, R.id.search_edt, "field 'searchEdt'", TextView.class);
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_gold_right, "field 'mainGoldRight' and method 'onClick'");
    target.mainGoldRight = Utils.castView(view, R.id.main_gold_right, "field 'mainGoldRight'", RelativeLayout.class);
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.goldHbTabLayout = Utils.findRequiredViewAsType(source, R.id.gold_hb_tabLayout, "field 'goldHbTabLayout'", TabLayout.class);
    target.goldViewPager = Utils.findRequiredViewAsType(source, R.id.gold_viewPager, "field 'goldViewPager'", DecoratorViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoBack = null;
    target.goBack = null;
    target.searchEdt = null;
    target.ivToolbarRight = null;
    target.mainGoldRight = null;
    target.toolbar = null;
    target.goldHbTabLayout = null;
    target.goldViewPager = null;

    // Removing each listener drops the anonymous class's captured target, so the views no longer
    // keep the activity reachable.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;

    this.target = null;
  }
}
