/*
 * Adds an explode enter transition and scene-transition launches between activities. Both depend
 * on a boolean in private SharedPreferences that counts as true when unset, and both need API
 * level 21 or higher.
 */
package richard.app.jianyueweather.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.transition.Explode;
import android.view.Window;

import richard.app.jianyueweather.R;

public class TransitionUtils {

    /**
     * Must run before the activity sets its content view, because Window.requestFeature throws
     * once content has been added.
     */
    public static void enableEnterTransition(Activity activity) {
        // Reads the same preference key as startActivityWithTransition, so one setting controls
        // both the enter animation and the launch animation.
        SharedPreferences config = activity.getSharedPreferences(activity.getString(R.string.config), Activity.MODE_PRIVATE);
        boolean isEnable = config.getBoolean(activity.getString(R.string.transition_animation), true);

        if(isEnable) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
                activity.getWindow().setEnterTransition(new Explode());
            }
        }
    }

    public static void startActivityWithTransition(Activity activity, Intent intent) {
        SharedPreferences config = activity.getSharedPreferences(activity.getString(R.string.config), Activity.MODE_PRIVATE);
        boolean isEnable = config.getBoolean(activity.getString(R.string.transition_animation), true);

        if(isEnable) {

            // Below Lollipop, or with the setting off, the intent is started with no transition
            // options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
            } else {
                activity.startActivity(intent);
            }

        } else {

            activity.startActivity(intent);

        }
    }

}
