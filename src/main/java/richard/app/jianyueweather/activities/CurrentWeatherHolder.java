/*
 * Groups the title, circular temperature and icon views of the current weather display.
 */
package richard.app.jianyueweather.activities;

import android.widget.ImageView;
import android.widget.TextView;

import richard.app.jianyueweather.view.CircleTempView;

class CurrentWeatherHolder {
    TextView titleView;
    CircleTempView tempView;
    ImageView iconView;
}
