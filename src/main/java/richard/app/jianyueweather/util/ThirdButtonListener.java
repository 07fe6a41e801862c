/*
 * Adapter that turns a neutral-button click into onThirdButtonClick on the wrapped
 * DialogButtonListener, passing the dialog and button id through unchanged.
 */
package richard.app.jianyueweather.util;

import android.content.DialogInterface;

final class ThirdButtonListener implements DialogInterface.OnClickListener {

    final DialogButtonListener callback;

    ThirdButtonListener(DialogButtonListener listener) {
        callback = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        callback.onThirdButtonClick(dialog, which);
    }
}
