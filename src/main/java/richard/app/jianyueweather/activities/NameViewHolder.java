/*
 * Caches the name TextView of a city-list row so recycled rows skip findViewById.
 */
package richard.app.jianyueweather.activities;

import android.widget.TextView;

class NameViewHolder {
    TextView nameText;
}
