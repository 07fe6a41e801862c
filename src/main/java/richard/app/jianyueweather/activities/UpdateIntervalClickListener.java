/*
 * Saves the chosen auto-update interval index and shows its name in the settings row. It then
 * broadcasts the background-update action with the interval-changed extra set to true.
 */
package richard.app.jianyueweather.activities;

import android.content.Intent;

import richard.app.jianyueweather.R;

class UpdateIntervalClickListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity settingsActivity;

    UpdateIntervalClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // commit writes synchronously before the broadcast goes out, so a receiver that reads this
        // preference sees the new index.
        settingsActivity.editor.putInt(settingsActivity.getString(R.string.auto_update_weather_interval), which);
        settingsActivity.editor.commit();
        settingsActivity.updateIntervalItem.setDesc(settingsActivity.updateIntervalNames[which]);
        Intent intent = new Intent("richard.app.jianyueweather.action_background_update");
        intent.putExtra("richard.app.jianyueweather.extra_interval_changed", true);
        settingsActivity.sendBroadcast(intent);
        dialog.dismiss();
    }
}
