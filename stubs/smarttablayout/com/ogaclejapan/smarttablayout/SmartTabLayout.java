/*
 * Stand-in for the SmartTabLayout library (com.ogaclejapan.smarttablayout), which no registry
 * reachable here serves. It is a small tab strip bound to a ViewPager, with only the members the
 * app calls: one tab view per page from a TabProvider, a tap on a tab shows its page, and page
 * changes are passed on to the listener the app sets.
 */
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SmartTabLayout extends HorizontalScrollView {

    /** Creates the view of the tab at a position. */
    public interface TabProvider {
        View createTabView(ViewGroup container, int position, PagerAdapter adapter);
    }

    private final LinearLayout tabStrip;
    private TabProvider tabProvider;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomTabView(TabProvider provider) {
        tabProvider = provider;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Builds one tab per page of the pager's adapter; the tabs share the strip's width. */
    public void setViewPager(final ViewPager viewPager) {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = tabProvider.createTabView(tabStrip, i, adapter);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                View tab = tabStrip.getChildAt(position);
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public View getTabAt(int position) {
        return tabStrip.getChildAt(position);
    }
}
