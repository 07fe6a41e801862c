/*
 * Settings screen: switch items store a boolean preference, and the notification and auto-update
 * switches also start or stop their service. Choice items store an index into their name array and
 * show the matching name. One SettingsClickListener serves every item and routes to
 * handleItemClick by view id. Choice dialogs hand the pick to a per-setting listener. The public
 * static arrays are parallel to the name arrays and are meant to be indexed with the same stored
 * values.
 */
package richard.app.jianyueweather.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.services.AutoUpdateService;
import richard.app.jianyueweather.services.NotificationService;
import richard.app.jianyueweather.util.DialogUtils;
import richard.app.jianyueweather.util.ServiceUtils;
import richard.app.jianyueweather.util.TransitionUtils;
import richard.app.jianyueweather.view.CheckBoxItemView;
import richard.app.jianyueweather.view.SimpleSelectItemView;

/**
 * 设置：通知栏、自动更新、桌面插件、默认页面和转场动画。每个选项保存的是它在名称数组里的下标。
 */
public class SettingsActivity extends AppCompatActivity {
    // Index 0 (1 hour) is the default wherever the interval is read.
    public static long[] updateIntervals = {60 * 60 * 1000L, 2 * 60 * 60 * 1000L, 4 * 60 * 60 * 1000L,
            6 * 60 * 60 * 1000L, 12 * 60 * 60 * 1000L};
    /**
     * This array is parallel to widgetTextColorNames: index 0 gives white text and index 1 gives
     * dark text.
     */
    public static int[] WIDGET_TEXT_COLORS = {R.color.white, R.color.black_dark};
    /**
     * These backgrounds and the text colours below are parallel to notificationColorNames. Index 2
     * pairs the white background with dark text.
     */
    public static int[] NOTIFICATION_BACKGROUNDS = {R.color.notification_background_black, R.color.notification_background_blue, R.color.notification_background_white};
    public static int[] NOTIFICATION_TEXT_COLORS = {R.color.white, R.color.white, R.color.black_dark};

    SharedPreferences preferences;
    /**
     * One editor is reused for every toggle, and each change is committed straight away.
     */
    SharedPreferences.Editor editor;
    CheckBoxItemView notificationItem, autoUpdateItem, transitionItem;
    SimpleSelectItemView updateModeItem, updateIntervalItem, notificationColorItem, widgetTextColorItem, defaultPageItem;
    /**
     * The position of each name is the value that gets stored. updateIntervalNames lines up with
     * updateIntervals, so index 2 means "4小时" and 14,400,000 ms. defaultPageNames follows the home
     * screen's tab order.
     */
    String[] updateModeNames = {"仅更新当前城市", "更新全部城市"};
    String[] updateIntervalNames = {"1小时", "2小时", "4小时", "6小时", "12小时"};
    String[] notificationColorNames = {"黑色", "蓝色", "白色"};
    String[] widgetTextColorNames = {"白色", "黑色"};
    String[] defaultPageNames = {"实时天气", "未来天气", "昨日天气", "生活指数"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransitionUtils.enableEnterTransition(this);
        setContentView(R.layout.activity_settings);
        preferences = getSharedPreferences(getString(R.string.config), MODE_PRIVATE);
        editor = preferences.edit();

        notificationItem = (CheckBoxItemView) findViewById(R.id.item_notification);
        autoUpdateItem = (CheckBoxItemView) findViewById(R.id.item_autoUpdate);
        transitionItem = (CheckBoxItemView) findViewById(R.id.item_transition);
        notificationColorItem = (SimpleSelectItemView) findViewById(R.id.item_notificationColor);
        updateModeItem = (SimpleSelectItemView) findViewById(R.id.item_updateMode);
        updateIntervalItem = (SimpleSelectItemView) findViewById(R.id.item_updateInterval);
        widgetTextColorItem = (SimpleSelectItemView) findViewById(R.id.item_widgetTextColor);
        defaultPageItem = (SimpleSelectItemView) findViewById(R.id.item_defaultPage);

        // The two service switches show whether their service really runs.
        notificationItem.setChecked(ServiceUtils.isServiceRunning(this, NotificationService.class.getName()));
        autoUpdateItem.setChecked(ServiceUtils.isServiceRunning(this, AutoUpdateService.class.getName()));
        // The transition switch counts as on until it is first stored.
        transitionItem.setChecked(preferences.getBoolean(getString(R.string.transition_animation), true));
        enableDependentItems();

        // These fallback indexes match the defaults passed to showChoiceDialog, so before anything
        // is stored the description and the dialog's checked entry agree.
        notificationColorItem.setDesc(notificationColorNames[preferences.getInt(getString(R.string.notification_color), 2)]);
        updateModeItem.setDesc(updateModeNames[preferences.getInt(getString(R.string.auto_update_weather_mode), 1)]);
        updateIntervalItem.setDesc(updateIntervalNames[preferences.getInt(getString(R.string.auto_update_weather_interval), 0)]);
        widgetTextColorItem.setDesc(widgetTextColorNames[preferences.getInt(getString(R.string.widget_text_color), 0)]);
        defaultPageItem.setDesc(defaultPageNames[preferences.getInt(getString(R.string.default_page), 0)]);

        SettingsClickListener listener = new SettingsClickListener(this);
        // Every item gets the same listener, which passes the view to handleItemClick to switch on
        // its id.
        int[] itemIds = {R.id.item_notification, R.id.item_notificationColor, R.id.item_autoUpdate, R.id.item_updateMode,
                R.id.item_updateInterval, R.id.item_widgetTextColor, R.id.item_defaultPage, R.id.item_transition, R.id.item_tips};
        for (int id : itemIds) {
            findViewById(id).setOnClickListener(listener);
        }
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
    }

