package richard.app.jianyueweather.util;

import android.content.DialogInterface;

/**
 * Dismisses the dialog on the first button; second and third button clicks do nothing.
 */
final class DefaultDialogListener implements DialogButtonListener{

    @Override
    public void onFirstButtonClick(DialogInterface materialDialog, int position) {
        materialDialog.dismiss();
    }

    @Override
    public void onSecondButtonClick(DialogInterface materialDialog, int position) {
    }

    @Override
    public void onThirdButtonClick(DialogInterface materialDialog, int position) {

    }
}
