/*
 * Updates the city chooser's results as the search text changes. Non-empty text lists the matching
 * cities and sets a search-results heading. Empty text falls back to the hot-city list with its
 * own heading. In both cases the results adapter is told to redraw.
 */
package richard.app.jianyueweather.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import richard.app.jianyueweather.db.CityNames;

class CitySearchWatcher implements TextWatcher {

    final ChooseCityActivity chooseCityActivity;

    CitySearchWatcher(ChooseCityActivity chooseCityActivity) {
        this.chooseCityActivity = chooseCityActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming means input made only of spaces counts as empty and brings back the hot cities.
        String content = s.toString().trim();
        if (!TextUtils.isEmpty(content)) {
            chooseCityActivity.resultTitleText.setText("搜索结果");
            chooseCityActivity.cityResults = CityNames.searchCities(content);
        } else {
            chooseCityActivity.resultTitleText.setText("热门城市");
            chooseCityActivity.loadHotCities();
        }
        chooseCityActivity.cityResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
