/*
 * Builds the profile screen: after the shared header it inflates activity_ucenter into the content
 * holder, and when AppUtil returns a stored user it fills the nickname and loads the avatar as a
 * circle through GlideUtils.
 */
package com.sj33333.wisdomtown.lecong;

import android.os.Bundle;
import android.widget.TextView;

import com.sj33333.wisdomtown.lecong.Util.AppUtil;
import com.sj33333.wisdomtown.lecong.Util.GlideUtils;
import com.sj33333.wisdomtown.lecong.bean.UserInfo;

/**
 * The stored user's nickname and avatar.
 */
public class UCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader("个人中心");
        getLayoutInflater().inflate(R.layout.activity_ucenter, findViewById(R.id.fl_content));
        UserInfo userInfo = AppUtil.getUserInfo(this);
        // With no stored user, the layout's own defaults stay in place.
        if (userInfo != null) {
            ((TextView) findViewById(R.id.tv_nickname)).setText(userInfo.getNickname());
            GlideUtils.LoadCircleImage(this, userInfo.getAvatar(), findViewById(R.id.iv_avatar));
        }
    }
}
