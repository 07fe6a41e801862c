/*
 * Reloads the home screen's weather for the current selectedCityCode whenever its broadcast
 * arrives; the intent's contents are not read.
 */
package richard.app.jianyueweather.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final HomeActivity homeActivity;

    RefreshReceiver(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        homeActivity.loadCityWeather(homeActivity.selectedCityCode);
    }
}
