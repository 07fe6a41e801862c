/*
 * Tests the foreground notification through three states: no city, a main city without data, and
 * that city's fetched weather. Each state is read by inflating the content view of the last
 * foreground notification, and a redraw is asked for by broadcast. The static fetch helper is also
 * used by DeskWidgetServicesTest.
 */
package richard.app.jianyueweather.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import richard.app.jianyueweather.*;
import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.stubs.WeatherServer;
import richard.app.jianyueweather.util.*;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    static final String ID = "101010100";
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Assigned when the test starts the service; tv reads the notification through its shadow.
     */
    NotificationService service;

    // as the status bar draws it
    TextView tv(int id) {
        // contentView is a RemoteViews. apply inflates it under a throwaway parent so its
        // TextViews can be read as they would be drawn.
        return (TextView) shadowOf(service).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app)).findViewById(id);
    }

    // the main city's weather fetched and stored as the app does
    static void fetch(Application app) throws Exception {
        WeatherServer server = TestSupport.startServer(TestSupport.area(ID, "晴", "-2"));
        // The finally block stops the server even when the request or save throws, so the next
        // caller can start its own.
        try {
            // The URL is base_api_url with the area id appended, and the body is saved under the
            // same id.
            ResponseSaver.save(app, HttpUtils.httpGet(app.getString(R.string.base_api_url) + ID), ID);
        } finally {
            server.stop();
        }
        // The cache flag of 1 marks the area as fetched; AutoUpdateServiceTest reads isCached the
        // same way.
        new WeatherDao(app).setCacheFlag(ID, 1);
    }

    void redraw() {
        WidgetBroadcasts.sendNotificationShow(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsNoCityThenNoDataThenTheMainCitysWeather() throws Exception {
        service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
        // Before any city or colour setting, the no-city text is drawn black_dark.
        assertEquals(app.getColor(R.color.black_dark), tv(R.id.tv_noCity).getCurrentTextColor());

        WeatherDao dao = new WeatherDao(app);
        dao.saveArea(ID, "北京");
        dao.setMainArea(ID, 1);
        app.getSharedPreferences(app.getString(R.string.config), Context.MODE_PRIVATE).edit()
                .putInt(app.getString(R.string.notification_color), 0).commit();
        redraw();
        // The no-city text is hidden with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, tv(R.id.tv_noCity).getVisibility());
        assertEquals(app.getColor(R.color.white), tv(R.id.tv_noData).getCurrentTextColor());

        fetch(app);
        redraw();
        assertEquals("北京", tv(R.id.tv_notifyLocation).getText().toString());
        assertEquals("晴  -2°C", tv(R.id.tv_notifyTypeAndTemp).getText().toString());
        // The publish time is expected as hours and minutes followed by 发布.
        assertEquals("08:00 发布", tv(R.id.tv_notifyUpdateTime).getText().toString());
    }
}
