/*
 * Saves the default-page choice from a single-choice dialog and updates its settings row.
 */
package richard.app.jianyueweather.activities;

import richard.app.jianyueweather.R;

class DefaultPageClickListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity settingsActivity;

    DefaultPageClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // The tapped item's index is stored rather than a label, and the same index picks the
        // description from defaultPageNames, so that array must follow the dialog's item order.
        settingsActivity.editor.putInt(settingsActivity.getString(R.string.default_page), which);
        settingsActivity.editor.commit();
        settingsActivity.defaultPageItem.setDesc(settingsActivity.defaultPageNames[which]);
        dialog.dismiss();
    }
}
