/*
 * Opens HomeActivity's search when the attached view is tapped.
 */
package richard.app.jianyueweather.activities;

import android.view.View;

/**
 * 搜索点击事件监听类
 */
class SearchClickListener implements View.OnClickListener {

    final HomeActivity activity;

    SearchClickListener(HomeActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onClick(View v) {
        activity.openSearch();
    }
}
