/*
 * Handles a connectivity broadcast by scanning every network that ConnectivityManager reports and
 * acting on the first one in the CONNECTED state. If WeatherDao holds a main area whose stored
 * last update time is at least an hour old, the area id goes to WeatherUpdateTask, which fetches
 * and saves it in the background. The loop stops after the first connected network, whatever the
 * outcome.
 */
package richard.app.jianyueweather.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.db.WeatherDao;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WeatherDao weatherDao = new WeatherDao(context);
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.config), Context.MODE_PRIVATE);

        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) return;
        NetworkInfo[] netInfos = conn.getAllNetworkInfo();
        for (int i = 0; i < netInfos.length; i++) {
            NetworkInfo.State state = netInfos[i].getState();
            if (NetworkInfo.State.CONNECTED == state) {
                String mainAreaId = weatherDao.getMainAreaId();
                // No main area yet (fresh install): nothing to refresh.
                if (mainAreaId == null) break;
                String lastUpdateTime = weatherDao.getLastUpdateTime(mainAreaId);
                // Threshold is 60 * 60 * 1000 = 3,600,000 ms, one hour; an area never fetched
                // reads "0" and so counts as stale.
                boolean timeout = System.currentTimeMillis() - Long.valueOf(lastUpdateTime) >= 60 * 60 * 1000;
                if (timeout) {
                    new WeatherUpdateTask(this, context, weatherDao).execute(mainAreaId);
                } else {
                    Log.d("bingo", "不需要更新呢");
                }
                // Because of this break, a device with several connected networks triggers at most
                // one check per broadcast.
                break;
            }
        }
    }
}
