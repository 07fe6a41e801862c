/*
 * Forwards every click on the views it is attached to into CityManageActivity.handleButtonClick,
 * without passing the clicked view along.
 */
package richard.app.jianyueweather.activities;

import android.view.View;

class CityManageClickListener implements View.OnClickListener {

    final CityManageActivity cityManageActivity;

    CityManageClickListener(CityManageActivity cityManageActivity) {
        this.cityManageActivity = cityManageActivity;
    }

    @Override
    public void onClick(View v) {
        cityManageActivity.handleButtonClick();
    }
}
