/*
 * Handles a tap on the refresh icon: with no selected city it shows an add-a-city snackbar,
 * otherwise it spins the icon and asks HomeActivity to refresh the current city.
 */
package richard.app.jianyueweather.activities;

import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.RotateAnimation;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.SnackbarUtils;

/**
 * 点击刷新图标触发的事件类
 */
class RefreshClickListener implements View.OnClickListener {

    final HomeActivity activity;

    RefreshClickListener(HomeActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onClick(View v) {
        // An empty or null selectedCityCode means no city has been chosen yet.
        if (TextUtils.isEmpty(activity.selectedCityCode)) {
            Snackbar mSnackbar = Snackbar.make(activity.rootLayout, "请添加一个城市", Snackbar.LENGTH_SHORT);
            SnackbarUtils.setSnackbarColors(mSnackbar, activity.getResources().getColor(R.color.home_snack_bar_background),
                    activity.getResources().getColor(R.color.home_snack_bar_text), 0);
            mSnackbar.show();

        } else {
            // The pivot is half the icon's width and height in pixels, so it turns about its
            // center; 720 degrees over 2000 ms makes two full turns.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 720, activity.refreshIcon.getWidth() / 2, activity.refreshIcon.getHeight() / 2);
            rotateAnimation.setDuration(2000);
            activity.refreshIcon.startAnimation(rotateAnimation);
            activity.refreshCurrentCity();
        }


    }
}
