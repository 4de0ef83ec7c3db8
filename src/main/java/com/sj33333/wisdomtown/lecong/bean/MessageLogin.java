package com.sj33333.wisdomtown.lecong.bean;

/**
 * EventBus message; "ok" tells that the signed-in user changed.
 */
public class MessageLogin {
    private String message;

    public MessageLogin(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
