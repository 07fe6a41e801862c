/*
 * Recolors the tab labels when the pager settles on a page: the selected tab gets the bright home
 * text color, and all others get the dark one.
 */
package richard.app.jianyueweather.activities;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import richard.app.jianyueweather.R;

/**
 * 选项卡切换监听
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;


    TabPageChangeListener(HomeActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onPageSelected(int position) {
        //遍历所有选项面板，跟据当前选择的改变颜色
        for (int i = 0; i < activity.tabPages.size(); i++) {
            // The cast relies on TabViewFactory building every tab as a TextView, and the loop
            // bound assumes one tab for each entry in tabPages.
            TextView currentTextView = (TextView) activity.tabLayout.getTabAt(i);
            if (i == position) {
                currentTextView.setTextColor(activity.getResources().getColor(R.color.home_text_color));
            } else {
                currentTextView.setTextColor(activity.getResources().getColor(R.color.home_text_color_dark));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
