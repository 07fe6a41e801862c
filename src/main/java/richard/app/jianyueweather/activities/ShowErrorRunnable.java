/*
 * Runs on the UI thread when the chosen city has no cached weather: it clears the weather views
 * and puts the city name in the title.
 */
package richard.app.jianyueweather.activities;

class ShowErrorRunnable implements Runnable {
    final LocationSwitchRunnable parent;

    ShowErrorRunnable(LocationSwitchRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.listener.homeActivity.resetWeatherViews();
        parent.listener.homeActivity.titleView.setText(parent.cityName);
    }
}
