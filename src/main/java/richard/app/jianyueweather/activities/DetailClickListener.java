/*
 * Opens HomeActivity's weather detail view when the attached view is tapped.
 */
package richard.app.jianyueweather.activities;

import android.view.View;

/**
 * 天气详细视图点击事件
 */
class DetailClickListener implements View.OnClickListener {

    final HomeActivity activity;

    DetailClickListener(HomeActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onClick(View v) {
        activity.showWeatherDetail();
    }
}
