/*
 * Shows the main area's cached weather in a header and four swipeable pages, with a drawer listing
 * every saved area and its temperature. showSelectedCity reads the main area code from WeatherDao,
 * refills the drawer, then fills or blanks the weather views; it runs on create and on each
 * restart. Network refreshes run in fetch tasks. onWeatherRefreshed and onRefreshFailed stop the
 * spinner and then either reload from the database and notify the widgets or show a Snackbar. A
 * broadcast receiver is registered in onCreate and unregistered in onDestroy. The swipe refresh
 * spinner is shared state that callers switch on before a fetch.
 */
package richard.app.jianyueweather.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.db.CityNames;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.model.WeatherAlarm;
import richard.app.jianyueweather.model.WeatherAqi;
import richard.app.jianyueweather.model.WeatherForecast;
import richard.app.jianyueweather.model.WeatherIndex;
import richard.app.jianyueweather.model.WeatherRealtime;
import richard.app.jianyueweather.model.WeatherYesterday;
import richard.app.jianyueweather.util.DialogUtils;
import richard.app.jianyueweather.util.SnackbarUtils;
import richard.app.jianyueweather.util.TransitionUtils;
import richard.app.jianyueweather.util.WeatherIcons;
import richard.app.jianyueweather.util.WidgetBroadcasts;
import richard.app.jianyueweather.view.HalfCircleProgressView;
import richard.app.jianyueweather.view.TriangleDataDisplayView;
import richard.app.jianyueweather.view.VerticalDataDisplayView;

/**
 * 主界面：显示所选城市的天气，抽屉里切换城市。
 */
public class HomeActivity extends AppCompatActivity {
    WeatherDao weatherDb;
    /**
     * The value is null when no area is saved. loadCityWeather then shows the no-city layout, and
     * onRestart and onStartDelayFinished skip fetching.
     */
    String selectedCityCode;
    SwipeRefreshLayout swipeRefreshLayout;
    View rootLayout;
    TextView titleView;
    ImageView refreshIcon;
    DrawerLayout drawerLayout;
    DrawerLocationAdapter drawerAdapter;
    /**
     * The drawer lists are cleared and refilled in place, so the drawer adapter keeps working on
     * the same list objects.
     */
    ArrayList<String> cityNames = new ArrayList<String>();
    ArrayList<String> cityTemps = new ArrayList<String>();
    ArrayList<Integer> cityTempIcons = new ArrayList<Integer>();
    /**
     * The forecast and living-index lists are also refilled in place for their adapters.
     */
    ArrayList<WeatherForecast> forecastList = new ArrayList<WeatherForecast>();
    ArrayList<WeatherIndex> livingIndexList = new ArrayList<WeatherIndex>();
    /**
     * This list is parallel to livingIndexList and is rebuilt from it each time.
     */
    ArrayList<Integer> livingIndexIcons = new ArrayList<Integer>();
    /**
     * Page order 0 realtime, 1 forecast, 2 yesterday, 3 living index matches defaultPageNames in
     * SettingsActivity, whose stored index selects the page shown at start.
     */
    ArrayList<View> tabPages = new ArrayList<View>();
    SmartTabLayout tabLayout;
    SharedPreferences preferences;

