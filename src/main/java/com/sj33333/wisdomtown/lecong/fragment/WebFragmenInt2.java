package com.sj33333.wisdomtown.lecong.fragment;

import com.sj33333.wisdomtown.lecong.bean.TitleInfo;

import java.util.List;

/**
 * The mall's web page inside IntegrateFragment, which shows its header buttons and back.
 */
public class WebFragmenInt2 extends WebFragment {

    public static WebFragmenInt2 newStance(String url, boolean showHeader, boolean canRefresh, String title) {
        return withArguments(new WebFragmenInt2(), url, showHeader, canRefresh, title);
    }

    @Override
    protected void setTitleInfo(String title, List<TitleInfo.ButtonBean> button) {
        ((IntegrateFragment) getParentFragment()).setHeaderRight(button);
    }

    /**
     * After a reload by IntegrateFragment the history is cleared; else back shows once the page
     * can go back.
     */
    @Override
    protected void onPageLoaded() {
        IntegrateFragment parent = (IntegrateFragment) getParentFragment();
        if (parent.isNeedClear) {
            parent.cleanGoBackView();
        } else if (bw_web.canGoBack()) {
            parent.setWebGoBack();
        }
    }
}
