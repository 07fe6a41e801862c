/*
 * Forwards each broadcast it receives to the NotificationService given at construction.
 */
package richard.app.jianyueweather.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NotificationReceiver extends BroadcastReceiver {
    final NotificationService service;

    NotificationReceiver(NotificationService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is never checked, so every intent this receiver gets causes one refresh.
        service.updateNotification();
    }
}
