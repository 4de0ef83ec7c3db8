/*
 * Binds WebFragmenInt2 to its layout. The BridgeWebView, the refresh layout, the header, the title
 * and right-title text views, the more icon and the no-network image go into the fragment's
 * fields. The right title, more icon and back area each get a debouncing listener that calls
 * target.onClick. unbind clears those fields and listeners, and throws if called twice.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj33333.wisdomtown.lecong.R;
import com.sj33333.wisdomtown.lecong.jsbridge.BridgeWebView;
import com.sj33333.wisdomtown.lecong.view.VerticalSwipeRefreshLayout;

public class WebFragmenInt2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so null marks cleared bindings.
   */
  private WebFragmenInt2 target;

  private View viewRightTitle;

  private View viewMore;

  private View viewBack;

  @UiThread
  public WebFragmenInt2_ViewBinding(final WebFragmenInt2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the layout lacks the id or holds
    // another view class.
    target.bw_web = Utils.findRequiredViewAsType(source, R.id.bw_web, "field 'bw_web'", BridgeWebView.class);
    target.srl_web = Utils.findRequiredViewAsType(source, R.id.srl_web, "field 'srl_web'", VerticalSwipeRefreshLayout.class);
    target.mClWebheader = Utils.findRequiredViewAsType(source, R.id.header_web, "field 'mClWebheader'", ConstraintLayout.class);
    // Right title and more icon are looked up as plain views for their listeners, then cast into
    // the fragment's fields.
    view = Utils.findRequiredView(source, R.id.tv_righttitle, "field 'tv_rightTitle' and method 'onClick'");
    target.tv_rightTitle = Utils.castView(view, R.id.tv_righttitle, "field 'tv_rightTitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.no_network = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'no_network'", ImageView.class);
    // The back area has no field on the fragment; viewBack is its only reference, kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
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
    WebFragmenInt2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bw_web = null;
    target.srl_web = null;
    target.mClWebheader = null;
    target.tv_rightTitle = null;
    target.iv_more = null;
    target.mTvTitle = null;
    target.no_network = null;

    // Removing the listeners drops the views' references to the captured fragment.
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
