package com.sj33333.wisdomtown.lecong.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sj33333.wisdomtown.lecong.MainActivity;
import com.sj33333.wisdomtown.lecong.Portal;
import com.sj33333.wisdomtown.lecong.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final String TABS = "[{\"id\":\"1\",\"name\":\"要闻\",\"type\":0,\"website\":\"\"},"
            + "{\"id\":\"2\",\"name\":\"名企\",\"type\":1,\"website\":\"http://example.test/company\"}]";

    @Before
    public void setUp() throws Exception {
        Portal.start();
        Portal.reply("/api/home/tabs", TABS);
    }

    @Test
    public void tabsOnlineGiveOneTabAndPagePerItem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.fragment_home_tab_rv);
        Portal.waitUntil(() -> tabs.getAdapter() != null && tabs.getChildCount() == 2);
        assertEquals("要闻", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
        ViewPager pager = activity.findViewById(R.id.fragment_home_viewPager);
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(((com.sj33333.wisdomtown.lecong.adapter.HomePagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeContentFragment);
        assertTrue(((com.sj33333.wisdomtown.lecong.adapter.HomePagerAdapter) pager.getAdapter()).getItem(1) instanceof WebFragment);
        assertEquals(TABS, com.sj33333.wisdomtown.lecong.Util.AppUtil.getHomeTabData(activity));
    }
}
