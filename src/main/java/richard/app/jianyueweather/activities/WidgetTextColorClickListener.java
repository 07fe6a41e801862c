/*
 * Saves the chosen widget text color index, shows its name in the settings row and sends the
 * text-color update broadcast.
 */
package richard.app.jianyueweather.activities;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.WidgetBroadcasts;

class WidgetTextColorClickListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity settingsActivity;

    WidgetTextColorClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // The stored index also selects from widgetTextColorNames, so that array must follow the
        // dialog's item order; the commit finishes before the broadcast is sent.
        settingsActivity.editor.putInt(settingsActivity.getString(R.string.widget_text_color), which);
        settingsActivity.editor.commit();
        settingsActivity.widgetTextColorItem.setDesc(settingsActivity.widgetTextColorNames[which]);
        WidgetBroadcasts.sendTextColorUpdate(settingsActivity);
        dialog.dismiss();
    }
}
