/*
 * Picks a city from the results list by handing the current cityResults list and the tapped
 * position to selectCity.
 */
package richard.app.jianyueweather.activities;

import android.view.View;
import android.widget.AdapterView;

class HotCityItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCityActivity chooseCityActivity;

    HotCityItemClickListener(ChooseCityActivity chooseCityActivity) {
        this.chooseCityActivity = chooseCityActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is the same list the results adapter shows, so the position matches it.
        chooseCityActivity.selectCity(chooseCityActivity.cityResults, position);
    }
}
