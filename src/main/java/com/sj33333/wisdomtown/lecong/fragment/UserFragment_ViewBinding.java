/*
 * Connects UserFragment to its inflated layout. The constructor looks up every required view,
 * fills the fragment's four view fields and gives eight clickable views a debouncing listener that
 * forwards to target.onClick. unbind undoes this once, nulling the fragment's fields and detaching
 * each listener; a second call throws. Both run on the UI thread.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj33333.wisdomtown.lecong.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null target means the bindings were already
   * cleared.
   */
  private UserFragment target;

  /**
   * Each clickable view is held so unbind can remove its listener; only the settings icon is also
   * stored on the fragment.
   */
  private View viewUserSettings;

  private View viewAccountCenter;

  private View viewAppShare;

  private View viewAccountCollect;

  private View viewAccountCoupon;

  private View viewAccountArgue;

  private View viewAccountAbout;

  private View viewUserAvatar;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException, and the quoted
    // description names the field in the message.
    target.user_title = Utils.findRequiredViewAsType(source, R.id.tv_account_username, "field 'user_title'", TextView.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.iv_account_headpic, "field 'user_icon'", ImageView.class);
    target.iconFrame = Utils.findRequiredViewAsType(source, R.id.iv_account_frame, "field 'iconFrame'", FrameLayout.class);
    // The settings icon is both a field and a click target, so it is found once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_user_settings, "field 'iv_user_settings' and method 'onClick'");
    target.iv_user_settings = Utils.castView(view, R.id.iv_user_settings, "field 'iv_user_settings'", ImageView.class);
    viewUserSettings = view;
    // The debouncing listener drops a click that arrives while the previous one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view, whose id selects the branch in onClick.
        target.onClick(p0);
      }
    });
    // The remaining seven views only forward clicks and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_account_center, "method 'onClick'");
    viewAccountCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_app_share, "method 'onClick'");
    viewAppShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_collect, "method 'onClick'");
    viewAccountCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_coupon, "method 'onClick'");
    viewAccountCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_argue, "method 'onClick'");
    viewAccountArgue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_about, "method 'onClick'");
    viewAccountAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_avatar, "method 'onClick'");
    viewUserAvatar = view;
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
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the check above.
    this.target = null;

    target.user_title = null;
    target.user_icon = null;
    target.iconFrame = null;
    target.iv_user_settings = null;

    // The anonymous listeners capture the fragment, so detaching them keeps the views from holding
    // it after unbind.
    viewUserSettings.setOnClickListener(null);
    viewUserSettings = null;
    viewAccountCenter.setOnClickListener(null);
    viewAccountCenter = null;
    viewAppShare.setOnClickListener(null);
    viewAppShare = null;
    viewAccountCollect.setOnClickListener(null);
    viewAccountCollect = null;
    viewAccountCoupon.setOnClickListener(null);
    viewAccountCoupon = null;
    viewAccountArgue.setOnClickListener(null);
    viewAccountArgue = null;
    viewAccountAbout.setOnClickListener(null);
    viewAccountAbout = null;
    viewUserAvatar.setOnClickListener(null);
    viewUserAvatar = null;
  }
}
