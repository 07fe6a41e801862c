/*
 * Loads weather for the selected city code on the UI thread, reading the code when it runs rather
 * than when it was created.
 */
package richard.app.jianyueweather.activities;

class RefreshUiRunnable implements Runnable {
    final LocationSwitchRunnable parent;

    RefreshUiRunnable(LocationSwitchRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.listener.homeActivity.loadCityWeather(parent.listener.homeActivity.selectedCityCode);
    }
}
