/*
 * Binds OpinionFragment's header title and right-title views with ButterKnife and sends taps on
 * the right title, debounced, to target.onClick. unbind clears both fields and the listener, and
 * throws if called again.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj33333.wisdomtown.lecong.R;

public class OpinionFragment_ViewBinding implements Unbinder {
  private OpinionFragment target;

  /**
   * Kept so unbind can detach the click listener from the right-title view.
   */
  private View view2131231268;

  @UiThread
  public OpinionFragment_ViewBinding(final OpinionFragment target, View source) {
    this.target = target;

    View view;
    target.header_tv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_righttitle, "field 'tv_rightTitle' and method 'onClick'");
    target.tv_rightTitle = Utils.castView(view, R.id.tv_righttitle, "field 'tv_rightTitle'", TextView.class);
    view2131231268 = view;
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
    OpinionFragment target = this.target;
    // Stops a second unbind once target has been cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_tv = null;
    target.tv_rightTitle = null;

    view2131231268.setOnClickListener(null);
    view2131231268 = null;
  }
}
