/*
 * Drives the three-step drill-down in the city chooser by replacing the activity's shared areaList
 * at each tap and letting the adapter redraw from it.
 */
package richard.app.jianyueweather.activities;

import android.view.View;
import android.widget.AdapterView;

import richard.app.jianyueweather.db.CityNames;

class AreaItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseCityActivity chooseCityActivity;

    AreaItemClickListener(ChooseCityActivity chooseCityActivity) {
        this.chooseCityActivity = chooseCityActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Level 0 lists provinces, level 1 cities, level 2 the selectable areas
        if (chooseCityActivity.level == 0) {
            // areaList still holds the provinces here, so position indexes a province name before
            // the list is swapped for that province's cities.
            chooseCityActivity.selectedProvince = chooseCityActivity.areaList.get(position);
            chooseCityActivity.titleText.setText(chooseCityActivity.selectedProvince);
            chooseCityActivity.areaList = CityNames.getCities(chooseCityActivity.selectedProvince);
            chooseCityActivity.level = 1;
        } else if (chooseCityActivity.level == 1) {
            chooseCityActivity.selectedCity = chooseCityActivity.areaList.get(position);
            chooseCityActivity.titleText.setText(chooseCityActivity.selectedCity);
            chooseCityActivity.areaList = CityNames.getDistricts(chooseCityActivity.selectedCity);
            chooseCityActivity.level = 2;
        } else {
            // At level 2 the tap is final, so the current district list and the position go to
            // selectCity.
            chooseCityActivity.selectCity(chooseCityActivity.areaList, position);
        }
        // The adapter reads areaList live, so notifying it is enough to show the swapped list;
        // setSelection(0) then scrolls back to the top.
        chooseCityActivity.areaAdapter.notifyDataSetChanged();
        chooseCityActivity.areaListView.setSelection(0);
    }
}
