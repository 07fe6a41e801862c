/*
 * Switches the city chooser from its search panel back to the province/city/district list: it
 * shows the list, hides the search layout, sets the add-city title, records the new page state in
 * the activity's shared field and dismisses the soft keyboard.
 */
package richard.app.jianyueweather.activities;

import android.view.View;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.KeyboardUtils;

class AddCityClickListener implements View.OnClickListener {
    final ChooseCityActivity chooseCityActivity;

    AddCityClickListener(ChooseCityActivity chooseCityActivity) {
        this.chooseCityActivity = chooseCityActivity;
    }

    @Override
    public void onClick(View v) {
        chooseCityActivity.titleText.setText(R.string.add_city);
        chooseCityActivity.areaListView.setVisibility(View.VISIBLE);
        chooseCityActivity.searchLayout.setVisibility(View.INVISIBLE);
        chooseCityActivity.pageState = 3;
        KeyboardUtils.hideKeyboard(chooseCityActivity);
    }
}
