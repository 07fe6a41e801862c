/*
 * Adapter that turns a positive-button click into onFirstButtonClick on the wrapped
 * DialogButtonListener, passing the dialog and button id through unchanged.
 */
package richard.app.jianyueweather.util;

import android.content.DialogInterface;

final class FirstButtonListener implements DialogInterface.OnClickListener {

    final DialogButtonListener callback;

    FirstButtonListener(DialogButtonListener listener) {
        callback = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        callback.onFirstButtonClick(dialog, which);
    }
}
