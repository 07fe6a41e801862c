/*
 * Draws the WeatherWidget instances by building RemoteViews and pushing them as partial updates
 * through AppWidgetManager. onCreate binds the two tap targets and registers DeskWidget41Receiver
 * for clock ticks, time changes and three app actions, and each start command redraws the weather
 * and then the time. The weather and color methods pick one of three panels from WeatherDao and
 * take the text color from the index in the config preferences. Several methods write the same
 * views, and the host keeps whichever value came last.
 */
package richard.app.jianyueweather.services;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.activities.HomeActivity;
import richard.app.jianyueweather.activities.SettingsActivity;
import richard.app.jianyueweather.db.CityNames;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.model.WeatherRealtime;
import richard.app.jianyueweather.receivers.WeatherWidget;
import richard.app.jianyueweather.util.DateTimeUtils;
import richard.app.jianyueweather.util.WeatherIcons;

/**
 * 桌面挂件服务类，在创建挂件时启动
 */
public class DeskWidget41Service extends Service {

    /**
     * Built on this service in onCreate and registered there with the filter, then unregistered in
     * onDestroy.
     */
    private DeskWidget41Receiver widgetReceiver;
    /**
     * Set in onCreate. Every update method pushes its views through it to every id under
     * WeatherWidget.
     */
    private AppWidgetManager widgetManager;
    private WeatherDao weatherStore;
    /**
     * Config preferences. The text color index is read from here on every redraw, so a changed
     * color shows on the next update.
     */
    private SharedPreferences prefs;

