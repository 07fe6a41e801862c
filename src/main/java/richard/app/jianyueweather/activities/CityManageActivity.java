/*
 * Lists the saved cities with each one's stored temperature and a matching icon, and offers delete
 * and add. Listener objects built in onCreate hold the activity and call back into deleteCity and
 * handleButtonClick. onResume re-reads everything from WeatherDao, refreshes the adapter and
 * toggles the empty-state hint, so changes made on other screens appear on return. Deletion goes
 * through a confirm dialog whose callback receives the city name.
 */
package richard.app.jianyueweather.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.util.DialogUtils;
import richard.app.jianyueweather.util.TransitionUtils;
import richard.app.jianyueweather.util.WeatherIcons;

/**
 * 城市管理：列出已添加的城市，点击切换当前城市，可删除和添加城市。
 */
public class CityManageActivity extends AppCompatActivity {
    WeatherDao weatherDb;
    /**
     * Together with the next three lists, these are parallel lists in which index i always
     * describes the same city.
     */
    ArrayList<String> cityCodes = new ArrayList<String>();
    ArrayList<String> cityNames = new ArrayList<String>();
    ArrayList<String> cityTemps = new ArrayList<String>();
    ArrayList<Integer> cityTempIcons = new ArrayList<Integer>();
    CityManageAdapter cityAdapter;
    SharedPreferences preferences;
    View rootLayout;
    View emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransitionUtils.enableEnterTransition(this);
        setContentView(R.layout.activity_city_manage);
        weatherDb = new WeatherDao(this);
        preferences = getSharedPreferences(getString(R.string.config), MODE_PRIVATE);
        rootLayout = findViewById(R.id.rl_cityManage);
        emptyLayout = findViewById(R.id.ll_noCity);

        ListView cityList = (ListView) findViewById(R.id.lv_cityManage);
        cityAdapter = new CityManageAdapter(this);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new CityManageItemClickListener(this));

        CityManageClickListener addListener = new CityManageClickListener(this);
        findViewById(R.id.tv_addCity).setOnClickListener(addListener);
        findViewById(R.id.btn_addCity).setOnClickListener(addListener);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a city added on the add-city screen shows.
        loadCities();
        cityAdapter.notifyDataSetChanged();
        handleEmptyCityList();
    }

    /**
     * Reads the saved cities; the four lists share one order, the areas table's.
     */
    void loadCities() {
        // Each call replaces the list objects instead of refilling them.
        cityCodes = weatherDb.getAreaIds();
        cityNames = weatherDb.getAreaNames();
        cityTemps = weatherDb.getTemperatures();
        // The icons are derived from the temperatures, so they have the same length and order.
        cityTempIcons = WeatherIcons.getCircleIcons(cityTemps);
    }

    void deleteCity(String name) {
        // The name goes both into the message and to DeleteCityCallback.
        DialogUtils.showDialog(this, " 删除城市:", "确定删除" + name + "及其天气数据吗？", "删除", "取消", "",
                new DeleteCityCallback(this, name));
    }

    /**
     * Shows the empty-state hint while no city is left, hides it otherwise.
     */
    void handleEmptyCityList() {
        // For example, when the database holds no areas, cityCodes is empty and the hint becomes
        // visible.
        emptyLayout.setVisibility(cityCodes.size() == 0 ? View.VISIBLE : View.GONE);
    }

    void handleButtonClick() {
        // When the choose-city screen finishes, onResume reloads the lists, so the new city shows.
        TransitionUtils.startActivityWithTransition(this, new Intent(this, ChooseCityActivity.class));
    }
}
