/*
 * Shows HomeActivity's overflow menu when the toolbar's more button is tapped.
 */
package richard.app.jianyueweather.activities;

import android.view.View;

/**
 * 点击工具栏的“更多”图标按钮响应的处理类
 */
class OverflowClickListener implements View.OnClickListener {
    final HomeActivity activity;

    OverflowClickListener(HomeActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onClick(View v) {
        activity.showOverflowMenu();
    }
}
