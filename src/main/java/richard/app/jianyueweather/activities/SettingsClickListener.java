package richard.app.jianyueweather.activities;

import android.view.View;

/**
 * Passes clicks on the settings items to the activity's handleItemClick.
 */
class SettingsClickListener implements View.OnClickListener {

    /**
     * Held for the listener's whole life; every click is passed on to this activity.
     */
    final SettingsActivity settingsActivity;

    SettingsClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed on as is, so one listener can serve all the items.
        settingsActivity.handleItemClick(v);
    }
}
