/*
 * Carries out a city deletion after the confirm dialog: the first button removes all stored data
 * for the city, reloads the list and shows a result snackbar, while the second only dismisses.
 */
package richard.app.jianyueweather.activities;

import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.db.CityNames;
import richard.app.jianyueweather.util.DialogButtonListener;
import richard.app.jianyueweather.util.SnackbarUtils;
import richard.app.jianyueweather.util.WidgetBroadcasts;

class DeleteCityCallback implements DialogButtonListener {
    final CityManageActivity cityManageActivity;
    final String cityName;

    DeleteCityCallback(CityManageActivity cityManageActivity, String cityName) {
        this.cityManageActivity = cityManageActivity;
        this.cityName = cityName;
    }

    @Override
    public void onFirstButtonClick(android.content.DialogInterface dialog, int which) {
        // The main area is read before the delete, so the check below compares against the main
        // area as it was.
        String currentCity = cityManageActivity.weatherDb.getMainAreaId();
        // The name is mapped to its code through CityNames because deleteAllForArea and
        // setMainArea take codes.
        String cityCode = CityNames.getCityCode(cityName);
        boolean success = cityManageActivity.weatherDb.deleteAllForArea(cityCode);
        Snackbar snackbar;
        if (success) {
            cityManageActivity.loadCities();
            // If that was the last city, the area_selected flag is cleared and the activity
            // handles the empty state.
            if (cityManageActivity.cityCodes.size() == 0) {
                SharedPreferences.Editor editor = cityManageActivity.preferences.edit();
                editor.putBoolean("area_selected", false);
                editor.commit();
                cityManageActivity.handleEmptyCityList();
            } else if (cityCode.equals(currentCity)) {
                cityManageActivity.weatherDb.setMainArea(cityManageActivity.cityCodes.get(0), 1);
            }
            snackbar = Snackbar.make(cityManageActivity.rootLayout, "删除成功", Snackbar.LENGTH_SHORT);
            SnackbarUtils.setSnackbarColors(snackbar, cityManageActivity.getResources().getColor(R.color.home_snack_bar_background), cityManageActivity.getResources().getColor(R.color.home_snack_bar_text), 0);
            snackbar.show();
        } else {
            snackbar = Snackbar.make(cityManageActivity.rootLayout, "删除失败", Snackbar.LENGTH_SHORT);
            SnackbarUtils.setSnackbarColors(snackbar, cityManageActivity.getResources().getColor(R.color.home_snack_bar_background), cityManageActivity.getResources().getColor(R.color.home_snack_bar_text), 0);
            snackbar.show();
        }
        // These steps run whether or not the delete succeeded: the list redraws and both the
        // notification and weather-update broadcasts go out.
        cityManageActivity.cityAdapter.notifyDataSetChanged();
        WidgetBroadcasts.sendNotificationShow(cityManageActivity);
        WidgetBroadcasts.sendWeatherUpdate(cityManageActivity);
    }

    @Override
    public void onSecondButtonClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onThirdButtonClick(android.content.DialogInterface dialog, int which) {
    }
}
