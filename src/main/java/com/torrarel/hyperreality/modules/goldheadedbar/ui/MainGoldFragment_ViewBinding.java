/*
 * Fills MainGoldFragment's @BindView fields from the fragment's inflated view and routes clicks on
 * go_back, search_edt and toolbar_right to its onClick through debouncing listeners. Each
 * clickable view is kept in a field so unbind can remove its listener. unbind nulls every bound
 * field and the target, and throws IllegalStateException if called a second time.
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

public class MainGoldFragment_ViewBinding<T extends MainGoldFragment> implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  private View view2131296614;

  private View view2131297149;

  /**
   * Holds the toolbar_right view; the two fields above hold go_back and search_edt, so unbind can
   * detach their listeners.
   */
  private View view2131297266;

  @UiThread
  public MainGoldFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found with findRequiredView and cast separately, because the raw view is
    // needed for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
    view2131296614 = view;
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
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onClick'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", RelativeLayout.class);
    view2131297266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.goldHbTabLayout = Utils.findRequiredViewAsType(source, R.id.gold_hb_tabLayout, "field 'goldHbTabLayout'", TabLayout.class);
    // ButterKnife.bind in onCreateView runs this constructor before initAt, so ivGoBack and goBack
    // are set by the time goBackStatus uses them.
    target.ivGoBack = Utils.findRequiredViewAsType(source, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    target.goldViewPager = Utils.findRequiredViewAsType(source, R.id.gold_viewPager, "field 'goldViewPager'", DecoratorViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goBack = null;
    target.searchEdt = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.goldHbTabLayout = null;
    target.ivGoBack = null;
    target.goldViewPager = null;

    // Clearing the listeners releases the captured target, so these views no longer keep the
    // fragment reachable.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;

    this.target = null;
  }
}
