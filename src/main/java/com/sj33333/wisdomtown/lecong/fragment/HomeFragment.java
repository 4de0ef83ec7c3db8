/*
 * Builds the home screen: a row of tabs above a ViewPager with one page per tab, an image banner
 * with its own row of dots for the selected tab, and title bar buttons for search, weather, scan,
 * notices and voice. initView loads the tab list from the server, or from the cached copy when
 * offline, and turns each entry into a tab bean plus a HomeContentFragment or WebFragment page.
 * getHomeNewData then links the tab row and the pager, so that picking either one updates the
 * selection flags, mNewId and the other view. mNewId is the shared key setBannerData uses to fetch
 * or read cached banner data, and setBannerView and initIndicator keep the dots in step with the
 * banner pages. Location results are written to AppUtil.lat and lng, and setHeaderWeather fills
 * the weather icon and the data the weather button opens.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.sj33333.wisdomtown.lecong.App;
import com.sj33333.wisdomtown.lecong.BaseActivity;
import com.sj33333.wisdomtown.lecong.NewsActivity;
import com.sj33333.wisdomtown.lecong.R;
import com.sj33333.wisdomtown.lecong.ScanActivity;
import com.sj33333.wisdomtown.lecong.SearchActivity;
import com.sj33333.wisdomtown.lecong.Util.AppUtil;
import com.sj33333.wisdomtown.lecong.Util.LocationUtil;
import com.sj33333.wisdomtown.lecong.WebActivity;
import com.sj33333.wisdomtown.lecong.WebActivityShow0;
import com.sj33333.wisdomtown.lecong.adapter.HomePagerAdapter;
import com.sj33333.wisdomtown.lecong.adapter.HomeTabRecyclerViewAdapter;
import com.sj33333.wisdomtown.lecong.bean.BannerBean;
import com.sj33333.wisdomtown.lecong.bean.HomeTabBean;
import com.sj33333.wisdomtown.lecong.bean.WeatherBean;
import com.sj33333.wisdomtown.lecong.manager.RecycleViewManager;
import com.sj33333.wisdomtown.lecong.network.NetWork;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses context, netWork, compositeDisposable, widthOfScreen and isNetworkConnected from
 * BaseFragment; every network request made here is added to compositeDisposable.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.fragment_home_holder)
    LinearLayout ml;
    @BindView(R.id.fragment_home_tab_rv)
    RecyclerView tabRy;
    @BindView(R.id.fragment_home_viewPager)
    ViewPager homePager;
    /**
     * onPageSelected scrolls this view horizontally so that the selected tab ends up near the
     * middle of the screen.
     */
    @BindView(R.id.fragment_home_hsv)
    HorizontalScrollView scrollView;
    @BindView(R.id.top_menu_weather)
    ImageView mIvWeather;
    @BindView(R.id.bannerBn)
    Banner banner;
    @BindView(R.id.indicator)
    LinearLayout indicator;


    /**
     * Image for the dot of the banner page now showing; the next field is the image for every
     * other dot.
     */
    private @DrawableRes
    int mIndicatorSelectedResId = R.mipmap.indicator;

    private @DrawableRes
    int mIndicatorUnselectedResId = R.mipmap.indicator2;

    /**
     * One ImageView per banner dot, in banner order; initIndicator rebuilds it and the banner page
     * listener indexes into it.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();
    /**
     * Banner position last passed to onPageSelected, used to turn the previous dot off; it may lie
     * outside 0..n-1, so readers wrap it. initIndicator resets it to 0, which matches dot 0 being
     * drawn as selected.
     */
    private int lastPosition = 0;

    /**
     * Tab list handed to homeAdapter; the two listeners in getHomeNewData set its selection flags,
     * and onPageSelected then refreshes the adapter.
     */
    HomeTabBean homeTabBean;
    private HomeTabRecyclerViewAdapter homeAdapter;
    /**
     * Pages for homePager, one per tab and in the same order, so tab index i always matches page
     * i.
     */
    private List<Fragment> fragmentPagerList;
    private HomePagerAdapter homePagerAdapter;
    /**
     * Id of the selected tab: the first tab's id after a load, then the id of whichever page
     * onPageSelected reports. Banner requests and the banner cache are both keyed by it.
     */
    private String mNewId;
    private Fragment mFragment;
    /**
     * Last weather reply; null until one arrives or after a failure, and while null the weather
     * button does nothing.
     */
    private WeatherBean weatherBean;//天气


    /**
     * One handler for all the title bar buttons, chosen by the clicked view's id.
     */
    @OnClick({R.id.layout_titlebar, R.id.top_menu_weather, R.id.top_menu_other, R.id.top_menu_right, R.id.iv_mic_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_titlebar:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                long currentTimeStamp = System.currentTimeMillis();
                //防止多次连击，需要2次点击记录
                if ((currentTimeStamp - titleBarLastClickTime) > 500) {
                    startActivity(intent);
                }
                // The stamp is updated on every tap, even a blocked one, so a steady run of taps
                // under 500 ms apart stays blocked; for example taps at 0, 400 and 800 ms open
                // search only at 0.
                titleBarLastClickTime = currentTimeStamp;
                break;
            case R.id.top_menu_weather:
                // The web page opens only after a weather reply has stored weatherBean.
                if (weatherBean != null) {
                    String url = weatherBean.getJump_url();
                    Intent intentH5 = new Intent(getActivity(), WebActivity.class);
                    intentH5.putExtra("url", url);
                    startActivity(intentH5);
                }

                break;
            case R.id.top_menu_other:
                // The toast shows first; ScanActivity opens only when the permission callback
                // passes true for the camera and storage request.
                thisToast("扫一扫");
                ((BaseActivity) getActivity()).requestPermissons(isPermission -> {
                    if (isPermission) {
                        startActivity(new Intent(getActivity(), ScanActivity.class));
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.top_menu_right:
                Intent intent_news = new Intent(getActivity(), NewsActivity.class);
                intent_news.putExtra("title", "通知公告");
                intent_news.putExtra("newId", "");
                startActivity(intent_news);
                break;
            case R.id.iv_mic_1:
                // The voice button only shows a toast.
                thisToast("语音");
                break;

        }
    }


    @Override
    protected int setResourceId() {
        return R.layout.fragment_home;
    }

    /**
     * Time of the last title bar tap in ms; starting at 0 lets the first tap through.
     */
    private long titleBarLastClickTime = 0;

    /**
     * The tab load fills the tab row, pager and banner once its data is ready: straight away from
     * the cache when offline, or in the reply callback when online.
     */
    @Override
    protected void initView() {

        getHomeTabData();

        location();
    }

    /**
     * The first call of each tab load creates the pager adapter and wires both listeners. Each
     * call ends by loading the banner for the current mNewId.
     */
    private void getHomeNewData() {

        // getHomeTabData sets this back to null before every load, so this branch runs once for
        // each load.
        if (homePagerAdapter == null) {
            // Uses the child fragment manager, so the page fragments belong to this fragment
            // rather than to the activity.
            homePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragmentPagerList);
            homePager.setAdapter(homePagerAdapter);

            homePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Centres the selected tab: a tab at left 300 px and 200 px wide on a 1080 px
                    // screen scrolls to 300 + 100 - 540 = -140, which the scroll view clamps to 0.
                    tabRy.scrollToPosition(position);
                    int width = tabRy.getLayoutManager().getChildAt(position).getWidth();
                    int left = tabRy.getLayoutManager().getChildAt(position).getLeft();
                    scrollView.smoothScrollTo((left + width / 2) - (widthOfScreen / 2), 0);

                    // Only the selected tab is flagged; its id becomes mNewId and the banner
                    // reloads for it. The tab row is refreshed after the loop.
                    List<HomeTabBean.HomeTab> homeTabs = homeTabBean.getHomeTabs();
                    for (int i = 0; i < homeTabs.size(); i++) {
                        HomeTabBean.HomeTab homeTab = homeTabs.get(i);
                        if (position == i) {
                            homeTab.setSelection(true);
                            mNewId = homeTab.getId();
                            setBannerData();
                        } else {
                            homeTab.setSelection(false);
                        }
                    }
                    homeAdapter.notifyDataSetChanged();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // A tab tap moves the pager; when the page actually changes, setCurrentItem fires
            // onPageSelected above, which updates mNewId, the banner and the adapter.
            homeAdapter.setOnItemClickListener(new HomeTabRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    homePager.setCurrentItem(position);
                    // Sets the flags here as well, so they are right even when the tapped tab is
                    // already the current page and onPageSelected does not fire; this path itself
                    // does not refresh the adapter.
                    List<HomeTabBean.HomeTab> homeTabs = homeTabBean.getHomeTabs();
                    for (int i = 0; i < homeTabs.size(); i++) {
                        HomeTabBean.HomeTab homeTab = homeTabs.get(i);
                        if (position == i) {
                            homeTab.setSelection(true);
                        } else {
                            homeTab.setSelection(false);
                        }
                    }
                }

                @Override
                public void onLongClick(int position) {

                }
            });
        } else {
            // Reached only when an adapter already exists for this load; the pages are then just
            // refreshed.
            homePagerAdapter.notifyDataSetChanged();
        }
        //获取滚动图
        setBannerData();
    }


    /**
     * 设置banner数据，无网络时从缓存中读取，否则网络获取
     */
    private void setBannerData() {
        // An empty cache entry, or cached data whose status is not 1, clears a banner that has
        // started, along with its dots; if the banner never started, nothing happens.
        if (!isNetworkConnected(context)) {
            // The cache is keyed by mNewId, so each tab keeps its own banner data.
            String banner_data = AppUtil.getBannerData(context, mNewId);
            Gson gson = new Gson();
            if (!banner_data.equals("")) {
                BannerBean bannerBean = gson.fromJson(banner_data, BannerBean.class);
                if (bannerBean.getStatus() == 1) {
                    setBannerView(bannerBean);
                } else {
                    if (banner.isPrepare()) {
                        // Empties and releases the banner, then initIndicator(0) removes every dot
                        // and resets lastPosition.
                        banner.update(null);
                        banner.releaseBanner();
                        initIndicator(0);
                    }
                }
            } else {
                if (banner.isPrepare()) {
                    banner.update(null);
                    banner.releaseBanner();
                    initIndicator(0);
                }
            }
        } else {
            // Runs the banner request for the current mNewId through netWork, with the reply
            // handled in the callback below.
            compositeDisposable.add(netWork.connect(App.apiService.getBanner(AppUtil.getHeaderMap(context), mNewId), new NetWork.OnConnectCallBack<String>() {
                @Override
                public void onSuccess(String s) throws JSONException {
                    Log.i("homeFragment", "拿取数据:");
                    Gson gson = new Gson();
                    BannerBean bannerBean = gson.fromJson(s, BannerBean.class);
                    // Only a status 1 reply is cached, as the raw string; any other status caches
                    // an empty string, so a later offline visit clears the banner instead of
                    // showing old pictures.
                    if (bannerBean.getStatus() == 1) {
                        setBannerView(bannerBean);
                        AppUtil.setBannerData(context, mNewId, s);
                    } else {
                        if (banner.isPrepare()) {
                            banner.update(null);
                            banner.releaseBanner();
                            initIndicator(0);
                        }
                        AppUtil.setBannerData(context, mNewId, "");
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    // A failed request leaves both the banner and its cache as they were.
                    Log.i("HomeContentFragment", "banner_data/throwable:" + throwable.getMessage());
                }
            }));
        }
    }


    /**
     * Starts the banner on first use and after that only swaps its data; in both cases the dots
     * are rebuilt to match the number of items.
     */
    private void setBannerView(BannerBean bannerBean) {
        int size = bannerBean.getData().size();
        if (banner.isPrepare()) {
            banner.update(bannerBean.getData());
        } else {
            // Setting the offscreen limit to the item count keeps every banner page built, and
            // CustomViewHolder draws each page.
            banner.setOffscreenPageLimit(size)
                    .setBannerStyle(0)
                    .setPages(bannerBean.getData(), new CustomViewHolder())
                    .start();
            // Added only when the banner starts. It reads indicatorImages on every call, so dots
            // rebuilt later by initIndicator are picked up.
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Wraps any position into 0..n-1 for the n dots shown now, for example with 3
                    // dots: -1 → 2 and 4 → 1. At least one item is needed.
                    int count = indicatorImages.size();
                    // The previous dot is found through lastPosition, which initIndicator may have
                    // reset to 0.
                    ImageView ivIndicatorFrom = indicatorImages.get((lastPosition + count) % count);
                    ivIndicatorFrom.setImageResource(mIndicatorUnselectedResId);

                    ImageView ivIndicatorTo = indicatorImages.get((position + count) % count);
                    ivIndicatorTo.setImageResource(mIndicatorSelectedResId);
                    lastPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        //设置指示点个数
        initIndicator(size);
    }

    //    设置指示点
    private void initIndicator(int size) {
        // Clears the old dots and resets lastPosition so that dot 0, drawn as selected below,
        // matches what the page listener expects; a size of 0 leaves an empty row.
        indicator.removeAllViews();
        indicatorImages.clear();
        lastPosition = 0;
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in raw pixels, 5 on each side, not dp.
            params.leftMargin = 5;
            params.rightMargin = 5;
            if (i == 0) {
                imageView.setImageResource(mIndicatorSelectedResId);
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImages.add(imageView);
            indicator.addView(imageView, params);
        }

    }

    //获取标签栏目数据
    private void getHomeTabData() {

        // Each load starts from an empty page list, a new tab bean and no adapters, so pages from
        // an earlier load never remain and a recreated view gets adapters of its own.
        fragmentPagerList = new ArrayList<>();
        homeTabBean = new HomeTabBean();
        homeAdapter = null;
        homePagerAdapter = null;
        // Offline: shows a toast and, if cached JSON exists, builds the tabs from it through
        // setSpData; with no cache, the tab row and pager stay empty.
        if (!isNetworkConnected(context)) {
            AppUtil.toast("没有网络", context);
            String homeTab = AppUtil.getHomeTabData(context);
            if (!homeTab.equals("")) {
                setSpData(homeTab);
            }
        } else {
            compositeDisposable.add(netWork.connect(App.apiService.getHomeTab(AppUtil.getHeaderMap(context)), new NetWork.OnConnectCallBack<String>() {
                @Override
                public void onSuccess(String s) {

                    try {
                        // The raw reply is cached before parsing, and setSpData parses that cached
                        // string the same way on a later offline load.
                        AppUtil.setHomeTabData(context, s);
                        JSONArray jsonArray = new JSONArray(s);
                        List<HomeTabBean.HomeTab> homeTabList = new ArrayList<>();

                        Gson gson = new Gson();


                        // Each JSON entry becomes both a tab bean, through Gson, and a page; the
                        // first entry is selected and its id becomes mNewId. getString and getInt
                        // throw JSONException if id, type or website is missing, which sends the
                        // whole load to the catch.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            HomeTabBean.HomeTab homeTab = gson.fromJson(jsonObject.toString(), HomeTabBean.HomeTab.class);
                            String id = jsonObject.getString("id");
                            int type = jsonObject.getInt("type");
                            String website = jsonObject.getString("website");
                            if (i == 0) {
                                mNewId = id;
                                homeTab.setSelection(true);
                            } else {
                                homeTab.setSelection(false);
                            }
                            homeTabList.add(homeTab);
                            Log.i("homeFragment", "" + s);
                            // Type 0 gives a HomeContentFragment that receives the tab id as
                            // newId; any other type gives a WebFragment for the website field.
                            if (type == 0) {
                                Fragment homeContentFragment = new HomeContentFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("newId", id);
                                homeContentFragment.setArguments(bundle);
                                fragmentPagerList.add(homeContentFragment);
                            } else if (type == 1) {
                                fragmentPagerList.add(WebFragment.newStance(website, false, true, ""));
                            } else {
                                fragmentPagerList.add(WebFragment.newStance(website, false, true, ""));
                            }

                        }
                        homeTabBean.setHomeTabs(homeTabList);
                        Log.i("homeFragment", "" + jsonArray.length());
                        // The reply creates the layout manager and adapter for the current view.
                        if (homeAdapter == null) {
                            tabRy.setLayoutManager(RecycleViewManager.getHorizontalManager(getContext()));
                            homeAdapter = new HomeTabRecyclerViewAdapter(homeTabBean);
                            tabRy.setAdapter(homeAdapter);
                        } else {
                            homeAdapter.notifyDataSetChanged();
                        }
                        // Links the pager and loads the banner now that the tabs, pages and tab
                        // adapter are ready.
                        getHomeNewData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailed(Throwable throwable) {
                    // The error message is shown as a toast, and the tabs and pager stay empty.
                    AppUtil.toast(throwable.getMessage(), context);
                }
            }));
        }
    }

    /**
     * Builds the tabs and pages from the cached JSON the same way the online reply does, but
     * always sets a fresh layout manager and adapter.
     */
    private void setSpData(String s) {
        try {
            JSONArray jsonArray = new JSONArray(s);
            List<HomeTabBean.HomeTab> homeTabList = new ArrayList<>();

            Gson gson = new Gson();


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HomeTabBean.HomeTab homeTab = gson.fromJson(jsonObject.toString(), HomeTabBean.HomeTab.class);
                String id = jsonObject.getString("id");
                int type = jsonObject.getInt("type");
                String website = jsonObject.getString("website");
                if (i == 0) {
                    mNewId = id;
                    homeTab.setSelection(true);
                } else {
                    homeTab.setSelection(false);
                }
                homeTabList.add(homeTab);
                if (type == 0) {
                    Fragment homeContentFragment = new HomeContentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("newId", id);
                    homeContentFragment.setArguments(bundle);
                    fragmentPagerList.add(homeContentFragment);
                } else if (type == 1) {
                    fragmentPagerList.add(WebFragment.newStance(website, false, true, ""));
                } else {
                    fragmentPagerList.add(WebFragment.newStance(website, false, true, ""));
                }

            }
            homeTabBean.setHomeTabs(homeTabList);
            tabRy.setLayoutManager(RecycleViewManager.getHorizontalManager(getContext()));
            homeAdapter = new HomeTabRecyclerViewAdapter(homeTabBean);
            tabRy.setAdapter(homeAdapter);
            getHomeNewData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * scan and mic
     */
    private void thisToast(String tips) {
        // Shows the text after a fixed label prefix, as a short toast.
        Toast.makeText(getContext(), "功能：" + tips, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取经纬度
     */
    private void location() {
        Log.e("location", "start");
        // The result arrives through callBack below.
        LocationUtil.getCurrentLocation(context, callBack);
    }

    /**
     * Writes the location into the static AppUtil.lat and lng fields; a failure leaves them
     * unchanged.
     */
    private LocationUtil.LocationCallBack callBack = new LocationUtil.LocationCallBack() {
        @Override
        public void onSuccess(Location location) {
            Log.i("setHeaderWeather", "经度: " + location.getLongitude() +
                    " 纬度: " + location.getLatitude() + "\n");
            AppUtil.lat = location.getLatitude();
            AppUtil.lng = location.getLongitude();
        }

        @Override
        public void onFail(String s) {

        }
    };

    /**
     * Builds each banner page: Glide loads the item's cover image, and a click listener chosen by
     * the item's read type is attached.
     */
    class CustomViewHolder implements BannerViewHolder<BannerBean.DataBean> {

        /**
         * Holds only the image view made by the latest createView call.
         */
        private ImageView iv;

        @Override
        public View createView(final Context context, int position, BannerBean.DataBean customModel) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_view_home_viewpager, null);
            iv = view.findViewById(R.id.item_iv);
            Glide.with(context).load(customModel.getCover()).into(iv);
            final String title = customModel.getTitle();
            final String link_type = customModel.getLink_type();
            final String link = customModel.getLink();
            final String news_id = customModel.getNews_id();

            final int type = customModel.getRead_type();//展示类型  1  link ;  2 news_id

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read type 1: a link_type of "0" opens the link in WebActivity with the
                    // title; any other non-null value hands the link to an ACTION_VIEW intent; a
                    // null link_type does nothing. Read type 2 opens WebActivityShow0 with news_id
                    // as both id and foreign_id. Any other read type does nothing.
                    if (type == 1) {
                        if (link_type != null) {
                            if (link_type.equals("0")) {
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("url", link);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(link);
                                intent.setData(content_url);
                                context.startActivity(intent);
                            }
                        }
                    } else if (type == 2) {
                        Intent intent = new Intent(context, WebActivityShow0.class);
                        intent.putExtra("id", news_id);
                        intent.putExtra("foreign_id", news_id);
                        intent.putExtra("title", "资讯详情");
                        context.startActivity(intent);

                    }
                }
            });
            return view;
        }

    }

    /**
     * On success, stores the bean, shows the icon and loads its image. On failure, clears the bean
     * and makes the icon INVISIBLE, so it keeps its layout space and the weather button has
     * nothing to open.
     */
    public void setHeaderWeather() {

        compositeDisposable.add(netWork.connect(App.apiService.getWeather(AppUtil.getHeaderMap(context)), new NetWork.OnConnectCallBack<WeatherBean>() {
            @Override
            public void onSuccess(WeatherBean s) throws JSONException {
                Log.i("setHeaderWeather", "callback:" + s.toString());
                weatherBean = s;
                mIvWeather.setVisibility(View.VISIBLE);
                Glide.with(context).load(weatherBean.getIcon_url()).into(mIvWeather);
            }

            @Override
            public void onFailed(Throwable throwable) {
                weatherBean = null;
                Log.i("setHeaderWeather", "throwable:" + throwable.getMessage());
                mIvWeather.setVisibility(View.INVISIBLE);
            }
        }));

    }
}
