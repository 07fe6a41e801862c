package richard.app.jianyueweather.util;

import android.content.DialogInterface;

/**
 * Callbacks for the up to three buttons that showDialog can add.
 */
public interface DialogButtonListener {

    void onFirstButtonClick(DialogInterface materialDialog, int position);

    void onSecondButtonClick(DialogInterface materialDialog, int position);

    void onThirdButtonClick(DialogInterface materialDialog, int position);

}
