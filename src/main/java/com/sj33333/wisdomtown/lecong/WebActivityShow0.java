package com.sj33333.wisdomtown.lecong;

/**
 * The portal's news page of the "id" extra.
 */
public class WebActivityShow0 extends WebActivity {

    @Override
    protected String getUrl() {
        return App.baseUrl + "news/" + getIntent().getStringExtra("id");
    }
}
