/*
 * Builds the sign-in screen from the shared header plus the activity_login form, and the button
 * runs login. login checks both inputs, sends them through NetWork.connect and, on success, parses
 * the reply into UserInfo before storing it and closing; a failure only shows a toast. The
 * request's disposable lives in a CompositeDisposable that onDestroy clears.
 */
package com.sj33333.wisdomtown.lecong;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.lecong.Util.AppUtil;
import com.sj33333.wisdomtown.lecong.bean.MessageLogin;
import com.sj33333.wisdomtown.lecong.bean.UserInfo;
import com.sj33333.wisdomtown.lecong.network.NetWork;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Signs in with phone and password; the user is stored and MessageLogin("ok") posted.
 */
public class LoginActivity extends BaseActivity {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader("登录");
        // Must come after setHeader, because fl_content exists only once activity_plain is the
        // content view.
        getLayoutInflater().inflate(R.layout.activity_login, findViewById(R.id.fl_content));
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        String phone = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString();
        // The phone is trimmed but the password is not, so a password of only spaces passes this
        // check.
        if (phone.equals("") || password.equals("")) {
            AppUtil.toast("请输入手机号和密码", this);
            return;
        }
        compositeDisposable.add(new NetWork().connect(App.apiService.login(phone, password), new NetWork.OnConnectCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The reply body is parsed as UserInfo JSON, so a token in it makes
                // AppUtil.checkUserLoginState true from now on.
                AppUtil.setUser(LoginActivity.this, new Gson().fromJson(s, UserInfo.class));
                EventBus.getDefault().post(new MessageLogin("ok"));
                finish();
            }

            @Override
            public void onFailed(Throwable throwable) {
                AppUtil.toast("登录失败，请检查手机号和密码", LoginActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes any login request still in flight while the activity goes away.
        compositeDisposable.clear();
    }
}
