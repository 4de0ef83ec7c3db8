/*
 * Hosts a web page under a data-bound header bar. setView checks connectivity and asks the API for
 * the page URL through getShop. On success it either creates the child WebFragmenInt2 or reloads
 * the web view it already has. The header shows whatever is set on the single HeaderBtn, so the
 * setters called from onClick, setHeaderRight, setWebGoBack and cleanGoBackView change the back
 * item and right title on screen. The back and right-title taps and setHeaderRight use mFragment
 * and button, so they rely on getShop and setHeaderRight having run first.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.lecong.App;
import com.sj33333.wisdomtown.lecong.R;
import com.sj33333.wisdomtown.lecong.Util.AppUtil;
import com.sj33333.wisdomtown.lecong.bean.HeaderBtn;
import com.sj33333.wisdomtown.lecong.bean.MessageLogin;
import com.sj33333.wisdomtown.lecong.bean.TitleInfo;
import com.sj33333.wisdomtown.lecong.databinding.FragmentOpinionFindBinding;
import com.sj33333.wisdomtown.lecong.network.NetWork;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Header bar plus a child WebFragmenInt2 whose URL comes from getShop. While offline, or when
 * getShop fails, it shows the tv_updata retry text instead of the page.
 */
public class IntegrateFragment extends BaseFragment {
    private static final String TAG = "IntegrateFragment";

