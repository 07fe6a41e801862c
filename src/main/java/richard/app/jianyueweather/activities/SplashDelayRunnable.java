/*
 * Holds the splash screen for 800 ms, then opens HomeActivity and finishes the splash so that back
 * does not return to it.
 */
package richard.app.jianyueweather.activities;

import android.content.Intent;

class SplashDelayRunnable implements Runnable {

    final SplashActivity splashActivity;

    SplashDelayRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(800L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(splashActivity, HomeActivity.class);
        splashActivity.startActivity(intent);
        splashActivity.finish();
    }
}
