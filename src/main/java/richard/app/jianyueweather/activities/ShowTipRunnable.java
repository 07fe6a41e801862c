/*
 * Posted by DelayedStartTask to the UI thread, it tells HomeActivity the start delay is over, then
 * after 800 ms shows a toast hinting to pull down the upper half to refresh.
 */
package richard.app.jianyueweather.activities;

import android.widget.Toast;

/**
 * 显示刷新提示任务
 */
class ShowTipRunnable implements Runnable {
    final DelayedStartTask parent;

    ShowTipRunnable(DelayedStartTask parentParam) {
        parent = parentParam;
    }

    public void run() {
        parent.activity.onStartDelayFinished();
        try {
            Thread.sleep(800);
            Toast.makeText(parent.activity, "如果看不清天气情况，请下拉主界面上半部分刷新页面", Toast.LENGTH_SHORT).show();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
