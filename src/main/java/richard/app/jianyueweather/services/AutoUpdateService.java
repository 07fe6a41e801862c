/*
 * Keeps a repeating wake-up alarm that broadcasts the background-update action, and keeps
 * AutoUpdateReceiver registered for that action for as long as the service lives. The period is an
 * index stored in the config preferences, looked up in SettingsActivity.updateIntervals. It is
 * read only in onCreate, so a changed setting takes effect only when the service is created again.
 * onDestroy cancels the alarm and unregisters the receiver.
 */
package richard.app.jianyueweather.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.activities.SettingsActivity;
import richard.app.jianyueweather.db.WeatherDao;

public class AutoUpdateService extends Service {

    WeatherDao weatherStore;
    SharedPreferences prefs;
    private AutoUpdateReceiver updateReceiver;
    AlarmManager alarmManager;
    PendingIntent alarmIntent;

    /**
     * Reads the stored index, which defaults to 0. prefs must already be assigned in onCreate
     * before this is called.
     */
    public long getUpdateInterval() {
        int index = prefs.getInt(getString(R.string.auto_update_weather_interval), 0);
        return SettingsActivity.updateIntervals[index];
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only ever started, never bound, so returning null refuses any bind
        // request.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        weatherStore = new WeatherDao(this);
        prefs = getSharedPreferences(getString(R.string.config), MODE_PRIVATE);
        updateReceiver = new AutoUpdateReceiver(this);
        registerReceiver(updateReceiver, new IntentFilter("richard.app.jianyueweather.action_background_update"));
        //定时更新天气
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmIntent = PendingIntent.getBroadcast(this,
                0, new Intent("richard.app.jianyueweather.action_background_update"), 0);
        // The first alarm fires one interval from now and then repeats every interval. RTC_WAKEUP
        // wakes the device for each one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + getUpdateInterval(), getUpdateInterval(), alarmIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels the alarm through the same PendingIntent that was built in onCreate, so the
        // repeating alarm stops with the service.
        if (alarmIntent != null) alarmManager.cancel(alarmIntent);
        if (updateReceiver != null) unregisterReceiver(updateReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

}
