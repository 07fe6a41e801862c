/*
 * Builds each pager tab as a TextView inflated from tab_textview and titled by position: live
 * weather, future weather, yesterday's weather and life indices.
 */
package richard.app.jianyueweather.activities;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import richard.app.jianyueweather.R;

/**
 * ViewPager选项卡创建类
 */
class TabViewFactory implements SmartTabLayout.TabProvider {
    final HomeActivity activity;
    final LayoutInflater inflater;

    TabViewFactory(HomeActivity activityParam, LayoutInflater inflaterParam) {
        activity = activityParam;
        inflater = inflaterParam;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // attachToRoot is false because the tab layout adds the returned view to the container
        // itself.
        TextView result = (TextView) inflater.inflate(R.layout.tab_textview, container, false);
        switch (position) {
            case 0:
                result.setText("实时天气");
                // Only the first tab starts in the bright color, matching page 0 being shown
                // first; TabPageChangeListener recolors the tabs after that.
                result.setTextColor(activity.getResources().getColor(R.color.home_text_color));
                break;
            case 1:
                result.setText("未来天气");
                break;
            case 2:
                result.setText("昨日天气");
                break;
            case 3:
                result.setText("生活指数");
                break;
            // Positions past 3 keep the layout's default text.
            default:
                break;
        }
        return result;
    }
}
