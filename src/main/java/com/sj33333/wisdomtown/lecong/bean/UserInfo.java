/*
 * Signed-in user kept by AppUtil as Gson JSON; checkUserLoginState requires a non-empty token.
 */
package com.sj33333.wisdomtown.lecong.bean;

public class UserInfo {
    private String nickname;
    private String avatar;
    private String token;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }
}
