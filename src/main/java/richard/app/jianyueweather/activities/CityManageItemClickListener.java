/*
 * Makes the tapped city the main area and then closes the manage screen.
 */
package richard.app.jianyueweather.activities;

import android.view.View;
import android.widget.AdapterView;

class CityManageItemClickListener implements AdapterView.OnItemClickListener {

    final CityManageActivity cityManageActivity;

    CityManageItemClickListener(CityManageActivity cityManageActivity) {
        this.cityManageActivity = cityManageActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String previousCity = cityManageActivity.weatherDb.getMainAreaId();
        String clickCity = cityManageActivity.cityCodes.get(position);
        // The clicked city is set to 1 before the previous one drops to 0, so without this check,
        // tapping the current main city would leave it at 0.
        if (!previousCity.equals(clickCity)) {
            cityManageActivity.weatherDb.setMainArea(clickCity, 1);
            cityManageActivity.weatherDb.setMainArea(previousCity, 0);
        }
        cityManageActivity.finish();
    }
}
