/*
 * Tests the alarm-driven updater against a local server holding two areas, BJ set as main and HD
 * only saved. Starting the service once arms its alarm. Each firing of that alarm in the test
 * stands for a scheduled update, and the stored update mode decides whether only the main area or
 * every saved area is fetched.
 */
package richard.app.jianyueweather.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.*;

import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlarmManager;

import richard.app.jianyueweather.*;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.stubs.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class AutoUpdateServiceTest {
    static final String BJ = "101010100", HD = "101010200";
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes into the same config preferences file the app reads. commit writes at once, so the
     * value is in place before the next step.
     */
    void set(int key, int value) {
        app.getSharedPreferences(app.getString(R.string.config), Context.MODE_PRIVATE).edit().putInt(app.getString(key), value).commit();
    }

    /**
     * Matches only the end of the action, so no package prefix is needed. Returns true if any
     * broadcast recorded so far has it.
     */
    boolean sent(String action) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (i.getAction().endsWith(action)) return true;
        return false;
    }

    @Test
    public void alarmFetchesTheMainAreaInMode0AndAllAreasInMode1() throws Exception {
        WeatherDao dao = new WeatherDao(app);
        dao.saveArea(BJ, "北京");
        dao.setMainArea(BJ, 1);
        dao.saveArea(HD, "海淀");
        set(R.string.auto_update_weather_mode, 0);
        // Starting the service schedules the alarm fired below; without it there is nothing for
        // peekNextScheduledAlarm to return.
        Robolectric.buildService(AutoUpdateService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Both areas' lines go to one server, so either area can be answered.
        WeatherServer server = TestSupport.startServer(Stream.concat(Arrays.stream(TestSupport.area(BJ, "晴", "-2")),
                Arrays.stream(TestSupport.area(HD, "雪", "-5"))).toArray(String[]::new));
        try {
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            // The widget-update broadcast is taken as the sign that the mode-0 run has finished
            // storing.
            TestSupport.idleUntil(() -> sent("action_update_widget_weather"));
            assertTrue(sent("action_show_notication"));
            assertEquals("晴", dao.getRealtime(BJ).getWeather());
            // Mode 0 leaves HD uncached even though the server could have answered for it.
            assertFalse(dao.isCached(HD));

            set(R.string.auto_update_weather_mode, 1);
            // The same armed alarm fires again; with mode 1 now stored, HD must become cached too.
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            TestSupport.idleUntil(() -> dao.isCached(HD));
        } finally {
            server.stop();
        }
    }
}
