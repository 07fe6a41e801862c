/*
 * Relays broadcasts to the DeskWidget42Service passed in at construction. Time-tick and
 * time-change intents call the time update, and three app-defined actions call the weather,
 * text-colour and click-listener updates. Any other action does nothing.
 */
package richard.app.jianyueweather.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeskWidget42Receiver extends BroadcastReceiver {

    final DeskWidget42Service service;

    DeskWidget42Receiver(DeskWidget42Service service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_TIME_TICK) || action.equals(Intent.ACTION_TIME_CHANGED)) {
            service.updateTimeWidget();
        } else if (action.equals("richard.app.jianyueweather.action_update_widget_weather")) {
            // Weather runs first and time second, so one weather broadcast refreshes both.
            service.updateWeatherWidget();
            service.updateTimeWidget();
        } else if (action.equals("richard.app.jianyueweather.action_update_widget_text_color")) {
            service.updateTextColors();
        } else if (action.equals("richard.app.jianyueweather.action_set_widget_click_listener")) {
            service.updateClickListeners();
        }
    }
}
