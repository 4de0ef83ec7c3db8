/*
 * Drives the account page. onResume refreshes the header through checkUp, and taps on eight bound
 * views open screens, most of them only after a login check. When a user is stored and the device
 * is online, checkUp calls getProfile, whose success saves the parsed UserInfo and redraws
 * nickname and avatar through setUserAndGotoMain. Offline, the header is redrawn from the stored
 * user; logged out, the placeholder is shown. All three paths share userIconUrl, so the avatar is
 * reloaded only when its URL changes.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.lecong.AboutActivity;
import com.sj33333.wisdomtown.lecong.App;
import com.sj33333.wisdomtown.lecong.LoginActivity;
import com.sj33333.wisdomtown.lecong.MainActivity;
import com.sj33333.wisdomtown.lecong.MyNewsActivity;
import com.sj33333.wisdomtown.lecong.R;
import com.sj33333.wisdomtown.lecong.SettingActivity;
import com.sj33333.wisdomtown.lecong.UCenterActivity;
import com.sj33333.wisdomtown.lecong.Util.AppUtil;
import com.sj33333.wisdomtown.lecong.Util.GlideUtils;
import com.sj33333.wisdomtown.lecong.WebActivity;
import com.sj33333.wisdomtown.lecong.bean.MessageLogin;
import com.sj33333.wisdomtown.lecong.bean.UserInfo;
import com.sj33333.wisdomtown.lecong.network.NetWork;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public class UserFragment extends BaseFragment {

    @BindView(R.id.iv_account_frame)
    FrameLayout iconFrame;
    @BindView(R.id.iv_account_headpic)
    ImageView user_icon;
    @BindView(R.id.tv_account_username)
    TextView user_title;
    @BindView(R.id.iv_user_settings)
    ImageView iv_user_settings;

    /**
     * Last user read back from AppUtil storage. The success callback in getProfile declares a
     * local of the same name, so only the offline path and setUserAndGotoMain write this field.
     */
    private UserInfo userInfo;
    /**
     * Starts false and is set by the first onResume; nothing here resets it, so clickUp stays live
     * from then on.
     */
    private boolean isOnResume=false;
    /**
     * URL last passed to Glide, or empty while the placeholder icon is shown. Example: two resumes
     * with the same avatar URL load it once, because the second comparison finds the strings
     * equal.
     */
    private String userIconUrl="";

    @Override
    protected void initView() {

    }

    @Override
    protected int setResourceId() {
        return R.layout.fragment_user;
    }

    /**
     * Five entries (avatar, member centre, collection, coupons, complaints) check login first and
     * open LoginActivity instead when no user is stored. About and settings open unconditionally,
     * and share is handed to the host activity.
     */
    @OnClick({R.id.ll_user_avatar, R.id.ll_account_argue, R.id.rl_account_about, R.id.rl_app_share, R.id.ll_account_center, R.id.ll_account_coupon, R.id.ll_account_collect, R.id.iv_user_settings})
    public void onClick(View view) {

        Intent intent = null;

        FragmentActivity activity = getActivity();

        // Ids not listed fall through without starting anything; share is the only listed case
        // that starts no intent.
        switch (view.getId()) {
            case R.id.ll_user_avatar:
                // 头像点击
                if (AppUtil.checkUserLoginState(context)) {
                    intent = new Intent(activity, UCenterActivity.class);
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_account_center:   // 会员中心
                if (AppUtil.checkUserLoginState(context)) {
                    intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("url", "https://town-portal.example/app/integral");
                    intent.putExtra("title", "会员中心");
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.rl_app_share:  //分享
                ((MainActivity) context).openAppShare();
                break;
            case R.id.ll_account_collect:   //我的收藏
                if (AppUtil.checkUserLoginState(context)) {
                    intent = new Intent(activity, MyNewsActivity.class);
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_account_coupon:
                if (AppUtil.checkUserLoginState(context)) {
                    intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("url", "https://town-portal.example/index.php/api/shop?redirect=myExchange/list&auto_redirect=true");
                    intent.putExtra("title", "我的优惠卷");
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_account_argue:
                if (AppUtil.checkUserLoginState(context)) {
                    // The user's open UUID forms a path segment between the fixed prefix and the
                    // trailing own segment.
                    String url = "https://town-portal.example/app/hotchat/131/" + AppUtil.getOpenUUID(getContext()) + "/own";
                    intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "我的投诉举报");
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.rl_account_about:
                intent = new Intent(activity, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_user_settings:
                //设置
                intent = new Intent(activity, SettingActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * Picks one of three header states from login and network status; this is the common refresh
     * used by onResume and clickUp.
     */
    public void checkUp() {
        Log.i("UserFragment1", "checkUp:");

        if (AppUtil.checkUserLoginState(context)) {

            if (!isNetworkConnected(context)) {
                //离线模式
                userInfo = AppUtil.getUserInfo(context);

                user_title.setText(userInfo.getNickname());
                String icon_url = userInfo.getAvatar();
                if (!userIconUrl.equals(icon_url)) {
                    userIconUrl = icon_url;
                    GlideUtils.LoadCircleImage(context, icon_url, user_icon);
                }

            } else
                //检查用户
                getProfile();

        } else {
            user_title.setText("请点击登录");
            user_icon.setImageResource(R.mipmap.sj_usericon);
            // Resetting the cache makes the next login reload its avatar even if the URL matches
            // the previous user's.
            userIconUrl="";
        }

    }

    /**
     * Every failure ends in onFailed; only a 401 there drops the stored user and posts
     * MessageLogin.
     */
    private void getProfile() {
        Log.i("UserFragment1","登录状态::");

        // The subscription is kept in compositeDisposable so it can be disposed along with the
        // fragment's other requests; the callbacks update the bound views directly.
        compositeDisposable.add(netWork.connect(App.apiService.getProfile(AppUtil.getHeaderMap(context)), new NetWork.OnConnectCallBack<String>() {

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.i("UserFragment1","UserInfo::"+data);

                // Gson maps the raw response string onto UserInfo; a malformed body throws here
                // before anything is stored.
                UserInfo userInfo = new Gson().fromJson(data, UserInfo.class);

                setUserAndGotoMain(userInfo);

            }

            @Override
            public void onFailed(Throwable throwable) {
                Log.i("UserFragment1","throwable:"+throwable.getMessage());
                // Only an expired session (401) signs out; other failures keep the stored user.
                if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                    // Storing null clears the saved user, and the header is reset the same way as
                    // in the logged-out branch of checkUp.
                    AppUtil.setUser(context, null);
                    user_title.setText("请点击登录");
                    userIconUrl="";
                    user_icon.setImageResource(R.mipmap.sj_usericon);
                    AppUtil.toast("用户登录已过期", context);
                    // Subscribers to MessageLogin on the default EventBus are told of the
                    // sign-out.
                    EventBus.getDefault().post(new MessageLogin("ok"));
                }
            }
        }));
    }



    /**
     * Saves the fetched user, then reads it back through AppUtil instead of using the argument.
     * The header therefore shows whatever storage returns, and it is redrawn only if storage now
     * reports a login.
     */
    private void setUserAndGotoMain(UserInfo userInfo) {

        AppUtil.setUser(context, userInfo);

        if (AppUtil.checkUserLoginState(context)) {
            this.userInfo = AppUtil.getUserInfo(context);
            user_title.setText(this.userInfo.getNickname());
            String icon_url = this.userInfo.getAvatar();
            if (!userIconUrl.equals(icon_url)) {
                  userIconUrl = icon_url;
                GlideUtils.LoadCircleImage(context,icon_url,user_icon);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
       // The guard only ever turns the flag on; checkUp runs on every resume either way.
       if(!isOnResume) isOnResume=true;
        checkUp();
    }

    /**
     * Does nothing until onResume has run once; after that, each call repeats the full checkUp
     * refresh.
     */
    public void clickUp(){
        if(isOnResume)
         checkUp();
    }
}
