/*
 * Renders each saved city on the manage screen from three parallel lists on CityManageActivity:
 * cityNames sets the row count, while cityTemps and cityTempIcons are read at the same position,
 * so they must be at least as long. Each row also gets a delete control bound to that row's city
 * name.
 */
package richard.app.jianyueweather.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.view.CircleTempView;

class CityManageAdapter extends BaseAdapter {

    final CityManageActivity cityManageActivity;

    CityManageAdapter(CityManageActivity cityManageActivity) {
        this.cityManageActivity = cityManageActivity;
    }

    @Override
    public int getCount() {
        return cityManageActivity.cityNames.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CityManageViewHolder holder;
        if (convertView == null) {
            view = View.inflate(cityManageActivity, R.layout.item_location_manage, null);
            holder = new CityManageViewHolder();
            holder.tempView = (CircleTempView) view.findViewById(R.id.circle_temp_view);
            holder.titleText = (TextView) view.findViewById(R.id.tv_title);
            holder.deleteIcon = (ImageView) view.findViewById(R.id.iv_deleteCity);
            // The delete icon never varies, so it is set once when the row is inflated rather than
            // on each bind.
            holder.deleteIcon.setImageResource(R.mipmap.ic_delete_gray);
            holder.deleteLayout = (RelativeLayout) view.findViewById(R.id.rl_deleteCity);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CityManageViewHolder) view.getTag();
        }
        // The stored temperature is shown with a degree sign appended, so 23 becomes "23°".
        holder.tempView.setTempValue(cityManageActivity.cityTemps.get(position) + "°");
        holder.tempView.setTempIcon(cityManageActivity.cityTempIcons.get(position));
        String name = cityManageActivity.cityNames.get(position);
        holder.titleText.setText(name);
        // A new listener is attached on every bind because rows are recycled; keeping the old one
        // would delete the city the row showed before.
        holder.deleteLayout.setOnClickListener(new DeleteCityClickListener(this, name));
        return view;
    }
}
