/*
 * Robolectric tests of the city chooser: searching areas by name, walking the picker from province
 * down to district and back up, and choosing an area. The picker steps use the activity's areaList
 * and areaListView fields directly, and the expected lists and ids come from the area data file
 * read by CityNames. The last test shows the chosen area then becoming the main area that
 * HomeActivity opens with.
 */
package richard.app.jianyueweather.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.TestSupport;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.db.WeatherDbHelper;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

    ChooseCityActivity open() {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist when the test starts.
        return Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
    }

    // Opens the picker and waits for the provinces read off the main thread.
    void openPicker(final ChooseCityActivity activity) {
        // The province list is filled off the main thread, so the test waits until an adapter is
        // set before it reads the list.
        activity.findViewById(R.id.tv_addArea).performClick();
        TestSupport.idleUntil(() -> activity.areaListView.getAdapter() != null);
    }

    void click(ChooseCityActivity activity, String name) {
        ListView list = activity.areaListView;
        // The row is found by the name's position in areaList, so a name that is not in the
        // current list gives -1 and no valid row; no item view is passed.
        list.performItemClick(null, activity.areaList.indexOf(name), 0);
        // Runs the main-thread work the click posted, such as the title and list changing to the
        // next level.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String title(ChooseCityActivity activity) {
        return activity.titleText.getText().toString();
    }

    @Test
    public void searchListsMatchingAreasAndBlankInputShowsHotCities() {
        ChooseCityActivity activity = open();
        ListView results = (ListView) activity.findViewById(R.id.lv_searchResult);
        EditText search = (EditText) activity.findViewById(R.id.et_search);

        // Matching is by substring of area names in file order, as CityNames.searchCities does, so
        // the expected order here follows the data file.
        search.setText("昆");
        assertEquals(Arrays.asList("昆山", "昆明"), activity.cityResults);
        assertEquals(2, results.getCount());
        assertEquals("搜索结果", activity.resultTitleText.getText().toString());

        // Input that is only spaces counts as empty and switches the list back to hot cities.
        search.setText("  ");
        assertEquals("热门城市", activity.resultTitleText.getText().toString());
        assertEquals(activity.cityResults.size(), results.getCount());
        assertTrue(activity.cityResults.contains("北京"));
    }

    @Test
    public void pickerWalksDownAndBackWalksUp() {
        ChooseCityActivity activity = open();
        openPicker(activity);
        // The number of distinct provinces in the data file; getProvinces lists each once.
        assertEquals(34, activity.areaListView.getCount());
        click(activity, "浙江");
        assertEquals("浙江", title(activity));
        click(activity, "杭州");
        assertEquals("杭州", title(activity));
        // A city's districts include an area with the city's own name, listed first here because
        // it comes first in the file.
        assertEquals(Arrays.asList("杭州", "萧山", "桐庐", "淳安", "建德", "余杭", "临安", "富阳"), activity.areaList);

        // Each back press climbs one level, so the list returns to the province's cities.
        activity.onBackPressed();
        assertEquals("浙江", title(activity));
        assertTrue(activity.areaList.contains("宁波"));
        activity.onBackPressed();
        assertEquals("添加城市", title(activity));
        assertEquals(34, activity.areaList.size());
        // From the top level, back hides the picker and shows the search view again, and only the
        // next back closes the screen.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.searchLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.areaListView.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingAnAreaMakesItTheOnlyMainAreaAndCloses() {
        ChooseCityActivity activity = open();
        WeatherDao dao = new WeatherDao(activity);
        // Another area is already the main one, so the test can check that choosing a new area
        // clears the old flag.
        dao.saveArea("101010200", "海淀");
        dao.setMainArea("101010200", 1);
        openPicker(activity);
        // Province 北京, then city 北京, then district 朝阳: the first two steps click the same name at
        // two different levels.
        click(activity, "北京");
        click(activity, "北京");
        click(activity, "朝阳");

        // The id is the one the data file gives 朝阳, looked up through CityNames when the area is
        // saved.
        assertEquals("101010300", dao.getMainAreaId());
        assertEquals("朝阳", dao.getMainAreaName());
        // Exactly one row may carry mainarea = 1, so 海淀's flag must have been cleared.
        assertEquals(1, DatabaseUtils.queryNumEntries(new WeatherDbHelper(activity).getReadableDatabase(),
                "areas", "mainarea = 1", null));
        assertTrue(activity.getSharedPreferences("config", 0).getBoolean("area_selected", false));
        assertTrue(activity.isFinishing());
        // The home screen then shows it
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("朝阳", home.titleView.getText().toString());
    }
}
