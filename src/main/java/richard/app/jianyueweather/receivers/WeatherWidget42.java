/*
 * Provider for the second widget layout, tying the life of DeskWidget42Service to its instances.
 * The service is started when the first instance is placed and on every update, and stopped when
 * the last instance is removed. Every other callback just calls through to AppWidgetProvider.
 */
package richard.app.jianyueweather.receivers;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import richard.app.jianyueweather.services.DeskWidget42Service;

public class WeatherWidget42 extends AppWidgetProvider {

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // widget被拖动改变大小时调用
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // widget被删除时调用
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        // 当生成的该插件的最后一个实例被移除时
        context.stopService(new Intent(context, DeskWidget42Service.class));
        // Placing a new instance after this point fires onEnabled again, which restarts the
        // service.
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        // 第一个widget时
        context.startService(new Intent(context, DeskWidget42Service.class));
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 收到广播时触发
        super.onReceive(context, intent);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        // widget实例从备份中恢复时调用
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // 每添加一个插件，或者间隔一段时间就会更新一次，同时更新UI
        context.startService(new Intent(context, DeskWidget42Service.class));
        // Here the service start comes before super.onUpdate. AppWidgetProvider's own onUpdate
        // does nothing, so the order has no effect.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

}
