/*
 * Shows only BaseActivity's plain header, titled 设置, above an empty content holder.
 */
package com.sj33333.wisdomtown.lecong;

import android.os.Bundle;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader("设置");
    }
}
