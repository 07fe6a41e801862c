/*
 * Keeps a foreground notification that shows the main area's current weather. onCreate loads the
 * prefs, the notification manager and the store, draws once, and then registers a
 * NotificationReceiver for the show-notification action. updateNotification picks one of three
 * states (data, no data, no city), styles it with the stored colour index, and posts it through
 * startForeground under a fixed id.
 */
package richard.app.jianyueweather.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.activities.HomeActivity;
import richard.app.jianyueweather.activities.SettingsActivity;
import richard.app.jianyueweather.db.CityNames;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.model.WeatherRealtime;
import richard.app.jianyueweather.util.WeatherIcons;

public class NotificationService extends Service {
	
	private NotificationManager notificationManager;
	/**
	 * Kept so onDestroy can unregister it.
	 */
	private NotificationReceiver notificationReceiver;
	private SharedPreferences configPrefs;
	private WeatherDao weatherRepository;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		configPrefs = getSharedPreferences(getString(R.string.config), Context.MODE_PRIVATE);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		weatherRepository = new WeatherDao(this);
		
		// Drawn before the receiver is registered, so the service enters the foreground as soon as
		// it is created.
		updateNotification();
		
		notificationReceiver = new NotificationReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("richard.app.jianyueweather.action_show_notication");
		registerReceiver(notificationReceiver, intentFilter);
	}
	
	@Override
	public void onDestroy() {
		notificationManager.cancel(0);
		if (notificationReceiver != null) unregisterReceiver(notificationReceiver);
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Adds nothing to the base Service; drawing happens in onCreate and whenever
		// updateNotification is called.
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Each call builds a new custom view, so nothing from an earlier call carries over.
	 */
	final void updateNotification() {
		RemoteViews views;
		NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(this);
		// A tap opens the activity without dismissing the notification.
		notifyBuilder.setAutoCancel(false);
		
		// Index into NOTIFICATION_BACKGROUNDS and NOTIFICATION_TEXT_COLORS, defaulting to 2. The
		// value 2 also selects black icons: with 2, the time icon is ic_time_black and the weather
		// icon comes from the black set.
		int color = configPrefs.getInt(getString(R.string.notification_color), 2);
		String areaId = weatherRepository.getMainAreaId();
		
		if (!TextUtils.isEmpty(areaId)){
			if (weatherRepository.isCached(areaId)) {
				
				views = new RemoteViews(getPackageName(), R.layout.notification_realtime);
				views.setInt(R.id.rootView_notification, "setBackgroundResource", SettingsActivity.NOTIFICATION_BACKGROUNDS[color]);
				views.setTextViewText(R.id.tv_notifyLocation, CityNames.getAreaName(areaId));
				views.setInt(R.id.tv_notifyLocation, "setTextColor", getResources().getColor(SettingsActivity.NOTIFICATION_TEXT_COLORS[color]));
				
				WeatherRealtime realtime = weatherRepository.getRealtime(areaId);
				String weatherType = realtime.getWeather();
				
				// The status-bar small icon always uses the normal weather icon, whatever the
				// colour index.
				notifyBuilder.setSmallIcon(WeatherIcons.getWeatherIcon(weatherType));
				String temp = realtime.getWendu();
				views.setTextViewText(R.id.tv_notifyTypeAndTemp, weatherType+"  "+temp+"°C");
				views.setInt(R.id.tv_notifyTypeAndTemp, "setTextColor", getResources().getColor(SettingsActivity.NOTIFICATION_TEXT_COLORS[color]));
				if (color == 2) {
					views.setImageViewResource(R.id.iv_notifyTypeIcon, WeatherIcons.getWeatherIconBlack(weatherType));
				}else {
					views.setImageViewResource(R.id.iv_notifyTypeIcon, WeatherIcons.getWeatherIcon(weatherType));
				}
				
				String updateTime = realtime.getUpdatetime();
				// The stored update time is shown as given, followed by a suffix meaning
				// "published".
				views.setTextViewText(R.id.tv_notifyUpdateTime, updateTime + " 发布");
				views.setInt(R.id.tv_notifyUpdateTime, "setTextColor", getResources().getColor(SettingsActivity.NOTIFICATION_TEXT_COLORS[color]));
				if (color == 2) {
					views.setImageViewResource(R.id.iv_notifyTime, R.mipmap.ic_time_black);
				}else {
					views.setImageViewResource(R.id.iv_notifyTime, R.mipmap.ic_time_white);
				}
				
				// Without an alarm, the alarm line is explicitly set to empty text.
				if (weatherRepository.isAlarmed(areaId)) {
					views.setTextViewText(R.id.tv_notifyAlarm, weatherRepository.getAlarmSummary(areaId));
					views.setInt(R.id.tv_notifyAlarm, "setTextColor", getResources().getColor(SettingsActivity.NOTIFICATION_TEXT_COLORS[color]));
				}else {
					views.setTextViewText(R.id.tv_notifyAlarm, "");
				}
				
			}else {
				notifyBuilder.setSmallIcon(R.mipmap.ic_na);
				// The no-city branch uses this same nodata layout; the visibility of ll_data and
				// tv_noCity tells the two states apart.
				views = new RemoteViews(getPackageName(), R.layout.notification_realtime_nodata);
				views.setInt(R.id.rootView_notification, "setBackgroundResource", SettingsActivity.NOTIFICATION_BACKGROUNDS[color]);
				views.setTextViewText(R.id.tv_notifyLocation, CityNames.getAreaName(areaId));
				views.setInt(R.id.tv_notifyLocation, "setTextColor", getResources().getColor(SettingsActivity.NOTIFICATION_TEXT_COLORS[color]));
				
				if (color == 2) {
					views.setImageViewResource(R.id.iv_notifyNAIcon, R.mipmap.ic_na_black);
				}else {
					views.setImageViewResource(R.id.iv_notifyNAIcon, R.mipmap.ic_na);
				}
				views.setInt(R.id.tv_noData, "setTextColor", getResources().getColor(SettingsActivity.NOTIFICATION_TEXT_COLORS[color]));
				
				views.setViewVisibility(R.id.ll_data, View.VISIBLE);
				views.setViewVisibility(R.id.tv_noCity, View.INVISIBLE);
			}
			
		}else {
			// There is no area name to show here, so only the no-city text and the NA icon are
			// styled.
			notifyBuilder.setSmallIcon(R.mipmap.ic_na);
			views = new RemoteViews(getPackageName(), R.layout.notification_realtime_nodata);
			views.setInt(R.id.rootView_notification, "setBackgroundResource", SettingsActivity.NOTIFICATION_BACKGROUNDS[color]);
			
			views.setInt(R.id.tv_noCity, "setTextColor", getResources().getColor(SettingsActivity.NOTIFICATION_TEXT_COLORS[color]));
			
			if (color == 2) {
				views.setImageViewResource(R.id.iv_notifyNAIcon, R.mipmap.ic_na_black);
			}else {
				views.setImageViewResource(R.id.iv_notifyNAIcon, R.mipmap.ic_na);
			}
			
			views.setViewVisibility(R.id.ll_data, View.INVISIBLE);
			views.setViewVisibility(R.id.tv_noCity, View.VISIBLE);
		}
		
		notifyBuilder.setContent(views);
		
		Intent intent = new Intent(this, HomeActivity.class);
		// The request code is uptime cast to int. FLAG_UPDATE_CURRENT reuses a matching
		// PendingIntent and replaces its extras.
		PendingIntent pIntent = PendingIntent.getActivity(this, (int)SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notifyBuilder.setContentIntent(pIntent);
		
		// Each call re-posts under the same id, which replaces the shown notification in place.
		startForeground(950827, notifyBuilder.build());
	}
	
	
}
