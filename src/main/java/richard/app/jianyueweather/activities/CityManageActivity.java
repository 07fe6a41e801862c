package richard.app.jianyueweather.activities;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

import richard.app.jianyueweather.db.WeatherDao;

// SKELETON: replaced by the real screen.
public class CityManageActivity extends AppCompatActivity {
    WeatherDao weatherDb;
    ArrayList<String> cityCodes = new ArrayList<String>();
    ArrayList<String> cityNames = new ArrayList<String>();
    ArrayList<String> cityTemps = new ArrayList<String>();
    ArrayList<Integer> cityTempIcons = new ArrayList<Integer>();
    CityManageAdapter cityAdapter;
    SharedPreferences preferences;
    View rootLayout;

    void loadCities() { }
    void deleteCity(String name) { }
    void handleEmptyCityList() { }
    void handleButtonClick() { }
}
