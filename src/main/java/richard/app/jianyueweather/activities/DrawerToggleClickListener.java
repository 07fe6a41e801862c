/*
 * Toggles the start-side navigation drawer: if the start drawer is open it closes the drawers,
 * otherwise it opens the start drawer.
 */
package richard.app.jianyueweather.activities;

import android.view.Gravity;
import android.view.View;

class DrawerToggleClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;

    DrawerToggleClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        if (homeActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
            // closeDrawers closes every open drawer, not just the start-edge one checked above.
            homeActivity.drawerLayout.closeDrawers();
        } else {
            homeActivity.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
