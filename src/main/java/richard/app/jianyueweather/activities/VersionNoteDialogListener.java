/*
 * Handles the buttons of the version note dialog: the first marks the note as read in preferences,
 * closes the dialog and opens the assistant dialog; the other two do nothing.
 */
package richard.app.jianyueweather.activities;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.DialogButtonListener;
import richard.app.jianyueweather.util.DialogUtils;

class VersionNoteDialogListener implements DialogButtonListener {
    final HomeActivity activity;

    VersionNoteDialogListener(HomeActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onFirstButtonClick(DialogInterface dialog, int which) {

        //不再显示这个信息
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean(activity.getString(R.string.version_2_1_1_note_read), true);
        // commit writes the flag synchronously, so it is stored before the next dialog opens.
        editor.commit();
        dialog.dismiss();
        DialogUtils.showAssistantDialog(activity);
    }

    @Override
    public void onSecondButtonClick(DialogInterface dialog, int which) {
        //什么都不做
    }

    @Override
    public void onThirdButtonClick(DialogInterface dialog, int which) {
        //什么都不做
    }
}