    /**
     * The colour item follows the notification switch, the mode and interval items the auto-update switch.
     */
    private void enableDependentItems() {
        notificationColorItem.setEnabled(notificationItem.isChecked());
        updateModeItem.setEnabled(autoUpdateItem.isChecked());
        updateIntervalItem.setEnabled(autoUpdateItem.isChecked());
    }

    void handleItemClick(View v) {
        switch (v.getId()) {
            case R.id.item_notification:
                Intent notification = new Intent(this, NotificationService.class);
                // The new state is saved before the service is started or stopped.
                if (toggle(notificationItem, R.string.notification_service)) {
                    startService(notification);
                } else {
                    stopService(notification);
                }
                break;
            case R.id.item_autoUpdate:
                Intent autoUpdate = new Intent(this, AutoUpdateService.class);
                if (toggle(autoUpdateItem, R.string.auto_update_weather)) {
                    startService(autoUpdate);
                } else {
                    stopService(autoUpdate);
                }
                break;
            case R.id.item_transition:
                // The transition switch only stores its preference; no service is involved.
                toggle(transitionItem, R.string.transition_animation);
                break;
            case R.id.item_notificationColor:
                showChoiceDialog("通知栏颜色", notificationColorNames, R.string.notification_color, 2, new NotificationColorClickListener(this));
                break;
            case R.id.item_updateMode:
                showChoiceDialog("更新模式", updateModeNames, R.string.auto_update_weather_mode, 1, new UpdateModeClickListener(this));
                break;
            case R.id.item_updateInterval:
                showChoiceDialog("更新间隔", updateIntervalNames, R.string.auto_update_weather_interval, 0, new UpdateIntervalClickListener(this));
                break;
            case R.id.item_widgetTextColor:
                showChoiceDialog("桌面插件文字颜色", widgetTextColorNames, R.string.widget_text_color, 0, new WidgetTextColorClickListener(this));
                break;
            case R.id.item_defaultPage:
                showChoiceDialog("默认页面", defaultPageNames, R.string.default_page, 0, new DefaultPageClickListener(this));
                break;
            case R.id.item_tips:
                DialogUtils.showDialog(this, " 使用小贴士:", getString(R.string.use_assistant), "知道了", "", "", new DialogCallbackAdapter(this));
                break;
            default:
                break;
        }
    }

    /**
     * Flips a switch item, saves its state under the key and returns the new state.
     */
    private boolean toggle(CheckBoxItemView item, int keyId) {
        // For example, an unchecked item becomes checked, true is committed under the key, and its
        // dependent items are enabled.
        boolean checked = !item.isChecked();
        item.setChecked(checked);
        editor.putBoolean(getString(keyId), checked);
        editor.commit();
        enableDependentItems();
        return checked;
    }

    private void showChoiceDialog(String title, String[] names, int keyId, int defaultIndex, DialogInterface.OnClickListener listener) {
        // The checked entry is the stored index or the given default. Tapping an entry does not
        // close the dialog by itself; that is left to the listener.
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                .setTitle(title)
                .setSingleChoiceItems(names, preferences.getInt(getString(keyId), defaultIndex), listener)
                .show();
    }
}
