/*
 * Draws the main area's weather and the clock onto the 4x2 widget, using the local weather store
 * and the config preferences. onCreate loads its helpers, binds taps, and then registers a
 * DeskWidget42Receiver for time, weather, colour and click-listener actions. onStartCommand draws
 * the weather and then the time. Each weather-related method chooses one of three panels: no city,
 * no data, or data. The stored text colour index picks the text colour, and the value 1 also
 * switches every weather icon to the black set.
 */
package richard.app.jianyueweather.services;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.activities.HomeActivity;
import richard.app.jianyueweather.activities.SettingsActivity;
import richard.app.jianyueweather.db.CityNames;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.model.WeatherForecast;
import richard.app.jianyueweather.model.WeatherRealtime;
import richard.app.jianyueweather.receivers.WeatherWidget42;
import richard.app.jianyueweather.util.DateTimeUtils;
import richard.app.jianyueweather.util.WeatherIcons;

/**
 * Keeps the 4x2 desk widget current. Every update method pushes a new RemoteViews as a partial
 * update to all instances of WeatherWidget42; the widget host merges it, so actions set by one
 * method persist into later pushes.
 */
public class DeskWidget42Service extends Service{
	
	/**
	 * Assigned in onCreate; every push goes through it.
	 */
	private AppWidgetManager appWidgetManager;
	/**
	 * Source of the main area id, the cache flag, realtime data and forecasts.
	 */
	private WeatherDao weatherRepository;
	/**
	 * Kept so onDestroy can unregister the same instance it registered.
	 */
	private DeskWidget42Receiver widgetReceiver;
	/**
	 * Config preferences; they hold the widget text colour index.
	 */
	private SharedPreferences configPrefs;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		configPrefs = getSharedPreferences(getString(R.string.config), Context.MODE_PRIVATE);
		weatherRepository = new WeatherDao(this);
		// Must be assigned before updateClickListeners on the next line, because that method
		// pushes through it.
		appWidgetManager = AppWidgetManager.getInstance(this);
		updateClickListeners();
		
