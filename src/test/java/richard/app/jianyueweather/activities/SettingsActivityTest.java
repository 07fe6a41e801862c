/*
 * Robolectric tests of the settings screen. Before each test, open() builds a fresh
 * SettingsActivity. Each test then clicks rows and checks four things: what the activity's
 * preferences hold, what a row shows, which service was started or stopped, and the interval of
 * the scheduled alarm. List choices go through choose(): it clicks a row, picks an option from the
 * latest dialog, then drains the main looper so the listener's posted work has run before anything
 * is read.
 */
package richard.app.jianyueweather.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.services.AutoUpdateService;
import richard.app.jianyueweather.services.NotificationService;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so every test begins on a
     * visible screen with its rows bound.
     */
    SettingsActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    // Opens the item's choice dialog and picks the option at index which.
    void choose(int itemId, int which) {
        activity.findViewById(itemId).performClick();
        // The dialog is fetched as the latest one shown, so the click just above must have opened
        // it. The cast assumes that the row opens a support AlertDialog.
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick takes a position and a row id, and both get which, so the option index
        // doubles as the id.
        options.performItemClick(null, which, which);
        // Without this drain, posted work from the dialog listener may not have run when the
        // caller reads preferences or row text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachChoiceIsStoredAsItsIndexAndShownByName() {
        // Each row holds the item view id, the preference key resource, the option index to pick,
        // and the label the row must then show. For example, index 4 on the interval item must
        // store 4 and show 12小时.
        Object[][] cases = {
                {R.id.item_notificationColor, R.string.notification_color, 0, "黑色"},
                {R.id.item_updateMode, R.string.auto_update_weather_mode, 0, "仅更新当前城市"},
                {R.id.item_updateInterval, R.string.auto_update_weather_interval, 4, "12小时"},
                {R.id.item_widgetTextColor, R.string.widget_text_color, 1, "黑色"},
                {R.id.item_defaultPage, R.string.default_page, 3, "生活指数"}};
        for (Object[] c : cases) {
            int itemId = (Integer) c[0];
            choose(itemId, (Integer) c[2]);
            // The default -1 makes a missing key fail the comparison, since every picked index
            // here is 0 or more.
            int stored = activity.preferences.getInt(activity.getString((Integer) c[1]), -1);
            // c[2] is an Integer and stored gets boxed, so this compares by equals.
            assertEquals(c[2], stored);
            // The description is searched inside the clicked row only, so another row's tv_desc
            // cannot match.
            TextView desc = (TextView) activity.findViewById(itemId).findViewById(R.id.tv_desc);
            assertEquals(c[3], desc.getText().toString());
        }
    }

    @Test
    public void anIntervalChangeReArmsTheRunningUpdaterWithTheNewInterval() {
        // An updater is created first so that one is already running when the interval changes.
        // The test expects the new choice to reschedule its alarm.
        Robolectric.buildService(AutoUpdateService.class).create();
        choose(R.id.item_updateInterval, 4);

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Option 4 must become 12 hours: 12 × 60 × 60 × 1000 = 43,200,000 ms between repeats of
        // the next scheduled alarm.
        assertEquals(12 * 60 * 60 * 1000L, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void theNotificationSwitchStartsAndStopsTheService() {
        // The first click is expected to switch notifications on and the second to switch them
        // off. The colour row follows the switch.
        activity.findViewById(R.id.item_notification).performClick();
        assertEquals(NotificationService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.notificationColorItem.isEnabled());

        activity.findViewById(R.id.item_notification).performClick();
        assertEquals(NotificationService.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        // The default is true, so only a stored false passes: the second click must have written
        // the setting.
        assertFalse(activity.preferences.getBoolean(activity.getString(R.string.notification_service), true));
        assertFalse(activity.notificationColorItem.isEnabled());
    }
}
