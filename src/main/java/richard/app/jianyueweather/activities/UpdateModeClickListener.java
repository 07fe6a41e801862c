/*
 * Saves the chosen auto-update mode as the dialog item index and shows the matching entry of
 * updateModeNames in its settings row; unlike the interval choice, nothing is broadcast.
 */
package richard.app.jianyueweather.activities;

import richard.app.jianyueweather.R;

class UpdateModeClickListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity settingsActivity;

    UpdateModeClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        settingsActivity.editor.putInt(settingsActivity.getString(R.string.auto_update_weather_mode), which);
        settingsActivity.editor.commit();
        settingsActivity.updateModeItem.setDesc(settingsActivity.updateModeNames[which]);
        dialog.dismiss();
    }
}
