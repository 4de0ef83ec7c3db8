package com.sj33333.wisdomtown.lecong;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.sj33333.wisdomtown.lecong.fragment.WebFragment;

/**
 * The page of the "url" extra in a WebFragment with its own header titled by the "title" extra.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout holder = new FrameLayout(this);
        holder.setId(R.id.fl_content);
        setContentView(holder);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, WebFragment.newStance(getUrl(), true, true, getIntent().getStringExtra("title")))
                .commit();
    }

    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
