/*
 * Shows only BaseActivity's plain header, titled 关于, above an empty content holder.
 */
package com.sj33333.wisdomtown.lecong;

import android.os.Bundle;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader("关于");
    }
}
