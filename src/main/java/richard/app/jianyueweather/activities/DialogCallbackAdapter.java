/*
 * Three-button dialog callback for the settings screen in which only the first button acts, by
 * dismissing the dialog; the second and third buttons do nothing.
 */
package richard.app.jianyueweather.activities;

import richard.app.jianyueweather.util.DialogButtonListener;

class DialogCallbackAdapter implements DialogButtonListener {

    final SettingsActivity settingsActivity;

    DialogCallbackAdapter(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onFirstButtonClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onSecondButtonClick(android.content.DialogInterface dialog, int which) {
    }

    @Override
    public void onThirdButtonClick(android.content.DialogInterface dialog, int which) {
    }
}
