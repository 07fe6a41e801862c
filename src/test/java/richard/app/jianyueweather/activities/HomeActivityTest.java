/*
 * Robolectric tests of the home screen against a WeatherServer started with TestSupport: the first
 * fetch of the saved city, refresh success and failure, the screen with no city, picking a city in
 * the drawer and refreshing every city from the menu. Each test marks the version note as read so
 * no dialog gets in the way, and each waits with TestSupport.idleUntil because fetches finish on
 * other threads. After every test the server is stopped and the Snackbar left to time out.
 */
package richard.app.jianyueweather.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.TestSupport;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.stubs.WeatherServer;
import richard.app.jianyueweather.view.HalfCircleProgressView;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * These ids must be the ones the records from TestSupport.area use, or the server has no lines
     * for the areas the screen asks about.
     */
    static final String HAIDIAN = "101010200", CHAOYANG = "101010300";
    WeatherDao dao;
    WeatherServer server;
    HomeActivity home;

    @Before
    public void skipVersionNote() {
        Context app = RuntimeEnvironment.getApplication();
        // Writes the flag under the same preference file name and key the app reads from its
        // string resources, so a change to either resource still lines up.
        app.getSharedPreferences(app.getString(R.string.config), Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.version_2_1_1_note_read), true).commit();
        dao = new WeatherDao(app);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        // The Snackbar manager is static and shows one at a time: let this test's Snackbar time out
        // while its screen is still there, or the next test's waits behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    void saveCity(String id, String name, boolean main) {
        dao.saveArea(id, name);
        if (main) {
            // Only a city flagged as main is shown when the screen opens; the others appear in the
            // drawer.
            dao.setMainArea(id, 1);
        }
    }

    // Opens the screen and waits out its delayed start (1 s, a fetch when the city was never fetched, the tip).
    void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for both the tip toast and the end of the refresh spinner, since the delayed start
        // shows the tip and may also run a fetch.
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null && !home.swipeRefreshLayout.isRefreshing());
    }

    String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    void waitForText(final int id, final String expected) {
        TestSupport.idleUntil(() -> expected.equals(text(id)));
    }

    @Test
    public void firstStartFetchesTheSavedCityAndShowsItsWeatherInFourTabs() {
        saveCity(HAIDIAN, "海淀", true);
        server = TestSupport.startServer(TestSupport.area(HAIDIAN, "晴", "23"));
        open();

        // Temperature "23" from the realtime record is shown with a degree sign.
        assertEquals("23°", text(R.id.tv_temp));
        assertEquals("海淀", text(R.id.tv_title));
        assertEquals("晴", text(R.id.tv_weather));
        // The record's update time "08:00" is shown with 发布 added.
        assertEquals("08:00 发布", text(R.id.tv_updateTime));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_aqi).getVisibility());
        // With the records' AQI of 60, the screen shows the label 良.
        assertEquals("空气质量：良", text(R.id.tv_aqiQuality));
        // The records carry no alarm line, so the alarm banner stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.tv_alarm).getVisibility());
        assertEquals(4, home.tabPages.size());
        assertEquals("生活指数", ((TextView) home.tabLayout.getTabAt(3)).getText().toString());
        // Five forecast days and five indexes, matching the lines TestSupport.area writes.
        assertEquals(5, ((ListView) home.tabPages.get(1)).getAdapter().getCount());
        assertEquals(5, ((ListView) home.tabPages.get(3)).getAdapter().getCount());
        // Both yesterday's and the first day's minimum in the records are 10.
        assertEquals("10°", ((TextView) home.tabPages.get(2).findViewById(R.id.tv_leftValue)).getText().toString());
    }

    @Test
    public void refreshShowsTheServersNewValuesAndSaysWhenItFails() {
        saveCity(HAIDIAN, "海淀", true);
        server = TestSupport.startServer(TestSupport.area(HAIDIAN, "晴", "23"));
        open();
        // A new server with other records replaces the first one on the same port, so the next
        // fetch sees new values.
        server.stop();
        server = TestSupport.startServer(TestSupport.area(HAIDIAN, "小雨", "12"));
        home.refreshIcon.performClick();
        waitForText(R.id.tv_temp, "12°");
        assertEquals("小雨", text(R.id.tv_weather));

        server.stop();
        // Set to null so the @After method does not stop this server a second time.
        server = null;
        // Pulled down this time: the icon's 2 s spin would outlast the Snackbar in Robolectric's clock.
        new SwipeRefreshListener(home).onRefresh();
        // The Snackbar's text view exists only once it is shown, so its appearance is the wait
        // condition.
        TestSupport.idleUntil(() -> home.findViewById(R.id.snackbar_text) != null);
        assertEquals("刷新失败，请检查网络", text(R.id.snackbar_text));
        // A failed refresh keeps the values shown from the last successful fetch.
        assertEquals("12°", text(R.id.tv_temp));
    }

    @Test
    public void withoutACityRefreshAsksForOneAndTheButtonOpensTheCityChooser() {
        open();
        // No city is saved in this test, so the empty state is showing.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_noCity).getVisibility());
        home.refreshIcon.performClick();
        TestSupport.idleUntil(() -> home.findViewById(R.id.snackbar_text) != null);
        assertEquals("请添加一个城市", text(R.id.snackbar_text));

        home.findViewById(R.id.btn_addCity).performClick();
        // The button only starts the chooser; Robolectric records the intent without opening the
        // activity.
        assertEquals(ChooseCityActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // Draws the AQI gauge frame by frame (Robolectric draws no window) until its count stops, and gives its number.
    int gaugeNumberAfterItsFrames() throws Exception {
        Canvas canvas = new Canvas(Bitmap.createBitmap(home.aqiView.getWidth(), home.aqiView.getHeight(), Bitmap.Config.ARGB_8888));
        // 200 frames is a fixed bound that these tests take to be enough for the count to reach
        // its target at both AQI values.
        for (int frame = 0; frame < 200; frame++) {
            home.aqiView.draw(canvas);
        }
        // displayValue is private, so reflection is used to read the number the gauge has counted
        // up to.
        Field displayValue = HalfCircleProgressView.class.getDeclaredField("displayValue");
        displayValue.setAccessible(true);
        return displayValue.getInt(home.aqiView);
    }

    @Test
    public void aDrawerTapSelectsThatCityAndFetchesIt() throws Exception {
        saveCity(HAIDIAN, "海淀", true);
        saveCity(CHAOYANG, "朝阳", false);
        // 海淀's AQI is 168, 朝阳's 42.
        List<String> both = new ArrayList<String>();
        for (String line : TestSupport.area(HAIDIAN, "晴", "23")) {
            // Rewrites only the AQI value in each area's aqi line, giving the two cities AQI
            // values that lead to different labels.
            both.add(line.replace("|aqi|60|", "|aqi|168|"));
        }
        for (String line : TestSupport.area(CHAOYANG, "阴", "5")) {
            both.add(line.replace("|aqi|60|", "|aqi|42|"));
        }
        server = TestSupport.startServer(both.toArray(new String[0]));
        open();
        // The main city, 海淀, was fetched on opening, so its AQI is what the gauge shows first.
        assertEquals(168, gaugeNumberAfterItsFrames());
        // Row 1 is 朝阳, saved second.
        shadowOf((ListView) home.findViewById(R.id.lv_drawer)).performItemClick(1);
        waitForText(R.id.tv_temp, "5°");

        assertEquals("朝阳", text(R.id.tv_title));
        assertEquals(CHAOYANG, dao.getMainAreaId());
        // With the records' AQI of 42, the label is 优.
        assertEquals("空气质量：优", text(R.id.tv_aqiQuality));
        // The gauge counts up again from 0 and stops at the lower AQI.
        assertEquals(42, gaugeNumberAfterItsFrames());
    }

    @Test
    public void refreshAllFromTheMenuUpdatesEveryCity() {
        saveCity(HAIDIAN, "海淀", true);
        saveCity(CHAOYANG, "朝阳", false);
        server = TestSupport.startServer(TestSupport.area(HAIDIAN, "晴", "23"));
        open();
        server.stop();
        // 海淀's temperature changes from 23 to 30, so the assertions can tell the new fetch from
        // the old data.
        List<String> both = new ArrayList<String>(Arrays.asList(TestSupport.area(HAIDIAN, "晴", "30")));
        both.addAll(Arrays.asList(TestSupport.area(CHAOYANG, "阴", "5")));
        server = TestSupport.startServer(both.toArray(new String[0]));
        home.toolbar.getMenu().performIdentifierAction(R.id.menu_refreshAllArea, 0);
        // Done when the spinner stops, which this test takes to mean every city has been fetched.
        TestSupport.idleUntil(() -> !home.swipeRefreshLayout.isRefreshing());

        // Names and temperatures follow the order the cities were saved.
        assertEquals(Arrays.asList("海淀", "朝阳"), home.cityNames);
        assertEquals(Arrays.asList("30", "5"), home.cityTemps);
        assertEquals("30°", text(R.id.tv_temp));
    }
}
