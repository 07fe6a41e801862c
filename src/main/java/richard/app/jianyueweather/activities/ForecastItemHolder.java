/*
 * Caches one forecast row's views so recycled rows skip repeated findViewById lookups.
 */
package richard.app.jianyueweather.activities;

import android.widget.ImageView;
import android.widget.TextView;

class ForecastItemHolder {
    TextView dateView;
    TextView dayTypeView;
    TextView tempRangeView;
    ImageView arrowView;
    ImageView dayTypeIcon;
}
