/*
 * Handles pull-to-refresh on the home screen. With no saved areas it stops the spinner and shows a
 * snackbar asking the user to add a city; otherwise it refreshes the current city.
 */
package richard.app.jianyueweather.activities;

import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.SnackbarUtils;

class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HomeActivity homeActivity;

    HomeRefreshListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onRefresh() {
        // The early return ensures refreshCurrentCity is reached only when at least one area id is
        // stored.
        if (homeActivity.weatherDb.getAreaIds().size() == 0) {
            homeActivity.stopRefreshing(homeActivity.swipeRefreshLayout);
            Snackbar snackbar = Snackbar.make(homeActivity.titleView, "请添加一个城市", Snackbar.LENGTH_SHORT);
            SnackbarUtils.setSnackbarColors(snackbar, homeActivity.getResources().getColor(R.color.home_snack_bar_background), homeActivity.getResources().getColor(R.color.home_snack_bar_text), 0);
            snackbar.show();
            return;
        }
        homeActivity.refreshCurrentCity();
    }
}
