/*
 * Routes toolbar overflow menu choices to HomeActivity: settings, city management, refreshing
 * every saved city, or closing the activity.
 */
package richard.app.jianyueweather.activities;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.SnackbarUtils;

/**
 * Overflow Menu 点击监听器类
 */
class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    final HomeActivity activity;

    MenuItemClickListener(HomeActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Unknown ids fall through to default and do nothing.
        switch (item.getItemId()) {

            case R.id.menu_settings:
                activity.openSettings();
                break;
            case R.id.menu_cityManage:
                activity.openCityManage();
                break;
            case R.id.menu_refreshAllArea:
                // Refreshing all cities only goes ahead when the database holds at least one area
                // id; with none, a snackbar asks the user to add a city instead.
                if (activity.weatherDb.getAreaIds().size() == 0) {
                    Snackbar mSnackbar = Snackbar.make(activity.rootLayout, "请添加一个城市", Snackbar.LENGTH_SHORT);
                    SnackbarUtils.setSnackbarColors(mSnackbar, activity.getResources().getColor(R.color.home_snack_bar_background),
                            activity.getResources().getColor(R.color.home_snack_bar_text), 0);
                    mSnackbar.show();
                } else {
                    activity.refreshAllCities();
                }
                break;
            case R.id.menu_exit:
                activity.finish();
                break;
            default:
                break;
        }
        // Returns false for every item, handled ones included, so the click is reported as not
        // consumed.
        return false;
    }
}
