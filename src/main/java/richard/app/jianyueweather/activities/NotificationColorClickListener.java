/*
 * Saves the chosen notification color index, shows its name in the settings row and sends the
 * notification-show broadcast.
 */
package richard.app.jianyueweather.activities;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.WidgetBroadcasts;

class NotificationColorClickListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity settingsActivity;

    NotificationColorClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // The stored value is the dialog item index, which also looks up notificationColorNames,
        // so the array and the dialog items must share their order.
        settingsActivity.editor.putInt(settingsActivity.getString(R.string.notification_color), which);
        settingsActivity.editor.commit();
        settingsActivity.notificationColorItem.setDesc(settingsActivity.notificationColorNames[which]);
        WidgetBroadcasts.sendNotificationShow(settingsActivity);
        dialog.dismiss();
    }
}
