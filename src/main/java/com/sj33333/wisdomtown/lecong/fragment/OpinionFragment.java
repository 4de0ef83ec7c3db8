/*
 * Shows a fixed web page under a header bar. initView binds the header to a HeaderBtn, builds the
 * page URL from AppUtil.getOpenUUID, and puts a WebFragment into fragment_of_holder through the
 * child fragment manager. setHeaderRight puts a single header button's name in the right title,
 * and tapping that title hands the button to the page. Unlike IntegrateFragment, it sends no
 * request and has no back-button handling.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.lecong.R;
import com.sj33333.wisdomtown.lecong.Util.AppUtil;
import com.sj33333.wisdomtown.lecong.bean.HeaderBtn;
import com.sj33333.wisdomtown.lecong.bean.TitleInfo;
import com.sj33333.wisdomtown.lecong.databinding.FragmentOpinionFindBinding;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpinionFragment extends BaseFragment {

    private List<TitleInfo.ButtonBean> button;//头部按钮

    private String url;
    private HeaderBtn headerBtn;
    private WebFragment mFragment;
    private FragmentOpinionFindBinding binding;
    @BindView(R.id.header_title)
    TextView header_tv;
    @BindView(R.id.tv_righttitle)
    TextView tv_rightTitle;

    @Override
    protected void initView() {
        headerBtn = new HeaderBtn("",View.INVISIBLE, View.INVISIBLE,"智创乐从");
        // Sets the right-title text to black before the header is bound.
        tv_rightTitle.setTextColor(getResources().getColor(R.color.black));
        Bundle arguments = getArguments();
        // Only a non-null 'title' argument changes the default header title.
        if (arguments!=null&&arguments.get("title")!=null) {  headerBtn.setHearder_Title(arguments.getString("title"));}


        binding = DataBindingUtil.bind(getView());
        binding.setHeaderdata(headerBtn);
        // The address is built once, from a fixed prefix, the value of AppUtil.getOpenUUID and
        // "/all"; nothing here rebuilds it later.
        url = "https://town-portal.example/app/hotchat/131/" + AppUtil.getOpenUUID(context) + "/all";

        mFragment = WebFragment.newStance(url, false, true, "");

        if (mFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            transaction.replace(R.id.fragment_of_holder, mFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    protected int setResourceId() {
        return R.layout.fragment_opinion_find;
    }

    @OnClick({R.id.tv_righttitle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_righttitle:
                // button must have been set by setHeaderRight with at least one entry; its first
                // entry is serialised, logged, checked by parsing and passed to the page's
                // navBtnCatchHandler.
                String json = new Gson().toJson(button.get(0));
                Log.i("OpinionFragment1", "onClick: tv_righttitle"+json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    mFragment.bw_web.callHandler("navBtnCatchHandler",jsonObject.toString(),null );
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Keeps the list whatever its size; only exactly one button makes the header show that
     * button's name as the right title.
     */
    public void setHeaderRight(List<TitleInfo.ButtonBean> button) {

        this.button = button;
        if (button.size() == 1) {
            headerBtn.setRightTitle(button.get(0).getName());
            headerBtn.setRightTitle_isVisual(View.VISIBLE);
        }


    }
}
