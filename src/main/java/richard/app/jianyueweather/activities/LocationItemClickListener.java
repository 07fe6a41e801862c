/*
 * Switches the home screen to a city chosen in the drawer and moves the main-area flag to it.
 */
package richard.app.jianyueweather.activities;

import android.view.View;
import android.widget.AdapterView;

import richard.app.jianyueweather.db.CityNames;

class LocationItemClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity homeActivity;

    LocationItemClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedCityCode is set before the thread starts because LocationSwitchRunnable reads it
        // from the activity.
        homeActivity.selectedCityCode = CityNames.getCityCode(homeActivity.cityNames.get(position));
        String cityName = homeActivity.cityNames.get(position);
        new Thread(new LocationSwitchRunnable(this, cityName)).start();
        String previousCity = homeActivity.weatherDb.getMainAreaId();
        // The old main area is cleared before the new one is set, so tapping the city that is
        // already the main area still leaves it at 1.
        homeActivity.weatherDb.setMainArea(previousCity, 0);
        homeActivity.weatherDb.setMainArea(homeActivity.selectedCityCode, 1);
        homeActivity.drawerAdapter.notifyDataSetChanged();
        homeActivity.drawerLayout.closeDrawers();
    }
}
