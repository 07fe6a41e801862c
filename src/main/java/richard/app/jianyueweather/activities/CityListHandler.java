/*
 * Handles main-thread messages for the city chooser: message 0 loads the province list and
 * attaches the area adapter, and any other code is ignored.
 */
package richard.app.jianyueweather.activities;

import richard.app.jianyueweather.db.CityNames;

class CityListHandler extends android.os.Handler {

    final ChooseCityActivity chooseCityActivity;

    CityListHandler(ChooseCityActivity chooseCityActivity) {
        this.chooseCityActivity = chooseCityActivity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 0:
                chooseCityActivity.areaList = CityNames.getProvinces();
                // The list is assigned first because the adapter's getCount reads areaList as soon
                // as it is attached.
                chooseCityActivity.areaListView.setAdapter(chooseCityActivity.areaAdapter);
                break;
        }
    }
}
