/*
 * Fetches the forecast for one area id off the main thread and stores it. doInBackground appends
 * the id to the base API URL, saves the response through ResponseSaver, sets the area's cache flag
 * to 1 and stamps the current time. onPostExecute runs on the main thread and sends the
 * notification, data and widget refresh broadcasts, but only after every step has succeeded.
 */
package richard.app.jianyueweather.receivers;

import android.content.Context;
import android.os.AsyncTask;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.util.HttpUtils;
import richard.app.jianyueweather.util.ResponseSaver;
import richard.app.jianyueweather.util.WidgetBroadcasts;

class WeatherUpdateTask extends AsyncTask<String, Void, Boolean> {

    final NetworkChangeReceiver receiver;
    final Context context;
    final WeatherDao weatherStore;

    WeatherUpdateTask(NetworkChangeReceiver receiver, Context context, WeatherDao weatherDao) {
        this.receiver = receiver;
        this.context = context;
        this.weatherStore = weatherDao;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            String mainAreaId = params[0];
            String url = context.getString(R.string.base_api_url) + mainAreaId;
            String response = HttpUtils.httpGet(url);
            ResponseSaver.save(context, response, mainAreaId);
            weatherStore.setCacheFlag(mainAreaId, 1);
            // The time is stored as a millisecond string, which NetworkChangeReceiver parses with
            // Long.valueOf for its one-hour check.
            weatherStore.setLastUpdateTime(mainAreaId, String.valueOf(System.currentTimeMillis()));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception in the fetch or the save lands here and yields false, so no broadcasts go
        // out, though any steps that finished before the failure stay written.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            WidgetBroadcasts.sendNotificationShow(context);
            WidgetBroadcasts.sendShowData(context);
            WidgetBroadcasts.sendWeatherUpdate(context);
        }
    }
}
