/*
 * Ties the home screen's drawer to its toolbar through the support ActionBarDrawerToggle, passing
 * the open and close description resources straight to the superclass.
 */
package richard.app.jianyueweather.activities;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class HomeDrawerToggle extends ActionBarDrawerToggle {

    final HomeActivity homeActivity;

    HomeDrawerToggle(HomeActivity homeActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        super(activity, drawerLayout, toolbar, openRes, closeRes);
        this.homeActivity = homeActivity;
    }

    /**
     * The open and close callbacks only defer to the superclass, which keeps the toolbar's drawer
     * indicator in step with the drawer.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
