/*
 * Recolors a Snackbar's background, message text and, optionally, action text, all given as color
 * ints, by looking up views inside its layout.
 */
package richard.app.jianyueweather.util;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import richard.app.jianyueweather.R;

public class SnackbarUtils {

    public static void setSnackbarColors(Snackbar snackbar, int background, int text, int action) {
        View parent = snackbar.getView();
        parent.setBackgroundColor(background);
        ((TextView) parent.findViewById(R.id.snackbar_text)).setTextColor(text);
        // A zero action color leaves the action text unchanged, so a fully transparent action
        // color cannot be applied.
        if (action != 0) {
            ((TextView) parent.findViewById(R.id.snackbar_action)).setTextColor(action);
        }
    }
}
