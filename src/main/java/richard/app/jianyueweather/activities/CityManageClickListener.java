package richard.app.jianyueweather.activities;

import android.view.View;

/**
 * Passes clicks straight to the activity's handleButtonClick.
 */
class CityManageClickListener implements View.OnClickListener {

    final CityManageActivity cityManageActivity;

    CityManageClickListener(CityManageActivity a) {
        this.cityManageActivity = a;
    }

    @Override
    public void onClick(View v) {
        cityManageActivity.handleButtonClick();
    }
}
