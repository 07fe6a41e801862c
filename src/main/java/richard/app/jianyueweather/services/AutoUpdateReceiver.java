/*
 * Handles the owning service's update broadcasts. An interval-change extra reschedules the
 * repeating alarm; any other intent starts a background fetch chosen by the stored mode. All state
 * it uses (alarm manager, pending intent, prefs, weather store) belongs to the service.
 */
package richard.app.jianyueweather.services;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import richard.app.jianyueweather.R;

class AutoUpdateReceiver extends BroadcastReceiver {
	
	final AutoUpdateService service;
	
	AutoUpdateReceiver(AutoUpdateService service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getBooleanExtra("richard.app.jianyueweather.extra_interval_changed", false)) {
			//更新间隔已改变，按新间隔重新设置定时
			if (service.alarmIntent != null) {
				service.alarmManager.cancel(service.alarmIntent);
				service.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + service.getUpdateInterval(),
						service.getUpdateInterval(), service.alarmIntent);
			}
		} else {
			// Mode 0 refreshes only the main area and mode 1 refreshes all saved areas. The
			// default is 1, and any other value starts nothing.
			int mode = service.prefs.getInt(service.getString(R.string.auto_update_weather_mode), 1);
			if (mode == 0) {
				new MainAreaUpdateTask(this).execute(service.weatherStore.getMainAreaId());
			} else if (mode == 1){
				new AllAreasUpdateTask(this).execute(service.weatherStore.getAreaIds());
			}
		}
	}
}
