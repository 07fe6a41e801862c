/*
 * Refreshes one city. On a background thread it downloads weather from the base API URL plus the
 * code, saves the response, and marks the code as cached with the current time. Back on the UI
 * thread it calls HomeActivity's refreshed or failed handler.
 */
package richard.app.jianyueweather.activities;

import android.os.AsyncTask;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.HttpUtils;
import richard.app.jianyueweather.util.ResponseSaver;

/**
 * 天气数据获取异步任务类
 */
class WeatherFetchTask extends AsyncTask<String, Integer, Boolean> {
    final HomeActivity activity;

    WeatherFetchTask(HomeActivity activityParam) {
        activity = activityParam;
    }

    protected Boolean fetchWeather(String... code) {
        try {
            // Only the first code is used; calling execute with no codes throws here and ends as a
            // failure.
            String cityCode = code[0];
            //拿到天气详情数据
            String serverStr = HttpUtils.httpGet(activity.getString(R.string.base_api_url) + cityCode);

            //保存最新的天气
            ResponseSaver.save(activity, serverStr, cityCode);

            // The state and time are stored under the code fetched, so a city switch while the
            // request runs cannot mark another city.
            activity.weatherDb.setCacheFlag(cityCode, 1);

            //记录查询天气的时间戳
            activity.weatherDb.setLastUpdateTime(cityCode, String.valueOf(System.currentTimeMillis()));

            return true;
        } catch (Exception e) {
            // Any exception, whether from the request, the save or the database, turns into false
            // without being rethrown.
            e.printStackTrace();
            return false;
        }
    }

    protected void onWeatherFetched(Boolean result) {
        if (result) {
            activity.onWeatherRefreshed();
        } else {
            activity.onRefreshFailed();
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return fetchWeather(params);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onWeatherFetched(aBoolean);
    }
}
