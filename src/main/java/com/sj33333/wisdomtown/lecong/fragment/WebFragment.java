/*
 * Hosts one bridged web page whose URL, header visibility, pull-to-refresh and title come from the
 * arguments that withArguments builds. initView wires the view: page-finished events go to the
 * onPageLoaded hook, the page's setTitleInfo call fills this header or a parent's, and showPhotos
 * opens the photo screen. loadPage serves both the first load and every pull-to-refresh.
 * Subclasses override setTitleInfo and onPageLoaded to move the header into a parent fragment.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.lecong.BaseActivity;
import com.sj33333.wisdomtown.lecong.PhotoActivity;
import com.sj33333.wisdomtown.lecong.R;
import com.sj33333.wisdomtown.lecong.bean.TitleInfo;
import com.sj33333.wisdomtown.lecong.jsbridge.BridgeWebView;
import com.sj33333.wisdomtown.lecong.view.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page with an optional header; offline it shows no_network instead. The page hands its
 * title and buttons through the bridge handler setTitleInfo.
 */
public class WebFragment extends BaseFragment {

    @BindView(R.id.bw_web)
    BridgeWebView bw_web;
    @BindView(R.id.srl_web)
    VerticalSwipeRefreshLayout srl_web;
    @BindView(R.id.header_web)
    ConstraintLayout mClWebheader;
    @BindView(R.id.tv_righttitle)
    TextView tv_rightTitle;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.no_network)
    ImageView no_network;

    /**
     * Set in initView from the arguments; the first loadPage loads it.
     */
    private String url;
    /**
     * The last buttons the page sent, never null once setTitleInfo has arrived; the right-title
     * click sends the first entry back to the page.
     */
    private List<TitleInfo.ButtonBean> button;

    public static WebFragment newStance(String url, boolean showHeader, boolean canRefresh, String title) {
        return withArguments(new WebFragment(), url, showHeader, canRefresh, title);
    }

    /**
     * Shared by subclass factories, so every variant writes the same four keys that initView
     * reads.
     */
    static <T extends WebFragment> T withArguments(T fragment, String url, boolean showHeader, boolean canRefresh, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("showHeader", showHeader);
        bundle.putBoolean("canRefresh", canRefresh);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setResourceId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        url = arguments.getString("url");
        mClWebheader.setVisibility(arguments.getBoolean("showHeader") ? View.VISIBLE : View.GONE);
        // The share icon is always shown; only the header's visibility depends on the arguments.
        iv_more.setVisibility(View.VISIBLE);
        mTvTitle.setText(arguments.getString("title"));
        srl_web.setEnabled(arguments.getBoolean("canRefresh"));
        // A pull calls loadPage, which also stops the spinner.
        srl_web.setOnRefreshListener(this::loadPage);
        bw_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onPageLoaded();
            }
        });
        bw_web.registerHandler("setTitleInfo", (data, function) -> {
            TitleInfo titleInfo = new Gson().fromJson(data, TitleInfo.class);
            // A page that sends no button list gets an empty one, so the size check in
            // setTitleInfo never meets null.
            button = titleInfo.getButton() == null ? new ArrayList<>() : titleInfo.getButton();
            setTitleInfo(titleInfo.getTitle(), button);
        });
        // The page's data goes to the photo screen unparsed, under the extra data.
        bw_web.registerHandler("showPhotos", (data, function) ->
                startActivity(new Intent(context, PhotoActivity.class).putExtra("data", data)));
        loadPage();
    }

    /**
     * Loads the URL, or reloads the page shown; offline, no_network takes the page's place.
     */
    private void loadPage() {
        boolean connected = isNetworkConnected(context);
        no_network.setVisibility(connected ? View.GONE : View.VISIBLE);
        bw_web.setVisibility(connected ? View.VISIBLE : View.GONE);
        // Stops the spinner at once rather than when the page finishes, so a pull only starts the
        // load.
        srl_web.setRefreshing(false);
        // getUrl is null until something has loaded, so the first call loads url and later calls
        // reload the current page; offline, neither happens.
        if (connected && bw_web.getUrl() == null) {
            bw_web.loadUrl(url);
        } else if (connected) {
            bw_web.reload();
        }
    }

    /**
     * Shown in this fragment's own header, or handed to the parent OpinionFragment's.
     */
    protected void setTitleInfo(String title, List<TitleInfo.ButtonBean> button) {
        if (mClWebheader.getVisibility() == View.VISIBLE) {
            mTvTitle.setText(title);
            // Only a single button fits the text slot; with zero or several buttons the right
            // title keeps its earlier state.
            if (button.size() == 1) {
                tv_rightTitle.setText(button.get(0).getName());
                tv_rightTitle.setVisibility(View.VISIBLE);
            }
        } else if (getParentFragment() instanceof OpinionFragment) {
            ((OpinionFragment) getParentFragment()).setHeaderRight(button);
        }
    }

    /**
     * Called after every page finish; empty here and overridden by WebFragmenInt2.
     */
    protected void onPageLoaded() {
    }

    @OnClick({R.id.ll_back, R.id.tv_righttitle, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back walks the page history first and closes the activity only at its start.
                if (bw_web.canGoBack()) {
                    bw_web.goBack();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.tv_righttitle:
                // Hands the button back to the page as JSON, with no reply expected.
                bw_web.callHandler("navBtnCatchHandler", new Gson().toJson(button.get(0)), null);
                break;
            // Shares the page now shown, which may differ from the argument URL after navigation.
            case R.id.iv_more:
                ((BaseActivity) getActivity()).share(bw_web.getUrl());
                break;
        }
    }
}
