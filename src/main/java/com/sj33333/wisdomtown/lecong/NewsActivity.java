package com.sj33333.wisdomtown.lecong;

import android.os.Bundle;

import com.sj33333.wisdomtown.lecong.fragment.HomeContentFragment;

/**
 * The news list of the "newId" extra under a header titled by the "title" extra.
 */
public class NewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(getIntent().getStringExtra("title"));
        HomeContentFragment fragment = new HomeContentFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }
}
