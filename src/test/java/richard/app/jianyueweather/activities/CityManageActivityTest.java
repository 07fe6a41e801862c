/*
 * Robolectric tests of the city manager: deleting a city removes its rows from all seven tables,
 * deleting the main city hands the main flag to the first city left, deleting the last city shows
 * the empty state and clears area_selected, and tapping a row makes that city the main one. Each
 * test starts with 北京 stored as the main area, and store gives any other city one row in every
 * weather table.
 */
package richard.app.jianyueweather.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.db.WeatherDbHelper;
import richard.app.jianyueweather.model.WeatherAlarm;
import richard.app.jianyueweather.model.WeatherAqi;
import richard.app.jianyueweather.model.WeatherForecast;
import richard.app.jianyueweather.model.WeatherIndex;
import richard.app.jianyueweather.model.WeatherRealtime;
import richard.app.jianyueweather.model.WeatherYesterday;

@RunWith(RobolectricTestRunner.class)
public class CityManageActivityTest {
    WeatherDao dao;

    @Before
    public void storeBeijing() {
        // The application context reaches the same database file the activities open.
        dao = new WeatherDao(RuntimeEnvironment.getApplication());
        store("101010100", "北京");
        dao.setMainArea("101010100", 1);
    }

    void store(String id, String name) {
        dao.saveArea(id, name);
        dao.saveRealtime(id, new WeatherRealtime("08:00", "20", "3级", "50%", "北风", "06:30", "18:30", "晴"));
        dao.saveYesterday(id, new WeatherYesterday());
        // dateId and nameId are 0 here because these rows exist only to be counted, not to be
        // shown in order.
        dao.saveForecast(id, new WeatherForecast(0, "星期一", "晴", "晴", "10", "20", "北风", "3级"));
        dao.saveLifeIndex(id, new WeatherIndex("穿衣指数", 0, "适宜"));
        dao.saveAlarm(id, new WeatherAlarm());
        dao.saveAqi(id, new WeatherAqi());
    }

    // The Snackbar manager is static and shows one at a time: let this test's Snackbar time out.
    @After
    public void letSnackbarTimeOut() {
        // Five seconds of Robolectric's looper clock is enough for the Snackbar to time out before
        // the next test shows its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    CityManageActivity open() {
        CityManageActivity activity = Robolectric.buildActivity(CityManageActivity.class).setup().get();
        // Runs any list loading the activity posted during setup, so the rows exist before the
        // test touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Deletes the city of the given row through its delete button and the dialog's 删除 button.
    void deleteRow(CityManageActivity activity, int row) {
        // getChildAt counts only the laid-out rows, which works here because the lists hold at
        // most three cities.
        ListView list = (ListView) activity.findViewById(R.id.lv_cityManage);
        list.getChildAt(row).findViewById(R.id.rl_deleteCity).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletingTheSelectedCityRemovesItsDataAndSelectsTheFirstLeft() {
        // 北京 was stored first in the setup, so it is row 0 and the one deleted below.
        store("101010200", "海淀");
        store("101010300", "朝阳");
        CityManageActivity activity = open();
        deleteRow(activity, 0);

        // 海淀 is the first city left after 北京, so it becomes the main area.
        assertEquals("101010200", dao.getMainAreaId());
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_cityManage)).getCount());
        SQLiteDatabase db = new WeatherDbHelper(activity).getReadableDatabase();
        for (String table : new String[] {"realtime", "yesterday", "forecast", "zhishu", "alarms", "aqi", "areas"}) {
            assertEquals(table, 0, DatabaseUtils.queryNumEntries(db, table, "area_weather_id = ?", new String[] {"101010100"}));
            // One row per table for 朝阳 shows the delete was limited to the deleted area's id.
            assertEquals(table, 1, DatabaseUtils.queryNumEntries(db, table, "area_weather_id = ?", new String[] {"101010300"}));
        }
    }

    @Test
    public void deletingTheLastCityShowsTheEmptyStateAndClearsAreaSelected() {
        CityManageActivity activity = open();
        activity.preferences.edit().putBoolean("area_selected", true).commit();
        // The only city is deleted, leaving the list empty.
        deleteRow(activity, 0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_noCity).getVisibility());
        // The default true means the assertion passes only if false was actually written.
        assertFalse(activity.preferences.getBoolean("area_selected", true));
    }

    @Test
    public void tappingACitySelectsItAndCloses() {
        store("101010200", "海淀");
        CityManageActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.lv_cityManage);
        // Row 1 is 海淀, the second city stored after the setup's 北京.
        list.performItemClick(list.getChildAt(1), 1, 0);

        assertEquals("101010200", dao.getMainAreaId());
        assertTrue(activity.isFinishing());
    }
}
