/*
 * Feeds the chooser's list view from ChooseCityActivity.areaList, which is read fresh on every
 * call, so replacing that field and notifying the adapter changes what is shown.
 */
package richard.app.jianyueweather.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import richard.app.jianyueweather.R;

class CityListAdapter extends BaseAdapter {

    final ChooseCityActivity chooseCityActivity;

    CityListAdapter(ChooseCityActivity chooseCityActivity) {
        this.chooseCityActivity = chooseCityActivity;
    }

    @Override
    public int getCount() {
        return chooseCityActivity.areaList.size();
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
        NameViewHolder holder;
        // A recycled row already carries its NameViewHolder as its tag, so only new rows are
        // inflated and have their TextView looked up.
        if (convertView != null) {
            view = convertView;
            holder = (NameViewHolder) view.getTag();
        } else {
            view = View.inflate(chooseCityActivity, R.layout.item_location, null);
            holder = new NameViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        }
        // The list view asks only for positions below getCount, so position stays within areaList
        // as long as the field is not swapped without a notify.
        holder.nameText.setText(chooseCityActivity.areaList.get(position));
        return view;
    }
}
