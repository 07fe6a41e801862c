package richard.app.jianyueweather.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * 城市列表点击切换栏目的监听类
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Holds the activity so a list tap can switch to a city.
     */
    final HomeActivity activity;

    CityItemClickListener(HomeActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Handled as a drawer tap on the city at that position.
        new LocationItemClickListener(activity).onItemClick(parent, view, position, id);
    }
}
