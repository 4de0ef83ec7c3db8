/*
 * Connects IntegrateFragment's @BindView fields and @OnClick method to its layout with
 * ButterKnife. The constructor looks up each view in source by id, stores it in the fragment, and
 * gives the three clickable views listeners that call target.onClick. unbind undoes all of this
 * once, clearing the fragment's fields and every listener; a second call throws.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj33333.wisdomtown.lecong.R;

public class IntegrateFragment_ViewBinding implements Unbinder {
  private IntegrateFragment target;

  /**
   * Kept only so unbind can remove the listener from the right-title view; the next two fields do
   * the same for the back area and the retry text.
   */
  private View view2131231268;

  private View view2131231009;

  private View view2131231278;

  @UiThread
  public IntegrateFragment_ViewBinding(final IntegrateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.header_tv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_righttitle, "field 'tv_rightTitle' and method 'onClick'");
    target.tv_rightTitle = Utils.castView(view, R.id.tv_righttitle, "field 'tv_rightTitle'", TextView.class);
    view2131231268 = view;
    // DebouncingOnClickListener drops rapid repeated taps before forwarding to the fragment's
    // single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRoom = Utils.findRequiredViewAsType(source, R.id.fragment_of_holder, "field 'mRoom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLback' and method 'onClick'");
    target.mLback = Utils.castView(view, R.id.ll_back, "field 'mLback'", LinearLayout.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_updata, "field 'tv_updata' and method 'onClick'");
    target.tv_updata = Utils.castView(view, R.id.tv_updata, "field 'tv_updata'", TextView.class);
    view2131231278 = view;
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
    IntegrateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.header_tv = null;
    target.tv_rightTitle = null;
    target.mRoom = null;
    target.mLback = null;
    target.tv_updata = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reference the fragment.
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
  }
}
