package richard.app.jianyueweather.activities;

import android.content.SharedPreferences;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.model.WeatherForecast;
import richard.app.jianyueweather.model.WeatherIndex;

// SKELETON: replaced by the real screen.
public class HomeActivity extends AppCompatActivity {
    WeatherDao weatherDb;
    String selectedCityCode;
    SwipeRefreshLayout swipeRefreshLayout;
    View rootLayout;
    TextView titleView;
    ImageView refreshIcon;
    DrawerLayout drawerLayout;
    DrawerLocationAdapter drawerAdapter;
    ArrayList<String> cityNames = new ArrayList<String>();
    ArrayList<String> cityTemps = new ArrayList<String>();
    ArrayList<Integer> cityTempIcons = new ArrayList<Integer>();
    ArrayList<WeatherForecast> forecastList = new ArrayList<WeatherForecast>();
    ArrayList<WeatherIndex> livingIndexList = new ArrayList<WeatherIndex>();
    ArrayList<Integer> livingIndexIcons = new ArrayList<Integer>();
    ArrayList<View> tabPages = new ArrayList<View>();
    SmartTabLayout tabLayout;
    SharedPreferences preferences;

    void onAllCitiesRefreshed() { }
    void onRefreshFailed() { }
    void onWeatherRefreshed() { }
    void openSettings() { }
    void openCityManage() { }
    void refreshAllCities() { }
    void refreshCurrentCity() { }
    void stopRefreshing(SwipeRefreshLayout layout) { }
    void loadCityWeather(String cityCode) { }
    void resetWeatherViews() { }
    boolean shouldUpdateWeather() { return false; }
    void showWeatherDetail() { }
    void showOverflowMenu() { }
    void openSearch() { }
    void handleButtonClick() { }
    void onStartDelayFinished() { }
}
