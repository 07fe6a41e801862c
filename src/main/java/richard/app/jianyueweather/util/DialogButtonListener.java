/*
 * Callbacks for up to three dialog buttons; DialogUtils.showDialog routes positive, negative and
 * neutral clicks to the first, second and third method.
 */
package richard.app.jianyueweather.util;

import android.content.DialogInterface;

public interface DialogButtonListener {

    void onFirstButtonClick(DialogInterface dialog, int which);

    void onSecondButtonClick(DialogInterface dialog, int which);

    void onThirdButtonClick(DialogInterface dialog, int which);

}
