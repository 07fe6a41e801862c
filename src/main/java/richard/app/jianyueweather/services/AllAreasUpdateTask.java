/*
 * Fetches weather for every area id in the list on a background thread, saves each response and
 * marks that area cached with the current time. On the main thread, it sends the notification and
 * widget refresh broadcasts only if the whole list succeeded. The first exception ends the loop:
 * areas before it stay saved, and the areas after it are skipped.
 */
package richard.app.jianyueweather.services;

import android.os.AsyncTask;

import java.util.ArrayList;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.HttpUtils;
import richard.app.jianyueweather.util.ResponseSaver;
import richard.app.jianyueweather.util.WidgetBroadcasts;

class AllAreasUpdateTask extends AsyncTask<ArrayList, Integer, Boolean> {
	
	final AutoUpdateReceiver receiver;
	
	AllAreasUpdateTask(AutoUpdateReceiver receiver) {
		this.receiver = receiver;
	}
	
	@Override
	protected Boolean doInBackground(ArrayList... params) {
		try {
			// Only the first list passed to execute is read, and its elements are used as String
			// area ids.
			ArrayList<String> areaIds = params[0];
			for (String areaId : areaIds) {
				String weatherInfo = HttpUtils.httpGet(receiver.service.getString(R.string.base_api_url) + areaId);
				
				ResponseSaver.save(receiver.service, weatherInfo, areaId);
				receiver.service.weatherStore.setCacheFlag(areaId, 1);
				receiver.service.weatherStore.setLastUpdateTime(areaId, String.valueOf(System.currentTimeMillis()));
			}
		}catch (Exception e) {
			e.printStackTrace();
			// Returning false suppresses both broadcasts in onPostExecute.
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
