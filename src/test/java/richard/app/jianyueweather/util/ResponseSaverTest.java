/*
 * Tests the step that parses a weather answer and writes it to the database. A full answer must
 * fill realtime, five forecast days, yesterday, life indexes, an alarm and air quality. A later,
 * smaller answer must remove what it no longer has. A failed fetch must throw and leave stored
 * rows as they were. setUp saves the area, serves it from a local server with an alarm line added,
 * and fetches it once, so every test starts from that stored state.
 */
package richard.app.jianyueweather.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.TestSupport;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.model.WeatherForecast;
import richard.app.jianyueweather.stubs.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class ResponseSaverTest {
    static final String ID = "101010100";
    final Application app = RuntimeEnvironment.getApplication();
    WeatherDao dao;
    /**
     * Reassigned by tests that restart the server, so tearDown stops whichever one is current.
     */
    WeatherServer server;

    @Before
    public void setUp() throws Exception {
        dao = new WeatherDao(app);
        dao.saveArea(ID, "北京");
        // The area's lines are cut or padded to 14, and slot 13 is then set to an alarm line whose
        // fields are separated by |.
        String[] lines = Arrays.copyOf(TestSupport.area(ID, "晴", "25"), 14);
        // The test expects 大风蓝色预警 back as the alarm summary and 阵风8级 as its details.
        lines[13] = ID + "|alarm|北京|大风|蓝色|大风蓝色预警|阵风8级|10:00";
        server = TestSupport.startServer(lines);
        fetch(ID);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // the app's own path: GET base_api_url + id, then save
    void fetch(String id) throws Exception {
        // Any IOException or parse error from either call propagates to the caller.
        ResponseSaver.save(app, HttpUtils.httpGet(app.getString(R.string.base_api_url) + id), id);
    }

    /**
     * Passes only if the fetch throws an Exception. fail throws an AssertionError, which is an
     * Error, so the catch below does not swallow it.
     */
    void fetchFails(String id) {
        try {
            fetch(id);
            fail("no exception for " + id);
        } catch (Exception expected) {
        }
    }

    @Test
    public void storesTheFetchedAnswer() {
        assertEquals("25", dao.getRealtime(ID).getWendu());
        assertEquals("晴", dao.getRealtime(ID).getWeather());
        ArrayList<WeatherForecast> days = dao.getForecasts(ID);
        assertEquals(5, days.size());
        // The first forecast day must be today's weekday.
        assertEquals(DateTimeUtils.getWeekday(), days.get(0).getWeek());
        assertEquals("14", days.get(4).getTempMin());
        // Yesterday is now minus 86,400,000 ms (24 h), formatted in the Chinese locale as the day
        // number, 日 and the full weekday, for example 5日星期二.
        Date yesterday = new Date(System.currentTimeMillis() - 86400000L);
        assertEquals(new SimpleDateFormat("d日EEEE", Locale.CHINA).format(yesterday), dao.getYesterday(ID).getDate());
        // Index 4 is the fifth life index, the 运动指数 that the later test removes.
        assertEquals("运动指数", dao.getLifeIndexes(ID).get(4).getName());
        assertTrue(dao.isAlarmed(ID));
        assertEquals("大风蓝色预警", dao.getAlarmSummary(ID));
        assertEquals("阵风8级", dao.getAlarm(ID).getAlarmDetails());
        assertTrue(dao.isAqiFlagged(ID));
        assertEquals("良", dao.getAqi(ID).getQuality());
    }

    @Test
    public void aLaterAnswerDropsWhatItNoLongerHas() throws Exception {
        server.stop();
        // no alarm, no AQI, no 运动指数
        server = TestSupport.startServer(Arrays.copyOf(TestSupport.area(ID, "雨", "5"), 11));
        fetch(ID);
        assertEquals("雨", dao.getRealtime(ID).getWeather());
        // Five life indexes before, four now that 运动指数 is gone.
        assertEquals(4, dao.getLifeIndexes(ID).size());
        assertFalse(dao.isAlarmed(ID));
        assertNull(dao.getAlarm(ID));
        assertFalse(dao.isAqiFlagged(ID));
        assertNull(dao.getAqi(ID));
    }

    @Test
    public void failedFetchesThrowAndKeepStoredData() throws Exception {
        server.stop();
        // an incomplete answer (realtime only), an unknown area, then no server
        server = TestSupport.startServer(ID + "|realtime|09:00|5|1级|90%|南风|06:30|18:30|雨");
        fetchFails(ID);
        // The server holds no data for this id.
        fetchFails("101010200");
        server.stop();
        // With the server stopped, the request itself fails.
        fetchFails(ID);
        // Everything still matches the setUp fetch (晴, five forecast days, five life indexes and
        // the alarm), so none of the three failures wrote anything.
        assertEquals("晴", dao.getRealtime(ID).getWeather());
        assertEquals(5, dao.getForecasts(ID).size());
        assertEquals(5, dao.getLifeIndexes(ID).size());
        assertTrue(dao.isAlarmed(ID));
    }
}
