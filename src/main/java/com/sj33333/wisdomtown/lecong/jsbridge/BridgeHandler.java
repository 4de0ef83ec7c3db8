package com.sj33333.wisdomtown.lecong.jsbridge;

/**
 * A native handler a page calls by name; function answers the page.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
