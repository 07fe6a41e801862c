/*
 * Adapter that turns a negative-button click into onSecondButtonClick on the wrapped
 * DialogButtonListener, passing the dialog and button id through unchanged.
 */
package richard.app.jianyueweather.util;

import android.content.DialogInterface;

final class SecondButtonListener implements DialogInterface.OnClickListener {

    final DialogButtonListener callback;

    SecondButtonListener(DialogButtonListener listener) {
        callback = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        callback.onSecondButtonClick(dialog, which);
    }
}
