/*
 * Receives a string result: the page's return value or a handler's reply.
 */
package com.sj33333.wisdomtown.lecong.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
