/*
 * Shows the home screen's living-index entries, pairing each item's name and value from
 * livingIndexList with the icon at the same position in livingIndexIcons.
 */
package richard.app.jianyueweather.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import richard.app.jianyueweather.R;

class LivingIndexAdapter extends BaseAdapter {

    final HomeActivity homeActivity;

    LivingIndexAdapter(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public int getCount() {
        // The row count comes from livingIndexList alone, so livingIndexIcons must hold at least
        // as many entries or binding a row would fail.
        return homeActivity.livingIndexList.size();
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
        CityItemHolder holder;
        // New rows are inflated once and their three views cached in a holder stored as the tag,
        // and recycled rows reuse that holder.
        if (convertView == null) {
            view = View.inflate(homeActivity, R.layout.item_living_index_simple, null);
            holder = new CityItemHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_name);
            holder.valueView = (TextView) view.findViewById(R.id.tv_value);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CityItemHolder) view.getTag();
        }
        holder.titleView.setText(homeActivity.livingIndexList.get(position).getName());
        holder.valueView.setText(homeActivity.livingIndexList.get(position).getValue());
        // setImageResource takes a resource id, so each livingIndexIcons entry must be a drawable
        // resource id.
        holder.iconView.setImageResource(homeActivity.livingIndexIcons.get(position));
        return view;
    }
}
