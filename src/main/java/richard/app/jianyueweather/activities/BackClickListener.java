package richard.app.jianyueweather.activities;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's back control: closes the screen.
 */
class BackClickListener implements View.OnClickListener {

    /**
     * The screen to close; the same listener serves any activity.
     */
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
