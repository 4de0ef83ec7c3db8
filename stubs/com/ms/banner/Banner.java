// Stand-in for the banner library's Banner (no registry we reach serves the library): a
// FrameLayout holding a ViewPager whose pages the holder builds, turning every 3 s once started.
package com.ms.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private List<?> pages = new ArrayList<>();
    private BannerViewHolder holder;
    private boolean prepare;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, 3000);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager);
    }

    public boolean isPrepare() {
        return prepare;
    }

    public Banner setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
        return this;
    }

    /**
     * Only style 0, no indicator of the banner's own, is offered.
     */
    public Banner setBannerStyle(int style) {
        // The style argument is ignored here, so this stub never draws an indicator, unlike the
        // banner library, whose styles add one.
        return this;
    }

    public Banner setPages(List<?> pages, BannerViewHolder holder) {
        this.pages = pages;
        this.holder = holder;
        return this;
    }

    public void start() {
        update(pages);
        prepare = true;
        postDelayed(turn, 3000);
    }

    /**
     * Shows the new pages from the first one; null shows none.
     */
    public void update(List<?> pages) {
        this.pages = pages == null ? new ArrayList<>() : pages;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Banner.this.pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                View view = holder.createView(getContext(), position, Banner.this.pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void releaseBanner() {
        removeCallbacks(turn);
        prepare = false;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(listener);
    }
}
