/*
 * Hides the soft keyboard as soon as the user starts dragging the city chooser's list.
 */
package richard.app.jianyueweather.activities;

import android.widget.AbsListView;

import richard.app.jianyueweather.util.KeyboardUtils;

class CityListScrollListener implements AbsListView.OnScrollListener {

    final ChooseCityActivity chooseCityActivity;

    CityListScrollListener(ChooseCityActivity chooseCityActivity) {
        this.chooseCityActivity = chooseCityActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the touch-scroll state triggers this, so flings and returns to idle leave the
        // keyboard as it is.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            KeyboardUtils.hideKeyboard(chooseCityActivity);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
