package richard.app.jianyueweather.activities;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.view.SimpleSelectItemView;

// SKELETON: replaced by the real screen.
public class SettingsActivity extends AppCompatActivity {
    public static long[] updateIntervals = {60 * 60 * 1000L};
    public static int[] WIDGET_TEXT_COLORS = {R.color.white, R.color.black_dark};
    public static int[] NOTIFICATION_BACKGROUNDS = {R.color.notification_background_black, R.color.notification_background_blue, R.color.notification_background_white};
    public static int[] NOTIFICATION_TEXT_COLORS = {R.color.white, R.color.white, R.color.black_dark};

    SharedPreferences.Editor editor;
    SimpleSelectItemView updateModeItem, updateIntervalItem, notificationColorItem, widgetTextColorItem, defaultPageItem;
    String[] updateModeNames, updateIntervalNames, notificationColorNames, widgetTextColorNames, defaultPageNames;
}
