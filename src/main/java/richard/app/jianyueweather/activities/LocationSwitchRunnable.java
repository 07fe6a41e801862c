/*
 * Background half of a drawer city switch. After a 500 ms pause, cached weather is shown on the UI
 * thread and refreshed only if the activity reports an update is due. Without a cache, the views
 * are cleared on the UI thread and a refresh always starts.
 */
package richard.app.jianyueweather.activities;

import android.os.SystemClock;

class LocationSwitchRunnable implements Runnable {
    final LocationItemClickListener listener;
    final String cityName;

    LocationSwitchRunnable(LocationItemClickListener listener, String name) {
        this.listener = listener;
        this.cityName = name;
    }

    @Override
    public void run() {
        SystemClock.sleep(500L);
        if (listener.homeActivity.weatherDb.isCached(listener.homeActivity.selectedCityCode)) {
            listener.homeActivity.runOnUiThread(new RefreshUiRunnable(this));
            if (listener.homeActivity.shouldUpdateWeather()) {
                listener.homeActivity.refreshCurrentCity();
                return;
            }
            return;
        }
        listener.homeActivity.runOnUiThread(new ShowErrorRunnable(this));
        listener.homeActivity.refreshCurrentCity();
    }
}
