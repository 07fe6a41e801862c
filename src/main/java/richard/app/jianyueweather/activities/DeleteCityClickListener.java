/*
 * Holds the city name of one manage-screen row and, on a tap, asks the activity behind the adapter
 * to delete that city.
 */
package richard.app.jianyueweather.activities;

import android.view.View;

class DeleteCityClickListener implements View.OnClickListener {
    final CityManageAdapter adapter;
    final String cityName;

    DeleteCityClickListener(CityManageAdapter adapter, String cityName) {
        this.adapter = adapter;
        this.cityName = cityName;
    }

    @Override
    public void onClick(View v) {
        adapter.cityManageActivity.deleteCity(cityName);
    }
}
