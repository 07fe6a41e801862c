/*
 * Lets the user pick an area, either from a fixed list of popular cities on the search page or by
 * stepping through province, city and area lists. onCreate hands each view a small listener object
 * that holds the activity and calls back into it. It also starts a worker thread that reads the
 * city data into CityNames and then signals the handler on the UI thread. pageState and level
 * record where the user is, and onBackPressed walks them back one step at a time. A pick ends in
 * selectCity, which stores the choice in the database and in preferences and closes the screen.
 */
package richard.app.jianyueweather.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.db.CityNames;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.util.TransitionUtils;

/**
 * 添加城市：先显示搜索页（热门城市），"添加城市"进入省、市、区域三级列表。
 */
public class ChooseCityActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These are names only; selectCity looks up each code from the name through
     * CityNames.getCityCode.
     */
    static final String[] HOT_CITIES = {"北京", "上海", "广州", "深圳", "天津", "重庆", "杭州", "南京",
            "武汉", "成都", "西安", "沈阳", "长沙", "厦门", "青岛", "昆明"};

    TextView titleText;
    ListView areaListView;
    View searchLayout;
    // 0 the search page, 3 the province/city/area list
    int pageState;
    /**
     * Depth inside the list page. Back from 2 shows the cities of selectedProvince and sets 1,
     * back from 1 shows the provinces and sets 0, and back from 0 returns to the search page.
     */
    int level;
    String selectedProvince;
    String selectedCity;
    /**
     * onBackPressed replaces this list rather than changing it in place, and the adapter is built
     * from the activity rather than from this list.
     */
    List<String> areaList = new ArrayList<String>();
    CityListAdapter areaAdapter;
    TextView resultTitleText;
    /**
     * loadHotCities sets this to Arrays.asList, a fixed-size view, so adding to or removing from
     * it throws.
     */
    List<String> cityResults = new ArrayList<String>();
    SearchResultAdapter cityResultAdapter;
    CityListHandler handler;
    WeatherDao weatherDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransitionUtils.enableEnterTransition(this);
        setContentView(R.layout.activity_choose_city);
        weatherDb = new WeatherDao(this);
        handler = new CityListHandler(this);

        titleText = (TextView) findViewById(R.id.tv_chooseTitle);
        findViewById(R.id.iv_chooseBack).setOnClickListener(this);
        findViewById(R.id.tv_addArea).setOnClickListener(new AddCityClickListener(this));
        searchLayout = findViewById(R.id.ll_search);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new CitySearchWatcher(this));
        resultTitleText = (TextView) findViewById(R.id.tv_resultTitle);

        loadHotCities();
        cityResultAdapter = new SearchResultAdapter(this);
        ListView resultListView = (ListView) findViewById(R.id.lv_searchResult);
        resultListView.setAdapter(cityResultAdapter);
        resultListView.setOnItemClickListener(new HotCityItemClickListener(this));
        resultListView.setOnScrollListener(new CityListScrollListener(this));

        // The handler sets the adapter once the provinces are read.
        areaListView = (ListView) findViewById(R.id.lv_area);
        areaAdapter = new CityListAdapter(this);
        areaListView.setOnItemClickListener(new AreaItemClickListener(this));
        // The file lives in the app's private files directory. Reading it happens off the UI
        // thread, and the result comes back through handler.
        new Thread(new FileLoadRunnable(this, new File(getFilesDir(), "cities.txt"))).start();
    }

    // The title bar's back arrow
    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Only the list page has inner steps; on the search page, back closes the screen as usual.
        if (pageState != 3) {
            super.onBackPressed();
            return;
        }
        if (level == 2) {
            areaList = CityNames.getCities(selectedProvince);
            titleText.setText(selectedProvince);
            level = 1;
        } else if (level == 1) {
            areaList = CityNames.getProvinces();
            titleText.setText(R.string.add_city);
            level = 0;
        } else {
            titleText.setText("选择城市");
            areaListView.setVisibility(View.INVISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            pageState = 0;
            return;
        }
        // areaList was just reassigned, so the adapter is told, and the view scrolls to the first
        // entry of the new level.
        areaAdapter.notifyDataSetChanged();
        areaListView.setSelection(0);
    }

    /**
     * Makes the picked area the main one (saving it first when new) and closes; the home screen
     * shows it on resume.
     */
    void selectCity(List<String> list, int position) {
        String name = list.get(position);
        String code = CityNames.getCityCode(name);
        // A city picked a second time keeps its existing row instead of being saved twice.
        if (!weatherDb.hasArea(code)) {
            weatherDb.saveArea(code, name);
        }
        // The old main flag is cleared before the new one is set, so one area is left marked. If
        // the pick already was the main area, it is cleared and then set again. The value is null
        // when no area is main yet.
        String mainAreaId = weatherDb.getMainAreaId();
        if (mainAreaId != null) {
            weatherDb.setMainArea(mainAreaId, 0);
        }
        weatherDb.setMainArea(code, 1);
        // commit writes before finish, so the flag is stored by the time the home screen resumes.
        getSharedPreferences(getString(R.string.config), MODE_PRIVATE).edit()
                .putBoolean("area_selected", true).commit();
        finish();
    }

    void loadHotCities() {
        cityResults = Arrays.asList(HOT_CITIES);
    }

    /**
     * Runs on a worker thread: copies the shipped city data to the file when missing, reads it,
     * then has the handler list the provinces.
     */
    void loadCityFile(File file) {
        try {
            // The copy happens only on the first run; later runs read the existing copy.
            if (!file.exists()) {
                InputStream in = CityNames.openShipped();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                out.close();
                in.close();
            }
            CityNames.load(new FileInputStream(file));
        } catch (IOException e) {
            Log.e("简约", "城市数据读取失败", e);
        }
        // This is sent after an IOException as well, so the handler runs whether or not the data
        // loaded.
        handler.sendEmptyMessage(0);
    }
}
