/*
 * Tests the two home-screen widgets through Robolectric's widget manager. Creating them starts
 * their services. The checks then cover the clock and date, the no-city and no-data layers, the
 * main city's weather and fifth forecast day, the text colour setting, and the click that opens
 * HomeActivity. A custom shadow adds up the bytes of each partial update, so the test can check
 * that every clock tick pushes the same amount rather than a growing one.
 */
package richard.app.jianyueweather.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowAppWidgetManager;

import richard.app.jianyueweather.*;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.receivers.*;
import richard.app.jianyueweather.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeskWidgetServicesTest.ProviderPush.class)
public class DeskWidgetServicesTest {
    // a partial push is applied over what the widgets show, as on a device; the bytes pushed are
    // counted
    @Implements(AppWidgetManager.class)
    public static class ProviderPush extends ShadowAppWidgetManager {
        /**
         * A running total across the test. Callers only read differences, so its starting value
         * does not matter.
         */
        static int pushedBytes;

        @Implementation
        protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
            // The views are written to a pooled Parcel only to measure their size; recycle returns
            // the Parcel to the pool.
            Parcel parcel = Parcel.obtain();
            views.writeToParcel(parcel, 0);
            pushedBytes += parcel.dataSize();
            parcel.recycle();
            updateAppWidget(ids, views);
        }
    }

    static final String ID = "101010100";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * createWidget and getViewFor go through this shadow of the app's widget manager.
     */
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    View view(int widget, int id) {
        // Searches the view the shadow last built for that widget id.
        return widgets.getViewFor(widget).findViewById(id);
    }

    String text(int widget, int id) {
        return ((TextView) view(widget, id)).getText().toString();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the difference of the counter taken before the tick broadcast and after the looper
     * drain, that is, the bytes the widgets pushed for one minute tick.
     */
    int bytesPushedByATimeTick() {
        int before = ProviderPush.pushedBytes;
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        return ProviderPush.pushedBytes - before;
    }

    @Test
    public void widgetsShowTimeAndTheMainCitysWeatherInEachState() throws Exception {
        int w41 = widgets.createWidget(WeatherWidget.class, R.layout.widget_desk_weather_41);
        int w42 = widgets.createWidget(WeatherWidget42.class, R.layout.widget_desk_weather_42);
        // The pattern also checks order: the 4x1 service must appear before the 4x2 one in the
        // started list.
        assertTrue(shadowOf(app).getAllStartedServices().toString().matches(".*DeskWidget41Service.*DeskWidget42Service.*"));
        // Robolectric only records started services, so each service is created and given a start
        // command here to run its work.
        Robolectric.buildService(DeskWidget41Service.class).create().startCommand(0, 1);
        Robolectric.buildService(DeskWidget42Service.class).create().startCommand(0, 1);
        // The time must be two digits, a colon and two digits, for example 08:05.
        assertTrue(text(w42, R.id.tv_systemTime).matches("\\d\\d:\\d\\d"));
        assertEquals(DateTimeUtils.getDate() + "  |  " + DateTimeUtils.getWeekday(), text(w41, R.id.tv_systemDate));
        // With no city saved yet, the 4x1 widget shows its no-city layer.
        assertEquals(View.VISIBLE, view(w41, R.id.rl_noCity).getVisibility());

        WeatherDao dao = new WeatherDao(app);
        dao.saveArea(ID, "北京");
        dao.setMainArea(ID, 1);
        WidgetBroadcasts.sendWeatherUpdate(app);
        idle();
        // A main city with nothing fetched shows the no-data layer.
        assertEquals(View.VISIBLE, view(w42, R.id.rl_noData).getVisibility());

        // Uses NotificationServiceTest's helper, which fetches the city, stores it and sets its
        // cache flag.
        NotificationServiceTest.fetch(app);
        WidgetBroadcasts.sendWeatherUpdate(app);
        idle();
        // Built from the stored 晴 and -2 as name, two spaces, a bar, two spaces, weather, two
        // spaces, temperature and °C.
        assertEquals("北京  |  晴  -2°C", text(w41, R.id.tv_areaAndTempAndTemp));
        // Index 4 is the fifth forecast day, the one tv_week5 shows.
        assertEquals(dao.getForecasts(ID).get(4).getWeek(), text(w42, R.id.tv_week5));
        // Minimum, then maximum, of the fifth day. ResponseSaverTest reads the same minimum of 14
        // from this server data.
        assertEquals("14 / 24°", text(w42, R.id.tv_temp5));

        app.getSharedPreferences(app.getString(R.string.config), Context.MODE_PRIVATE).edit()
                .putInt(app.getString(R.string.widget_text_color), 1).commit();
        WidgetBroadcasts.sendTextColorUpdate(app);
        idle();
        // Text colour option 1 is expected to paint the forecast text black_dark.
        assertEquals(app.getColor(R.color.black_dark), ((TextView) view(w42, R.id.tv_temp5)).getCurrentTextColor());

        view(w42, R.id.ll_forecastArea).performClick();
        // Clicking the forecast area must open HomeActivity.
        assertEquals(".activities.HomeActivity", shadowOf(app).getNextStartedActivity().getComponent().getShortClassName());

        // each minute's tick pushes as much as the one before, not all that came before it
        int tick = bytesPushedByATimeTick();
        // Nine unmeasured ticks sit between the first and the eleventh, so any growth per tick
        // would show in the last one.
        for (int i = 0; i < 9; i++) {
            bytesPushedByATimeTick();
        }
        assertEquals(tick, bytesPushedByATimeTick());
        // After all the partial pushes, the weather line still shows what the full update set.
        assertEquals("北京  |  晴  -2°C", text(w41, R.id.tv_areaAndTempAndTemp));
    }
}