    /**
     * Each update gets a new RemoteViews and pushes it as a partial update, which the widget host
     * merges into what earlier updates set.
     */
    public RemoteViews getRemoteViews() {
        return new RemoteViews(getPackageName(), R.layout.widget_desk_weather_41);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences(getString(R.string.config), MODE_PRIVATE);
        weatherStore = new WeatherDao(this);
        widgetManager = AppWidgetManager.getInstance(this);
        // Click targets are bound once each time the service is created, before any weather or
        // time is drawn.
        bindClickListeners();
        widgetReceiver = new DeskWidget41Receiver(this);
        IntentFilter filter = new IntentFilter();
        // ACTION_TIME_TICK is sent once a minute and reaches only receivers registered at runtime,
        // as this one is.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction("richard.app.jianyueweather.action_update_widget_weather");
        filter.addAction("richard.app.jianyueweather.action_update_widget_text_color");
        filter.addAction("richard.app.jianyueweather.action_set_widget_click_listener");
        registerReceiver(widgetReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (widgetReceiver != null) unregisterReceiver(widgetReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start redraws the weather and then the time, including the repeated starts that
        // come from the providers' onUpdate.
        updateWeatherViews();
        updateTimeViews();
        // super returns START_STICKY, so a killed service may be restarted with a null intent,
        // which this method never reads.
        return super.onStartCommand(intent, flags, startId);
    }

    final void bindClickListeners() {
        ComponentName componentName = new ComponentName(this, WeatherWidget.class);
        RemoteViews views = this.getRemoteViews();

        // The request code is uptime in milliseconds cast to int, so each binding gets a new code.
        // The two intents still differ from each other even if both calls read the same
        // millisecond.
        PendingIntent intent1 = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis()
                , new Intent(this, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // Tapping the weather area opens HomeActivity.
        views.setOnClickPendingIntent(R.id.ll_realTimeArea, intent1);

        PendingIntent intent2 = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis()
                , new Intent(AlarmClock.ACTION_SHOW_ALARMS), PendingIntent.FLAG_UPDATE_CURRENT);
        // Tapping the clock area opens the system's alarm list.
        views.setOnClickPendingIntent(R.id.ll_timeArea, intent2);

        // A partial update adds only these click handlers and leaves the text and visibility set
        // by other updates in place.
        widgetManager.partiallyUpdateAppWidget(widgetManager.getAppWidgetIds(componentName), views);
    }

    /**
     * Shows one of three panels and hides the other two. No main area shows rl_noCity, an uncached
     * area shows rl_noData, and a cached area shows rl_dataArea with the icon and text. For
     * example, city X, type Sunny and wendu 25 give "X  |  Sunny  25°C".
     */
    final void updateWeatherViews() {
        ComponentName componentName = new ComponentName(this, WeatherWidget.class);
        RemoteViews views = this.getRemoteViews();
        // Color index with a default of 0. The value 1 also switches the icon to its black
        // variant.
        int colorIndex = prefs.getInt(getString(R.string.widget_text_color), 0);

        String mainAreaId = weatherStore.getMainAreaId();
        // Among these methods only this one hides rl_init, so the first weather redraw replaces
        // the initial panel.
        views.setViewVisibility(R.id.rl_init, View.INVISIBLE);
        // A null id and an empty id both mean that no city has been chosen.
        if (!TextUtils.isEmpty(mainAreaId)) {
            views.setViewVisibility(R.id.rl_noCity, View.INVISIBLE);
            if (weatherStore.isCached(mainAreaId)) {
                views.setViewVisibility(R.id.rl_noData, View.INVISIBLE);
                views.setViewVisibility(R.id.rl_dataArea, View.VISIBLE);

                WeatherRealtime realTime = weatherStore.getRealtime(mainAreaId);
                String type = realTime.getWeather();
                String curTemp = realTime.getWendu();
                if (colorIndex == 1) {
                    views.setImageViewResource(R.id.iv_typeIcon, WeatherIcons.getWeatherIconBlack(type));
                } else {
                    views.setImageViewResource(R.id.iv_typeIcon, WeatherIcons.getWeatherIcon(type));
                }
                String cityName = CityNames.getAreaName(mainAreaId);
                String weatherText = type + "  " + curTemp + "°C";
                views.setTextViewText(R.id.tv_areaAndTempAndTemp, cityName + "  |  " + weatherText);
                // colorIndex indexes SettingsActivity.WIDGET_TEXT_COLORS, so a stored index outside that
                // array throws here.
                views.setInt(R.id.tv_areaAndTempAndTemp, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[colorIndex]));

            } else {
                views.setViewVisibility(R.id.rl_noData, View.VISIBLE);
                views.setViewVisibility(R.id.rl_dataArea, View.INVISIBLE);
                views.setInt(R.id.tv_noData, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[colorIndex]));
            }
        } else {
            views.setViewVisibility(R.id.rl_noCity, View.VISIBLE);
            views.setViewVisibility(R.id.rl_noData, View.INVISIBLE);
            views.setViewVisibility(R.id.rl_dataArea, View.INVISIBLE);

            views.setInt(R.id.tv_noCity, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[colorIndex]));
        }
        widgetManager.partiallyUpdateAppWidget(widgetManager.getAppWidgetIds(componentName), views);
    }

    /**
     * Writes only the clock and date lines from DateTimeUtils in the chosen color and touches no
     * weather views.
     */
    final void updateTimeViews() {
        ComponentName cm = new ComponentName(this, WeatherWidget.class);
        RemoteViews views = this.getRemoteViews();

        int colorIndex = prefs.getInt(getString(R.string.widget_text_color), 0);
        views.setTextViewText(R.id.tv_systemTime, DateTimeUtils.getTime());
        views.setInt(R.id.tv_systemTime, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[colorIndex]));

        // The date line reads as the date, two spaces, a bar, two spaces, then the weekday.
        views.setTextViewText(R.id.tv_systemDate, DateTimeUtils.getDate() + "  |  " + DateTimeUtils.getWeekday());
        views.setInt(R.id.tv_systemDate, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[colorIndex]));
        widgetManager.partiallyUpdateAppWidget(widgetManager.getAppWidgetIds(cm), views);
    }

    /**
     * Makes the same three-panel choice as updateWeatherViews, but only recolors the texts and
     * swaps the icon set; it does not rewrite the weather text. It leaves rl_init alone.
     */
    final void updateTextColors() {
        ComponentName cm = new ComponentName(this, WeatherWidget.class);
        RemoteViews views = this.getRemoteViews();
        int colorIndex = prefs.getInt(getString(R.string.widget_text_color), 0);

        String mainAreaId = weatherStore.getMainAreaId();
        if (!TextUtils.isEmpty(mainAreaId)) {
            views.setViewVisibility(R.id.rl_noCity, View.INVISIBLE);
            if (weatherStore.isCached(mainAreaId)) {
                views.setViewVisibility(R.id.rl_noData, View.INVISIBLE);
                views.setViewVisibility(R.id.rl_dataArea, View.VISIBLE);
                WeatherRealtime realTime = weatherStore.getRealtime(mainAreaId);
                String type = realTime.getWeather();
                if (colorIndex == 1) {
                    views.setImageViewResource(R.id.iv_typeIcon, WeatherIcons.getWeatherIconBlack(type));
                } else {
                    views.setImageViewResource(R.id.iv_typeIcon, WeatherIcons.getWeatherIcon(type));
                }
                views.setInt(R.id.tv_areaAndTempAndTemp, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[colorIndex]));
                // The clock and date lines are recolored only in the cached branch. In the other
                // two cases they keep their old color until updateTimeViews runs.
                views.setInt(R.id.tv_systemTime, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[colorIndex]));
                views.setInt(R.id.tv_systemDate, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[colorIndex]));

            } else {
                views.setViewVisibility(R.id.rl_noData, View.VISIBLE);
                views.setViewVisibility(R.id.rl_dataArea, View.INVISIBLE);
                views.setInt(R.id.tv_noData, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[colorIndex]));
            }
        } else {
            views.setViewVisibility(R.id.rl_noCity, View.VISIBLE);
            views.setViewVisibility(R.id.rl_noData, View.INVISIBLE);
            views.setViewVisibility(R.id.rl_dataArea, View.INVISIBLE);

            views.setInt(R.id.tv_noCity, "setTextColor", getResources().getColor(SettingsActivity.WIDGET_TEXT_COLORS[colorIndex]));
        }
        widgetManager.partiallyUpdateAppWidget(widgetManager.getAppWidgetIds(cm), views);
    }
}
