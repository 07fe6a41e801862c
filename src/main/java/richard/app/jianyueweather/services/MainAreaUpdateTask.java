/*
 * Fetches weather for a single area on a background thread, saves the response, and marks that
 * area cached with the current time. Back on the main thread, it sends the notification and widget
 * refresh broadcasts only on success. Any exception, including an empty params array, makes
 * doInBackground return false, and then no broadcast is sent.
 */
package richard.app.jianyueweather.services;

import android.os.AsyncTask;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.HttpUtils;
import richard.app.jianyueweather.util.ResponseSaver;
import richard.app.jianyueweather.util.WidgetBroadcasts;

class MainAreaUpdateTask extends AsyncTask<String, Integer, Boolean> {
	
	final AutoUpdateReceiver receiver;
	
	MainAreaUpdateTask(AutoUpdateReceiver receiver) {
		this.receiver = receiver;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		try {
			// Only the first argument passed to execute is used.
			String areaId = params[0];
			String weatherInfo = HttpUtils.httpGet(receiver.service.getString(R.string.base_api_url) + areaId);
			
			ResponseSaver.save(receiver.service, weatherInfo, areaId);
			receiver.service.weatherStore.setCacheFlag(areaId, 1);
			// Stored as the epoch milliseconds turned into a decimal string.
			receiver.service.weatherStore.setLastUpdateTime(areaId, String.valueOf(System.currentTimeMillis()));
			
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			//更新通知
			WidgetBroadcasts.sendNotificationShow(receiver.service);
			//更新桌面小部件
			WidgetBroadcasts.sendWeatherUpdate(receiver.service);
		}
	}
	
}
