/*
 * Sends parameterless broadcasts, one fixed action string per method and no extras, so receivers
 * registered for those actions do the actual updating.
 */
package richard.app.jianyueweather.util;

import android.content.Context;
import android.content.Intent;

public class WidgetBroadcasts {

    public static void sendWeatherUpdate(Context context) {
        // The intent carries only an action, with no package or component set, so any receiver
        // registered for this action string can receive it.
        Intent intent = new Intent("richard.app.jianyueweather.action_update_widget_weather");
        context.sendBroadcast(intent);
    }

    public static void sendTextColorUpdate(Context context) {
        Intent intent = new Intent("richard.app.jianyueweather.action_update_widget_text_color");
        context.sendBroadcast(intent);
    }

    public static void sendNotificationShow(Context context) {
        Intent intent = new Intent("richard.app.jianyueweather.action_show_notication");
        context.sendBroadcast(intent);
    }

    public static void sendShowData(Context context) {
        Intent intent = new Intent("richard.app.jianyueweather.action_showdata");
        context.sendBroadcast(intent);
    }

    public static void sendSetClickListener(Context context) {
        Intent intent = new Intent("richard.app.jianyueweather.action_set_widget_click_listener");
        context.sendBroadcast(intent);
    }
}
