/*
 * Shows only the plain header with a fixed title and a back that closes the screen; fl_content
 * stays empty.
 */
package com.sj33333.wisdomtown.lecong;

import android.os.Bundle;

public class MyNewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader("我的收藏");
    }
}