    Toolbar toolbar;
    View weatherLayout, noCityLayout, aqiLayout;
    TextView tempView, weatherView, updateTimeView, alarmView, aqiQualityView;
    ImageView weatherIcon;
    HalfCircleProgressView aqiView;
    TriangleDataDisplayView windView, sunView, yesterdayTempView;
    VerticalDataDisplayView humidityView, yesterdayView;
    ForecastAdapter forecastAdapter;
    LivingIndexAdapter livingIndexAdapter;
    RefreshReceiver refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransitionUtils.enableEnterTransition(this);
        setContentView(R.layout.activity_home);
        preferences = getSharedPreferences(getString(R.string.config), MODE_PRIVATE);
        weatherDb = new WeatherDao(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rootLayout = findViewById(R.id.ll_root);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tv_title);
        refreshIcon = (ImageView) findViewById(R.id.iv_refresh);
        HomeDrawerToggle drawerToggle = new HomeDrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState draws the navigation icon to match the drawer's current open or closed state.
        drawerToggle.syncState();
        // 导航图标由 toggle 画出，点击交给自己的监听器
        toolbar.setNavigationOnClickListener(new DrawerToggleClickListener(this));
        toolbar.inflateMenu(R.menu.menu_home);
        // 菜单由自己的“更多”图标打开，工具栏自带的不画
        toolbar.setOverflowIcon(null);
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
        findViewById(R.id.iv_search).setOnClickListener(new SearchClickListener(this));
        refreshIcon.setOnClickListener(new RefreshClickListener(this));
        findViewById(R.id.iv_overflow).setOnClickListener(new OverflowClickListener(this));

        weatherLayout = findViewById(R.id.ll_weather);
        noCityLayout = findViewById(R.id.ll_noCity);
        findViewById(R.id.btn_addCity).setOnClickListener(new HomeClickListener(this));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        findViewById(R.id.rl_current).setOnClickListener(new DetailClickListener(this));
        tempView = (TextView) findViewById(R.id.tv_temp);
        weatherIcon = (ImageView) findViewById(R.id.iv_weather);
        weatherView = (TextView) findViewById(R.id.tv_weather);
        updateTimeView = (TextView) findViewById(R.id.tv_updateTime);
        alarmView = (TextView) findViewById(R.id.tv_alarm);
        aqiLayout = findViewById(R.id.ll_aqi);
        aqiView = (HalfCircleProgressView) findViewById(R.id.hcpv_aqi);
        aqiQualityView = (TextView) findViewById(R.id.tv_aqiQuality);

