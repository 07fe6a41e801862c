/*
 * Waits one second on the thread that runs it, then posts a ShowTipRunnable onto HomeActivity's UI
 * thread.
 */
package richard.app.jianyueweather.activities;

import android.os.SystemClock;

/**
 * 等待一秒后回到主线程显示提示
 */
class DelayedStartTask implements Runnable {
    final HomeActivity activity;

    DelayedStartTask(HomeActivity activityParam) {
        activity = activityParam;
    }

    public void run() {
        SystemClock.sleep(1000);
        activity.runOnUiThread(new ShowTipRunnable(this));
    }
}
