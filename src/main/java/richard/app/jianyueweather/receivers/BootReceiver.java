/*
 * Reads two switches from the shared config preferences when this broadcast arrives, starts the
 * notification service and the auto-update service where each switch allows, and then asks the
 * widgets to redraw their weather and rebind their click handlers.
 */
package richard.app.jianyueweather.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.services.AutoUpdateService;
import richard.app.jianyueweather.services.NotificationService;
import richard.app.jianyueweather.util.WidgetBroadcasts;

public class BootReceiver extends BroadcastReceiver {

    /**
     * This is reassigned at the start of every onReceive, so nothing in it carries from one
     * broadcast to the next.
     */
    private SharedPreferences configPrefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        // 开机自启动相关服务
        configPrefs = context.getSharedPreferences(context.getString(R.string.config), Context.MODE_PRIVATE);
        // Both switches default to true, so a fresh install with no stored setting starts both
        // services.
        boolean ifShowNotification = configPrefs.getBoolean(context.getString(R.string.notification_service), true);
        boolean ifAutoUpdate = configPrefs.getBoolean(context.getString(R.string.auto_update_weather), true);
        if (ifShowNotification) {
            context.startService(new Intent(context, NotificationService.class));
        }
        if (ifAutoUpdate) {
            context.startService(new Intent(context, AutoUpdateService.class));
        }
        Log.d("bingo", "开启完成，更新widget");
        // These widget broadcasts go out even when both switches are off.
        WidgetBroadcasts.sendWeatherUpdate(context);
        WidgetBroadcasts.sendSetClickListener(context);
    }
}
