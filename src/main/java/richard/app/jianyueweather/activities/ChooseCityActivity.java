package richard.app.jianyueweather.activities;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// SKELETON: replaced by the real screen.
public class ChooseCityActivity extends AppCompatActivity {
    TextView titleText;
    ListView areaListView;
    View searchLayout;
    int pageState;
    int level;
    String selectedProvince;
    String selectedCity;
    List<String> areaList = new ArrayList<String>();
    CityListAdapter areaAdapter;
    TextView resultTitleText;
    List<String> cityResults = new ArrayList<String>();
    SearchResultAdapter cityResultAdapter;

    void selectCity(List<String> list, int position) { }
    void loadHotCities() { }
    void loadCityFile(File file) { }
}
