/*
 * Forwards clicks on the views it is attached to into HomeActivity.handleButtonClick; the clicked
 * view itself is not passed on.
 */
package richard.app.jianyueweather.activities;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    HomeClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        homeActivity.handleButtonClick();
    }
}
