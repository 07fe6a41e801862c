/*
 * Fallback button handler for the usage-tip dialog: the first button dismisses the dialog
 * explicitly, and the second and third callbacks do nothing.
 */
package richard.app.jianyueweather.util;

import android.content.DialogInterface;

final class DefaultDialogListener implements DialogButtonListener{

    @Override
    public void onFirstButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onSecondButtonClick(DialogInterface dialog, int which) {
    }

    @Override
    public void onThirdButtonClick(DialogInterface dialog, int which) {

    }
}
