package richard.app.jianyueweather.activities;

import android.view.View;

/**
 * Passes clicks on the settings items to the activity's handleItemClick.
 */
class SettingsClickListener implements View.OnClickListener {

    final SettingsActivity settingsActivity;

    SettingsClickListener(SettingsActivity a) {
        this.settingsActivity = a;
    }

    @Override
    public void onClick(View v) {
        settingsActivity.handleItemClick(v);
    }
}
