/*
 * Fetches the news of one column, chosen by the newId argument, through NetWork and shows each
 * item's title in a plain list. The parsed JSON array stays captured by the click listener, so a
 * tapped row's position maps straight to its news object for the detail page's extras.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import android.content.Intent;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sj33333.wisdomtown.lecong.App;
import com.sj33333.wisdomtown.lecong.R;
import com.sj33333.wisdomtown.lecong.Util.AppUtil;
import com.sj33333.wisdomtown.lecong.WebActivityShow0;
import com.sj33333.wisdomtown.lecong.network.NetWork;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The news list of the column in the "newId" argument; a tap opens the news page.
 */
public class HomeContentFragment extends BaseFragment {

    @Override
    protected int setResourceId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView() {
        final ListView listView = getView().findViewById(R.id.lv_news);
        // The fragment must be created with an arguments bundle that holds newId.
        String newId = getArguments().getString("newId");
        // Added to compositeDisposable so onDestroy cancels the request; NetWork delivers on the
        // main thread, so the list can be touched directly.
        compositeDisposable.add(netWork.connect(App.apiService.getNews(AppUtil.getHeaderMap(context), newId), new NetWork.OnConnectCallBack<String>() {
            @Override
            public void onSuccess(String s) throws JSONException {
                final JSONArray jsonArray = new JSONArray(s);
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getString throws JSONException when an item lacks title; NetWork routes that
                    // to onFailed, and the list gets no adapter.
                    titles.add(jsonArray.getJSONObject(i).getString("title"));
                }
                listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    // Rows are built one per array item in order, so position indexes the same
                    // array; optString doesn't throw on a missing key.
                    JSONObject news = jsonArray.optJSONObject(position);
                    Intent intent = new Intent(context, WebActivityShow0.class);
                    intent.putExtra("id", news.optString("id"));
                    intent.putExtra("foreign_id", news.optString("foreign_id"));
                    intent.putExtra("title", "资讯详情");
                    startActivity(intent);
                });
            }

            @Override
            public void onFailed(Throwable throwable) {
                // Failures only reach the log, and the list stays empty.
                Log.i("HomeContentFragment", "news/throwable:" + throwable.getMessage());
            }
        }));
    }
}
