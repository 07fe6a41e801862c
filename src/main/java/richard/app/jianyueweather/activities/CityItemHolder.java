/*
 * Groups the icon, title and value views of one city list row.
 */
package richard.app.jianyueweather.activities;

import android.widget.ImageView;
import android.widget.TextView;

class CityItemHolder {
    ImageView iconView;
    TextView titleView;
    TextView valueView;
}