    /**
     * Filled by setHeaderRight; tapping the right title sends its first entry to the page.
     */
    private List<TitleInfo.ButtonBean> button;//头部按钮
    private HeaderBtn headerBtn;
    private FragmentOpinionFindBinding binding;
    @BindView(R.id.tv_updata)
    TextView tv_updata;
    @BindView(R.id.header_title)
    TextView header_tv;
    @BindView(R.id.fragment_of_holder)
    LinearLayout mRoom;
    @BindView(R.id.tv_righttitle)
    TextView tv_rightTitle;
    @BindView(R.id.ll_back)
    LinearLayout mLback;
    /**
     * Null until the first getShop success; the back and right-title taps and setHeaderRight use
     * it directly, so they rely on a page having loaded.
     */
    private WebFragmenInt2 mFragment;
    public boolean isNeedClear=false;
    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; registering is what lets upViewData receive
        // MessageLogin events.
        EventBus.getDefault().register(this);
        // Starts with an empty right title, two INVISIBLE flags and the default title; a non-null
        // 'title' argument replaces only the title.
        headerBtn = new HeaderBtn("", View.INVISIBLE, View.INVISIBLE, "智创乐从");
        Bundle arguments = getArguments();
        if (arguments!=null&&arguments.get("title")!=null) {
            headerBtn.setHearder_Title(arguments.getString("title"));
        }
        // Binds the root already returned by getView(), so initView must run after the view
        // exists; setHeaderdata links the header views to headerBtn so later setter calls show on
        // screen.
        binding = DataBindingUtil.bind(getView());
        binding.setHeaderdata(headerBtn);
        setView();

    }

    /**
     * Both the retry text and a login event rerun this, so each call sends a new getShop request
     * and, once a page exists, reloads it instead of recreating it.
     */
    public void setView() {

        // No request is sent while offline; a tap on the retry text calls setView again.
        if (!isNetworkConnected(context)) {
            tv_updata.setVisibility(View.VISIBLE);
            mRoom.setVisibility(View.GONE);
        } else {
            tv_updata.setVisibility(View.GONE);
            mRoom.setVisibility(View.VISIBLE);
            //判定当前是否登录
            if (AppUtil.checkUserLoginState(context)){

                // Logged-in branch: getShop gets only the header map, the request is tracked in
                // compositeDisposable, and the String result is used as the page URL.
                compositeDisposable.add(netWork.connect(App.apiService.getShop(AppUtil.getHeaderMap(context)), new NetWork.OnConnectCallBack<String>() {
                @Override
                public void onSuccess(String s) throws JSONException {
                    Log.i(TAG, "积分商城:" + s);
                    // The first success creates the child fragment. Later successes reuse its web
                    // view and set isNeedClear, which only cleanGoBackView resets.
                    if (mFragment != null) {
                            isNeedClear=true;
                            mFragment.bw_web.loadUrl(s);

                    } else {
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

                        mFragment = WebFragmenInt2.newStance(s, false, true, "");
                        transaction.replace(R.id.fragment_of_holder, mFragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }

                }

                // Only an HTTP 401 adds the expiry toast and sets the user to null; every other
                // error is just logged.
                @Override
                public void onFailed(Throwable e) {
                    Log.i(TAG, "throwable:" + e.getMessage());
                    tv_updata.setVisibility(View.VISIBLE);
                    mRoom.setVisibility(View.GONE);
                    if (e instanceof HttpException){
                        int code = ((HttpException)e).code();
                        if (code==401){
                            AppUtil.toast("登录已过期，请重新登录",context);
                            AppUtil.setUser(context,null);
                        }
                    }
                }
            }));

            }else {
                // Guest branch: success is handled the same way, but getShop gets an extra "true"
                // argument and onFailed has no 401 handling.
                compositeDisposable.add(netWork.connect(App.apiService.getShop(AppUtil.getHeaderMap(context),"true"), new NetWork.OnConnectCallBack<String>() {
                    @Override
                    public void onSuccess(String s) throws JSONException {
                        Log.i(TAG, "积分商城:" + s);
                        if (mFragment != null) {
                            isNeedClear=true;
                            mFragment.bw_web.loadUrl(s);
                        } else {
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

                            mFragment = WebFragmenInt2.newStance(s, false, true, "");
                            transaction.replace(R.id.fragment_of_holder, mFragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        Log.i(TAG, "throwable111:" + e.getMessage());
                        tv_updata.setVisibility(View.VISIBLE);
                        mRoom.setVisibility(View.GONE);
                    }
                }));
            }

        }
    }



    @Override
    protected int setResourceId() {
        return R.layout.fragment_opinion_find;
    }

    /**
     * One handler for three views, switched on id: the retry text reruns setView, the back area
     * steps through web history, and the right title forwards the header button to the page.
     */
    @OnClick({R.id.tv_updata,R.id.tv_righttitle,R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_updata:
                setView();
                break;
            case R.id.ll_back:
                // Example: with history A then B, canGoBack is true and goBack shows A; canGoBack
                // is then false, so the back and right-title items are hidden. With no history the
                // tap does nothing.
                if (mFragment.bw_web.canGoBack()){
                    mFragment.bw_web.goBack();
                    boolean canGoBack = mFragment.bw_web.canGoBack();
                    Log.i(TAG, "是否可以后退:"+canGoBack);
                    if (canGoBack==false){
                        Log.i(TAG, "隐藏按钮:");
                        headerBtn.setBack_isVisual(View.INVISIBLE);
                        headerBtn.setRightTitle_isVisual(View.INVISIBLE);
                    }
                }
                break;
            case R.id.tv_righttitle:
                // Serialises the first header button with Gson and parses it again, so a malformed
                // result ends in the catch instead of reaching the page; the string goes to the
                // page's navBtnCatchHandler with no callback.
                String json = new Gson().toJson(button.get(0));
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    mFragment.bw_web.callHandler("navBtnCatchHandler", jsonObject.toString(), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Stores the list whatever its size, but changes the header only for exactly one button: its
     * name becomes the right title, and the back item also shows when the web view has history.
     * With zero or two buttons the header stays as it was.
     */
    public void setHeaderRight(List<TitleInfo.ButtonBean> button) {
        this.button = button;
        if (button.size() == 1) {
            Log.i(TAG, "积分商城按钮:"+button.get(0).getName());
            headerBtn.setRightTitle(button.get(0).getName());
            headerBtn.setRightTitle_isVisual(View.VISIBLE);
            if (mFragment.bw_web != null && mFragment.bw_web.canGoBack()) {
                    headerBtn.setBack_isVisual(View.VISIBLE);

            }
        }


    }
    /**
     * Asks the page to refresh through updateCreditHandler; does nothing until a page has loaded
     * and its web view exists.
     */
    public void upUIdata() {
        if (mFragment != null) {
            if (mFragment.bw_web!=null){
                mFragment.bw_web.callHandler("updateCreditHandler",null,null);
            }
        }

    }
    /**
     * Does nothing before initView has created headerBtn.
     */
    public void setWebGoBack() {
        if (headerBtn!=null){
                headerBtn.setBack_isVisual(View.VISIBLE);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Hides both header items and drops the web view's back history, so a back tap finds nothing
     * to return to until new pages are visited.
     */
    public void cleanGoBackView() {
        headerBtn.setBack_isVisual(View.INVISIBLE);
        headerBtn.setRightTitle_isVisual(View.INVISIBLE);
        isNeedClear=false;
        if (mFragment!=null){
            mFragment.bw_web.clearHistory();
        }

    }
    /**
     * Delivered on the main thread, which the view changes in setView need; only a message equal
     * to "ok" triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upViewData(MessageLogin message) {
        if (message.getMessage().equals("ok")){
            setView();
        }
    }
}
