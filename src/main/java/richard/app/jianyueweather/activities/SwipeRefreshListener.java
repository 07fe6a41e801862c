/*
 * Reacts to a pull-down on the home screen by refreshing the selected city, or by showing an
 * add-a-city snackbar when none is selected.
 */
package richard.app.jianyueweather.activities;

import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.SnackbarUtils;

/**
 * 下拉刷新监听器
 */
class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeActivity activity;

    SwipeRefreshListener(HomeActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(activity.selectedCityCode)) {
            // No refresh runs in this branch, so the spinner that the gesture started is stopped
            // here.
            activity.stopRefreshing(activity.swipeRefreshLayout);
            Snackbar mSnackbar = Snackbar.make(activity.rootLayout, "请添加一个城市", Snackbar.LENGTH_SHORT);
            SnackbarUtils.setSnackbarColors(mSnackbar, activity.getResources().getColor(R.color.home_snack_bar_background),
                    activity.getResources().getColor(R.color.home_snack_bar_text), 0);
            mSnackbar.show();
        } else {
            // Only this branch starts a fetch.
            activity.refreshCurrentCity();
        }
    }
}
