/*
 * Checks what a boot-completed broadcast sets off when the notification switch is stored as off:
 * only the auto-update service starts, followed by a widget redraw broadcast and a widget
 * click-listener broadcast, in that order.
 */
package richard.app.jianyueweather.receivers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import richard.app.jianyueweather.R;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Test
    public void bootStartsTheSwitchedOnServicesThenAsksTheWidgetsToRedraw() {
        Application app = RuntimeEnvironment.getApplication();
        // The notification switch is stored as off, so the updater is the only service expected to
        // start.
        app.getSharedPreferences(app.getString(R.string.config), Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.notification_service), false).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        // The first started service must be the updater and the next call must find none, which is
        // why notifications are switched off above.
        assertEquals(".services.AutoUpdateService", shadowOf(app).getNextStartedService().getComponent().getShortClassName());
        assertNull(shadowOf(app).getNextStartedService());
        // Index 0 is the boot intent the test sent itself, so the receiver's two broadcasts are
        // expected at 1 and 2, in this order.
        assertTrue(shadowOf(app).getBroadcastIntents().get(1).getAction().endsWith("update_widget_weather"));
        assertTrue(shadowOf(app).getBroadcastIntents().get(2).getAction().endsWith("set_widget_click_listener"));
    }
}
