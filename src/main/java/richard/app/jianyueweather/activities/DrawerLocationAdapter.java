/*
 * Fills the navigation drawer's city list from HomeActivity's parallel cityNames, cityTemps and
 * cityTempIcons lists. It marks with a check icon the row whose name matches the database's main
 * area name.
 */
package richard.app.jianyueweather.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.view.CircleTempView;

class DrawerLocationAdapter extends BaseAdapter {
    final HomeActivity homeActivity;

    DrawerLocationAdapter(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public int getCount() {
        return homeActivity.cityNames.size();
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
        CurrentWeatherHolder holder = new CurrentWeatherHolder();
        // A recycled row supplies its holder from the tag, replacing the one created above, while
        // a new row fills that fresh holder.
        if (convertView != null) {
            view = convertView;
            holder = (CurrentWeatherHolder) view.getTag();
        } else {
            view = View.inflate(homeActivity, R.layout.item_drawer_location, null);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_yes);
            holder.tempView = (CircleTempView) view.findViewById(R.id.circle_temp_view);
            view.setTag(holder);
        }
        // Temperatures get a degree sign appended, so 18 is shown as "18°".
        holder.tempView.setTempValue(homeActivity.cityTemps.get(position) + "°");
        holder.tempView.setTempIcon(homeActivity.cityTempIcons.get(position));
        String name = homeActivity.cityNames.get(position);
        holder.titleView.setText(name);
        // The main area name is fetched for each row, and rows are matched by displayed name
        // rather than by code.
        if (homeActivity.weatherDb.getMainAreaName().equals(name)) {
            holder.iconView.setImageResource(R.mipmap.ic_yes);
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            // The else branch is needed because a recycled row may still show the check from
            // another city; INVISIBLE keeps the icon's space in the layout.
            holder.iconView.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
