/*
 * Refreshes weather for a list of city codes. On a background thread it downloads each city's data
 * from the base API URL plus the code, saves the response, marks the code as cached and stamps the
 * fetch time. Back on the UI thread it calls HomeActivity's all-refreshed or failed handler. The
 * first failing city stops the loop, so earlier cities keep their new data while later ones are
 * left as they were.
 */
package richard.app.jianyueweather.activities;

import android.os.AsyncTask;

import java.util.ArrayList;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.HttpUtils;
import richard.app.jianyueweather.util.ResponseSaver;

/**
 * 给城市列表各个城市获取天气的任务类。
 */
class CityWeatherFetchTask extends AsyncTask<ArrayList<String>, Integer, Boolean> {

    CityWeatherFetchTask(HomeActivity activityParam) {
        activity = activityParam;
    }

    final HomeActivity activity;

    protected Boolean fetchWeatherForCities(ArrayList<String>... codes) {
        // Only the first list passed to execute is read.
        ArrayList<String> cityCodes = codes[0];
        for (String currentCode : cityCodes) {
            try {
                String serverStr = HttpUtils.httpGet(activity.getString(R.string.base_api_url) + currentCode);
                ResponseSaver.save(activity, serverStr, currentCode);
                activity.weatherDb.setCacheFlag(currentCode, 1);

                //记录查询天气的时间戳
                activity.weatherDb.setLastUpdateTime(currentCode, String.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    protected void onWeatherFetched(Boolean result) {
        if (result) {
            activity.onAllCitiesRefreshed();
        } else {
            activity.onRefreshFailed();
        }
    }

    @Override
    protected Boolean doInBackground(ArrayList<String>[] params) {
        return fetchWeatherForCities(params);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onWeatherFetched(aBoolean);
    }
}