		// Registered only after the first tap binding; broadcasts reach this service only while it
		// stays registered.
		widgetReceiver = new DeskWidget42Receiver(this);
		//注册相应广播监听
		IntentFilter intfilter = new IntentFilter();
		intfilter.addAction(Intent.ACTION_TIME_TICK);//每一分钟更新系统时间（10:11 | 10:12\……）
		intfilter.addAction(Intent.ACTION_TIME_CHANGED);//设置系统时间
		intfilter.addAction("richard.app.jianyueweather.action_update_widget_weather");//更新天气信息
		intfilter.addAction("richard.app.jianyueweather.action_update_widget_text_color");//更新文本颜色
		intfilter.addAction("richard.app.jianyueweather.action_set_widget_click_listener");//设置监听器
		registerReceiver(widgetReceiver, intfilter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check lets onDestroy run even if onCreate stopped before registering.
		if (widgetReceiver != null) unregisterReceiver(widgetReceiver);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// Weather goes first, then time, each in its own push.
		updateWeatherWidget();
		updateTimeWidget();
		
		// Leaves the restart mode to the base Service.
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Binds taps: the weather areas open HomeActivity and the time area fires SHOW_ALARMS, which
	 * nothing answers on devices without an app handling it.
	 */
	final void updateClickListeners() {
		final ComponentName cn = new ComponentName(this, WeatherWidget42.class);
		RemoteViews views = getRemoteViews();
		
		// The request code is uptime in ms cast to int. After 2,147,483,648 ms (about 24.9 days of
		// uptime) it wraps to negative values, which are still valid codes. Both HomeActivity taps
		// resolve to the same target.
		views.setOnClickPendingIntent(R.id.ll_realTimeArea, PendingIntent.getActivity(
				this, (int)SystemClock.uptimeMillis(),
				new Intent(this, HomeActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT));
		
		views.setOnClickPendingIntent(R.id.ll_forecastArea, PendingIntent.getActivity(
				this, (int)SystemClock.uptimeMillis(),
				new Intent(this, HomeActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT));
		
		views.setOnClickPendingIntent(R.id.ll_timeArea, PendingIntent.getActivity(
				this, (int)SystemClock.uptimeMillis(),
				new Intent(AlarmClock.ACTION_SHOW_ALARMS),
				PendingIntent.FLAG_UPDATE_CURRENT));
		//启动 alarm app;
		
		appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(cn), views);
	}
	/**
	 * Fills the data panel from the store, or shows the no-city or no-data panel. For a cached
	 * area it needs at least five forecasts; fewer makes items.get throw
	 * IndexOutOfBoundsException.
	 */
	final void updateWeatherWidget(){
		final ComponentName cn = new ComponentName(this, WeatherWidget42.class);
		RemoteViews views = getRemoteViews();
		
		// Index into WIDGET_TEXT_COLORS, defaulting to 0. The value 1 also selects black icons.
		int textColor = configPrefs.getInt(getString(R.string.widget_text_color), 0);
		String areaId = weatherRepository.getMainAreaId();
		
		// The init panel is hidden on every weather push, whichever branch follows.
		views.setViewVisibility(R.id.rl_init, View.INVISIBLE);
		
		// TextUtils.isEmpty treats null and "" alike, so both show the no-city panel.
		if (!TextUtils.isEmpty(areaId)) {
			views.setViewVisibility(R.id.rl_noCity, View.INVISIBLE);
			if (weatherRepository.isCached(areaId)) {
				views.setViewVisibility(R.id.rl_noData, View.INVISIBLE);
				views.setViewVisibility(R.id.ll_dataArea, View.VISIBLE);
				
				//实时天气
				WeatherRealtime realtime = weatherRepository.getRealtime(areaId);
				// For example, area name A, weather T and wendu 25 produce the line "A  |  T
				// 25°C".
				String weatherType= realtime.getWeather(), temp = realtime.getWendu();
				if (textColor == 1) {
					views.setImageViewResource(R.id.iv_typeIcon, WeatherIcons.getWeatherIconBlack(weatherType));
				}else {
					views.setImageViewResource(R.id.iv_typeIcon, WeatherIcons.getWeatherIcon(weatherType));
				}
				String areaName = CityNames.getAreaName(areaId),
							typeAndTemp = weatherType + "  " + temp + "°C";
				views.setTextViewText(R.id.tv_areaAndTempAndTemp, areaName + "  |  " + typeAndTemp);
				views.setInt(R.id.tv_areaAndTempAndTemp, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				
				//预报天气
				ArrayList<WeatherForecast> items = weatherRepository.getForecasts(areaId);
				
				// The first three rows take fixed labels for today, tomorrow and the day after.
				// Rows four and five take the week text from the forecast itself.
				WeatherForecast item1 = items.get(0);
				views.setTextViewText(R.id.tv_week1, "今天");
				views.setInt(R.id.tv_week1, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				if (textColor == 1) {
					views.setImageViewResource(R.id.iv_icon1, WeatherIcons.getWeatherIconBlack(item1.getWeatherStart()));
				}else {
					views.setImageViewResource(R.id.iv_icon1, WeatherIcons.getWeatherIcon(item1.getWeatherStart()));
				}
				// The minimum comes before the maximum: min 18 and max 26 give "18 / 26°".
				views.setTextViewText(R.id.tv_temp1, item1.getTempMin() + " / " + item1.getTempMax() + "°");
				views.setInt(R.id.tv_temp1, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				
				WeatherForecast item2 = items.get(1);
				views.setTextViewText(R.id.tv_week2, "明天");
				views.setInt(R.id.tv_week2, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				if (textColor == 1) {
					views.setImageViewResource(R.id.iv_icon2, WeatherIcons.getWeatherIconBlack(item2.getWeatherStart()));
				}else {
					views.setImageViewResource(R.id.iv_icon2, WeatherIcons.getWeatherIcon(item2.getWeatherStart()));
				}
				views.setTextViewText(R.id.tv_temp2, item2.getTempMin() + " / " + item2.getTempMax() + "°");
				views.setInt(R.id.tv_temp2, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				
				WeatherForecast item3 = items.get(2);
				views.setTextViewText(R.id.tv_week3, "后天");
				views.setInt(R.id.tv_week3, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				if (textColor == 1) {
					views.setImageViewResource(R.id.iv_icon3, WeatherIcons.getWeatherIconBlack(item3.getWeatherStart()));
				}else {
					views.setImageViewResource(R.id.iv_icon3, WeatherIcons.getWeatherIcon(item3.getWeatherStart()));
				}
				views.setTextViewText(R.id.tv_temp3, item3.getTempMin() + " / " + item3.getTempMax() + "°");
				views.setInt(R.id.tv_temp3, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				
				WeatherForecast item4 = items.get(3);
				views.setTextViewText(R.id.tv_week4, item4.getWeek());
				views.setInt(R.id.tv_week4, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				if (textColor == 1) {
					views.setImageViewResource(R.id.iv_icon4, WeatherIcons.getWeatherIconBlack(item4.getWeatherStart()));
				}else {
					views.setImageViewResource(R.id.iv_icon4, WeatherIcons.getWeatherIcon(item4.getWeatherStart()));
				}
				views.setTextViewText(R.id.tv_temp4, item4.getTempMin() + " / " + item4.getTempMax() + "°");
				views.setInt(R.id.tv_temp4, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				
				WeatherForecast item5 = items.get(4);
				views.setTextViewText(R.id.tv_week5, item5.getWeek());
				views.setInt(R.id.tv_week5, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				if (textColor == 1) {
					views.setImageViewResource(R.id.iv_icon5, WeatherIcons.getWeatherIconBlack(item5.getWeatherStart()));
				}else {
					views.setImageViewResource(R.id.iv_icon5, WeatherIcons.getWeatherIcon(item5.getWeatherStart()));
				}
				views.setTextViewText(R.id.tv_temp5, item5.getTempMin() + " / " + item5.getTempMax() + "°");
				views.setInt(R.id.tv_temp5, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				
			}else {
				// The cache flag is not set, so nothing is read from the store in this branch.
				views.setViewVisibility(R.id.rl_noData, View.VISIBLE);
				views.setViewVisibility(R.id.ll_dataArea, View.INVISIBLE);
				
				views.setInt(R.id.tv_noData, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
			}
		}else {
			// With no main area, both other panels are hidden and only the no-city text is
			// coloured.
			views.setViewVisibility(R.id.rl_noCity, View.VISIBLE);
			views.setViewVisibility(R.id.rl_noData, View.INVISIBLE);
			views.setViewVisibility(R.id.ll_dataArea, View.INVISIBLE);
			
			views.setInt(R.id.tv_noCity, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
		}
		
		// Sent as a partial update, so the click actions from updateClickListeners stay on the
		// widget.
		appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(cn), views);
	}
	/**
	 * Sets the clock and a date line such as date + "  |  " + weekday, and colours both. It
	 * touches no weather views, so ticks stay cheap.
	 */
	final void updateTimeWidget() {
		final ComponentName cn = new ComponentName(this, WeatherWidget42.class);
		RemoteViews views = getRemoteViews();
		int textColor = configPrefs.getInt(getString(R.string.widget_text_color), 0);
		
		views.setTextViewText(R.id.tv_systemTime, DateTimeUtils.getTime());
		views.setInt(R.id.tv_systemTime, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
		
		views.setTextViewText(R.id.tv_systemDate, DateTimeUtils.getDate()+"  |  "+DateTimeUtils.getWeekday());
		views.setInt(R.id.tv_systemDate, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
		
		appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(cn), views);
	}
	
	/**
	 * Re-applies colours and icon variants only. Texts set by earlier pushes stay in place. It has
	 * the same five-forecast requirement as updateWeatherWidget.
	 */
	final void updateTextColors() {
		final ComponentName cn = new ComponentName(this, WeatherWidget42.class);
		RemoteViews views = getRemoteViews();
		
		int textColor = configPrefs.getInt(getString(R.string.widget_text_color), 0);
		String areaId = weatherRepository.getMainAreaId();
		
		if (!TextUtils.isEmpty(areaId)) {
			// Panels are chosen again by the same rules as in updateWeatherWidget, so a colour
			// change also reflects any store change since the last push.
			views.setViewVisibility(R.id.rl_noCity, View.INVISIBLE);
			if (weatherRepository.isCached(areaId)) {
				views.setViewVisibility(R.id.rl_noData, View.INVISIBLE);
				views.setViewVisibility(R.id.ll_dataArea, View.VISIBLE);
				
				// Icon variants depend on the colour choice, so the realtime icon is resolved
				// again from the stored weather type.
				String weatherType = weatherRepository.getRealtime(areaId).getWeather();
				if (textColor == 1) {
					views.setImageViewResource(R.id.iv_typeIcon, WeatherIcons.getWeatherIconBlack(weatherType));
				}else {
					views.setImageViewResource(R.id.iv_typeIcon, WeatherIcons.getWeatherIcon(weatherType));
				}
				views.setInt(R.id.tv_areaAndTempAndTemp, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				
				// Only colours and icons are set per row here; the labels and temperatures from
				// the last weather push remain.
				ArrayList<WeatherForecast> items = weatherRepository.getForecasts(areaId);
				
				WeatherForecast item1 = items.get(0);
				views.setInt(R.id.tv_week1, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				if (textColor == 1) {
					views.setImageViewResource(R.id.iv_icon1, WeatherIcons.getWeatherIconBlack(item1.getWeatherStart()));
				}else {
					views.setImageViewResource(R.id.iv_icon1, WeatherIcons.getWeatherIcon(item1.getWeatherStart()));
				}
				views.setInt(R.id.tv_temp1, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				
				WeatherForecast item2 = items.get(1);
				views.setInt(R.id.tv_week2, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				if (textColor == 1) {
					views.setImageViewResource(R.id.iv_icon2, WeatherIcons.getWeatherIconBlack(item2.getWeatherStart()));
				}else {
					views.setImageViewResource(R.id.iv_icon2, WeatherIcons.getWeatherIcon(item2.getWeatherStart()));
				}
				views.setInt(R.id.tv_temp2, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				
				WeatherForecast item3 = items.get(2);
				views.setInt(R.id.tv_week3, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				if (textColor == 1) {
					views.setImageViewResource(R.id.iv_icon3, WeatherIcons.getWeatherIconBlack(item3.getWeatherStart()));
				}else {
					views.setImageViewResource(R.id.iv_icon3, WeatherIcons.getWeatherIcon(item3.getWeatherStart()));
				}
				views.setInt(R.id.tv_temp3, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				
				WeatherForecast item4 = items.get(3);
				views.setInt(R.id.tv_week4, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				if (textColor == 1) {
					views.setImageViewResource(R.id.iv_icon4, WeatherIcons.getWeatherIconBlack(item4.getWeatherStart()));
				}else {
					views.setImageViewResource(R.id.iv_icon4, WeatherIcons.getWeatherIcon(item4.getWeatherStart()));
				}
				views.setInt(R.id.tv_temp4, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				
				WeatherForecast item5 = items.get(4);
				views.setInt(R.id.tv_week5, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				if (textColor == 1) {
					views.setImageViewResource(R.id.iv_icon5, WeatherIcons.getWeatherIconBlack(item5.getWeatherStart()));
				}else {
					views.setImageViewResource(R.id.iv_icon5, WeatherIcons.getWeatherIcon(item5.getWeatherStart()));
				}
				views.setInt(R.id.tv_temp5, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				
				views.setInt(R.id.tv_systemTime, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				views.setInt(R.id.tv_systemDate, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
				
			}else {
				views.setViewVisibility(R.id.rl_noData, View.VISIBLE);
				views.setViewVisibility(R.id.ll_dataArea, View.INVISIBLE);
				
				views.setInt(R.id.tv_noData, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
			}
		}else {
			views.setViewVisibility(R.id.rl_noCity, View.VISIBLE);
			views.setViewVisibility(R.id.rl_noData, View.INVISIBLE);
			views.setViewVisibility(R.id.ll_dataArea, View.INVISIBLE);
			
			views.setInt(R.id.tv_noCity, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[textColor]));
		}
		
		// As with the other pushes, the partial update keeps whatever this push does not set.
		appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(cn), views);
	}
	
	/**
	 * A new RemoteViews for each push, so no push carries the actions of earlier ones.
	 */
	public RemoteViews getRemoteViews() {
		return new RemoteViews(getPackageName(), R.layout.widget_desk_weather_42);
	}
	
}