        //四个选项卡页面：实时、未来、昨日、生活指数
        View realtimePage = getLayoutInflater().inflate(R.layout.page_realtime, null);
        windView = (TriangleDataDisplayView) realtimePage.findViewById(R.id.tdv_wind);
        humidityView = (VerticalDataDisplayView) realtimePage.findViewById(R.id.vdv_humidity);
        sunView = (TriangleDataDisplayView) realtimePage.findViewById(R.id.tdv_sun);
        // The forecast and living-index pages are plain ListViews built in code rather than
        // inflated layouts.
        ListView forecastPage = new ListView(this);
        forecastAdapter = new ForecastAdapter(this);
        forecastPage.setAdapter(forecastAdapter);
        View yesterdayPage = getLayoutInflater().inflate(R.layout.page_yesterday, null);
        yesterdayView = (VerticalDataDisplayView) yesterdayPage.findViewById(R.id.vdv_yesterday);
        yesterdayTempView = (TriangleDataDisplayView) yesterdayPage.findViewById(R.id.tdv_yesterdayTemp);
        ListView livingIndexPage = new ListView(this);
        livingIndexAdapter = new LivingIndexAdapter(this);
        livingIndexPage.setAdapter(livingIndexAdapter);
        tabPages.add(realtimePage);
        tabPages.add(forecastPage);
        tabPages.add(yesterdayPage);
        tabPages.add(livingIndexPage);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(this, tabPages));
        tabLayout = (SmartTabLayout) findViewById(R.id.tab_layout);
        tabLayout.setCustomTabView(new TabViewFactory(this, getLayoutInflater()));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new TabPageChangeListener(this));
        // The index is stored by the settings screen's default-page choice, and falls back to the
        // realtime page.
        viewPager.setCurrentItem(preferences.getInt(getString(R.string.default_page), 0));

        ListView drawerList = (ListView) findViewById(R.id.lv_drawer);
        drawerAdapter = new DrawerLocationAdapter(this);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new LocationItemClickListener(this));

        // The views are filled before the receiver is registered.
        showSelectedCity();

        refreshReceiver = new RefreshReceiver(this);
        // The action string must match the one used by whatever sends the refresh broadcast.
        registerReceiver(refreshReceiver, new IntentFilter("richard.app.jianyueweather.action_showdata"));

        // The note appears on each create while this flag is false or unset.
        if (!preferences.getBoolean(getString(R.string.version_2_1_1_note_read), false)) {
            DialogUtils.showDialog(this, "2.1.1 版本说明", "1. 新增空气质量指数和天气预警的显示。\n2. 点击当前天气可查看详情。", "知道了", "", "", new VersionNoteDialogListener(this));
        }
        new Thread(new DelayedStartTask(this)).start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从其他页面回来：城市可能已增删或切换
        showSelectedCity();
        // Only an area with no cached data is fetched here; old but cached data is left as is,
        // unlike in onStartDelayFinished.
        if (selectedCityCode != null && !weatherDb.isCached(selectedCityCode)) {
            swipeRefreshLayout.setRefreshing(true);
            refreshCurrentCity();
        }
    }

    @Override
    protected void onDestroy() {
        // This balances registerReceiver in onCreate.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    void showSelectedCity() {
        // The code is read again each time because another screen may have changed or removed the
        // main area.
        selectedCityCode = weatherDb.getMainAreaId();
        loadDrawer();
        loadCityWeather(selectedCityCode);
    }

    void loadDrawer() {
        cityNames.clear();
        cityNames.addAll(weatherDb.getAreaNames());
        cityTemps.clear();
        cityTemps.addAll(weatherDb.getTemperatures());
        cityTempIcons.clear();
        cityTempIcons.addAll(WeatherIcons.getCircleIcons(cityTemps));
        drawerAdapter.notifyDataSetChanged();
    }

    void onAllCitiesRefreshed() {
        // 抽屉和当前城市一起重新读取，与单个城市刷新后相同
        onWeatherRefreshed();
    }

    void onRefreshFailed() {
        stopRefreshing(swipeRefreshLayout);
        // Any data already shown stays on screen; only the spinner stops.
        Snackbar mSnackbar = Snackbar.make(rootLayout, "刷新失败，请检查网络", Snackbar.LENGTH_SHORT);
        SnackbarUtils.setSnackbarColors(mSnackbar, getResources().getColor(R.color.home_snack_bar_background),
                getResources().getColor(R.color.home_snack_bar_text), 0);
        mSnackbar.show();
    }

    void onWeatherRefreshed() {
        stopRefreshing(swipeRefreshLayout);
        loadDrawer();
        loadCityWeather(selectedCityCode);
        // These are sent after the database reload, so the notification and widget broadcasts
        // follow the newly stored data.
        WidgetBroadcasts.sendNotificationShow(this);
        WidgetBroadcasts.sendWeatherUpdate(this);
    }

    void openSettings() {
        TransitionUtils.startActivityWithTransition(this, new Intent(this, SettingsActivity.class));
    }

    void openCityManage() {
        TransitionUtils.startActivityWithTransition(this, new Intent(this, CityManageActivity.class));
    }

    void refreshAllCities() {
        swipeRefreshLayout.setRefreshing(true);
        // This path turns on the spinner itself, while refreshCurrentCity leaves that to its
        // callers.
        new CityWeatherFetchTask(this).execute(weatherDb.getAreaIds());
    }

    void refreshCurrentCity() {
        // Callers switch the spinner on before this; the fetch reads selectedCityCode at the time
        // of the call.
        new WeatherFetchTask(this).execute(selectedCityCode);
    }

    void stopRefreshing(SwipeRefreshLayout layout) {
        layout.setRefreshing(false);
    }

    void loadCityWeather(String cityCode) {
        if (cityCode == null) {
            weatherLayout.setVisibility(View.GONE);
            noCityLayout.setVisibility(View.VISIBLE);
            titleView.setText(R.string.app_name);
            return;
        }
        noCityLayout.setVisibility(View.GONE);
        weatherLayout.setVisibility(View.VISIBLE);
        titleView.setText(CityNames.getAreaName(cityCode));
        // An area is saved but has never been fetched, so the title is set but every weather view
        // is blanked.
        if (!weatherDb.isCached(cityCode)) {
            resetWeatherViews();
            return;
        }

        WeatherRealtime realtime = weatherDb.getRealtime(cityCode);
        tempView.setText(realtime.getWendu() + "°");
        weatherView.setText(realtime.getWeather());
        int iconId = WeatherIcons.getWeatherIcon(realtime.getWeather());
        weatherIcon.setImageResource(iconId);
        updateTimeView.setText(realtime.getUpdatetime() + " 发布");
        windView.setLeftValue(realtime.getFengxiang());
        windView.setRightValue(realtime.getFengli());
        humidityView.setValueText(realtime.getShidu());
        sunView.setLeftValue(realtime.getSunrise());
        sunView.setRightValue(realtime.getSunset());

        if (weatherDb.isAqiFlagged(cityCode)) {
            WeatherAqi aqi = weatherDb.getAqi(cityCode);
            // The gauge runs from 0 to 500. An AQI of "75" parses to 75.0 and fills 15% of the
            // arc.
            aqiView.setMaxValue(500);
            aqiView.setValue(Float.parseFloat(aqi.getAqi()));
            // 仪表不会自己重画
            aqiView.invalidate();
            aqiQualityView.setText("空气质量：" + aqi.getQuality());
            aqiLayout.setVisibility(View.VISIBLE);
        } else {
            aqiLayout.setVisibility(View.GONE);
        }
        if (weatherDb.isAlarmed(cityCode)) {
            alarmView.setText(weatherDb.getAlarmSummary(cityCode));
            alarmView.setVisibility(View.VISIBLE);
        } else {
            alarmView.setVisibility(View.GONE);
        }

        forecastList.clear();
        forecastList.addAll(weatherDb.getForecasts(cityCode));
        forecastAdapter.notifyDataSetChanged();

        WeatherYesterday yesterday = weatherDb.getYesterday(cityCode);
        yesterdayView.setTitleText(yesterday.getDate());
        // Yesterday's two weathers "晴" and "晴" show as "晴", while "晴" and "多云" show as "晴转多云".
        if (yesterday.getWeatherStart().equals(yesterday.getWeatherEnd())) {
            yesterdayView.setValueText(yesterday.getWeatherStart());
        } else {
            yesterdayView.setValueText(yesterday.getWeatherStart() + "转" + yesterday.getWeatherEnd());
        }
        yesterdayTempView.setLeftValue(yesterday.getTempMin() + "°");
        yesterdayTempView.setRightValue(yesterday.getTempMax() + "°");

        livingIndexList.clear();
        livingIndexList.addAll(weatherDb.getLifeIndexes(cityCode));
        livingIndexIcons.clear();
        // The icons are derived from the index list in the same order, so the adapter can pair
        // them by position.
        livingIndexIcons.addAll(WeatherIcons.getIndexIcons(livingIndexList));
        livingIndexAdapter.notifyDataSetChanged();
    }

    /**
     * 清空天气视图，只剩标题（没有天气数据时）。
     */
    void resetWeatherViews() {
        tempView.setText("N/A");
        weatherView.setText("暂无天气数据，请下拉刷新");
        // A resource id of 0 clears the image.
        weatherIcon.setImageResource(0);
        updateTimeView.setText("");
        windView.setLeftValue("");
        windView.setRightValue("");
        humidityView.setValueText("");
        sunView.setLeftValue("");
        sunView.setRightValue("");
        aqiLayout.setVisibility(View.GONE);
        alarmView.setVisibility(View.GONE);
        // The lists are emptied so the pages do not keep showing the previous city's data.
        forecastList.clear();
        forecastAdapter.notifyDataSetChanged();
        yesterdayView.setTitleText("");
        yesterdayView.setValueText("");
        yesterdayTempView.setLeftValue("");
        yesterdayTempView.setRightValue("");
        livingIndexList.clear();
        livingIndexIcons.clear();
        livingIndexAdapter.notifyDataSetChanged();
    }

    /**
     * 所选城市的数据是否已超过一小时未更新。
     */
    boolean shouldUpdateWeather() {
        String lastUpdateTime = weatherDb.getLastUpdateTime(selectedCityCode);
        // The stored time is epoch milliseconds as text. With now at 10,000,000 and last at
        // 6,000,000, the difference is 4,000,000, which is at least 3,600,000, so the result is
        // true.
        return System.currentTimeMillis() - Long.valueOf(lastUpdateTime) >= 60 * 60 * 1000;
    }

    void showWeatherDetail() {
        // Tapping before any data is cached does nothing.
        if (!weatherDb.isCached(selectedCityCode)) {
            return;
        }
        WeatherRealtime realtime = weatherDb.getRealtime(selectedCityCode);
        StringBuilder detail = new StringBuilder();
        detail.append("天气：").append(realtime.getWeather()).append("\n温度：").append(realtime.getWendu())
                .append("°\n湿度：").append(realtime.getShidu()).append("\n风向：").append(realtime.getFengxiang())
                .append("\n风力：").append(realtime.getFengli()).append("\n日出：").append(realtime.getSunrise())
                .append("\n日落：").append(realtime.getSunset()).append("\n发布时间：").append(realtime.getUpdatetime());
        // The AQI and alarm sections are appended only when the database flags them for the area.
        if (weatherDb.isAqiFlagged(selectedCityCode)) {
            WeatherAqi aqi = weatherDb.getAqi(selectedCityCode);
            detail.append("\n\nAQI：").append(aqi.getAqi()).append(" ").append(aqi.getQuality())
                    .append("\nPM2.5：").append(aqi.getPm25()).append("\nPM10：").append(aqi.getPm10())
                    .append("\nSO2：").append(aqi.getSo2()).append("\nNO2：").append(aqi.getNo2())
                    .append("\n来源：").append(aqi.getSrc()).append(" ").append(aqi.getTime());
        }
        if (weatherDb.isAlarmed(selectedCityCode)) {
            WeatherAlarm alarm = weatherDb.getAlarm(selectedCityCode);
            detail.append("\n\n").append(alarm.getAlarmText()).append("\n").append(alarm.getAlarmDetails())
                    .append("\n").append(alarm.getTime());
        }
        // DialogCallbackAdapter 只关闭对话框，不用它的 activity
        DialogUtils.showDialog(this, CityNames.getAreaName(selectedCityCode) + " 天气详情", detail.toString(),
                "知道了", "", "", new DialogCallbackAdapter(null));
    }

    void showOverflowMenu() {
        // This opens the toolbar menu from the custom overflow icon, because the toolbar's own
        // icon is not drawn.
        toolbar.showOverflowMenu();
    }

    void openSearch() {
        TransitionUtils.startActivityWithTransition(this, new Intent(this, ChooseCityActivity.class));
    }

    /**
     * Adding a city opens the same choose-city screen as the search icon.
     */
    void handleButtonClick() {
        openSearch();
    }

    /**
     * 启动一秒后：所选城市从未获取过或数据已旧，就刷新一次。
     */
    void onStartDelayFinished() {
        // isCached is checked first, so shouldUpdateWeather only reads an update time for an area
        // that has cached data.
        if (selectedCityCode != null && (!weatherDb.isCached(selectedCityCode) || shouldUpdateWeather())) {
            swipeRefreshLayout.setRefreshing(true);
            refreshCurrentCity();
        }
    }
}
