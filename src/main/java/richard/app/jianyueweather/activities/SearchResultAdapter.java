package richard.app.jianyueweather.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import richard.app.jianyueweather.R;

/**
 * Lists the names in cityResults, which hold either search matches or hot cities depending on the
 * search text.
 */
class SearchResultAdapter extends BaseAdapter {

    final ChooseCityActivity chooseCityActivity;

    SearchResultAdapter(ChooseCityActivity chooseCityActivity) {
        this.chooseCityActivity = chooseCityActivity;
    }

    @Override
    public int getCount() {
        // cityResults is reassigned by the search watcher, so the count is read fresh each call.
        return chooseCityActivity.cityResults.size();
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
        // Uses the same row layout and holder as the area list.
        if (convertView != null) {
            view = convertView;
            holder = (NameViewHolder) view.getTag();
        } else {
            view = View.inflate(chooseCityActivity, R.layout.item_location, null);
            holder = new NameViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        }
        holder.nameText.setText(chooseCityActivity.cityResults.get(position));
        return view;
    }
}
