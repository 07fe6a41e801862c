/*
 * Caches one manage-screen row's temperature circle, title, delete icon and delete tap area, so
 * recycled rows skip findViewById.
 */
package richard.app.jianyueweather.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import richard.app.jianyueweather.view.CircleTempView;

class CityManageViewHolder {
    CircleTempView tempView;
    TextView titleText;
    ImageView deleteIcon;
    RelativeLayout deleteLayout;
}
