/*
 * Fills HomeFragment's view fields from a layout root and sends clicks on five title bar views to
 * HomeFragment.onClick; unbind undoes both. Each click listener is a ButterKnife
 * DebouncingOnClickListener, applied on top of the fragment's own 500 ms check on the title bar.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.sj33333.wisdomtown.lecong.R;

/**
 * Keeps the target and the five clickable views so that unbind can clear them.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The five view fields hold the views that were given click listeners; unbind uses them to
   * detach those listeners.
   */
  private View view2131231215;

  private View view2131231211;

  private View view2131230961;

  private View view2131231212;

  private View view2131230990;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ml = Utils.findRequiredViewAsType(source, R.id.fragment_home_holder, "field 'ml'", LinearLayout.class);
    target.tabRy = Utils.findRequiredViewAsType(source, R.id.fragment_home_tab_rv, "field 'tabRy'", RecyclerView.class);
    target.homePager = Utils.findRequiredViewAsType(source, R.id.fragment_home_viewPager, "field 'homePager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_home_hsv, "field 'scrollView'", HorizontalScrollView.class);
    // top_menu_weather is both a field and a click target, so it is found once, cast to ImageView,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.top_menu_weather, "field 'mIvWeather' and method 'onClick'");
    target.mIvWeather = Utils.castView(view, R.id.top_menu_weather, "field 'mIvWeather'", ImageView.class);
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.bannerBn, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.top_menu_other, "method 'onClick'");
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_menu_right, "method 'onClick'");
    view2131231212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mic_1, "method 'onClick'");
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_titlebar, "method 'onClick'");
    view2131230990 = view;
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
    HomeFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the fragment keeps no references to views from the layout it was
    // bound to.
    target.ml = null;
    target.tabRy = null;
    target.homePager = null;
    target.scrollView = null;
    target.mIvWeather = null;
    target.banner = null;
    target.indicator = null;

    // Removes each listener so the views no longer reference the fragment.
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231212.setOnClickListener(null);
    view2131231212 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
  }
}
