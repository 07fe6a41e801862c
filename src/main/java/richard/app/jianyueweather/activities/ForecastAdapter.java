/*
 * Feeds the forecast list view from HomeActivity's shared forecastList, one row per day. Each row
 * shows a day label, the weather type text with its icon, and the low-to-high temperature range.
 * Rows are recycled through a ForecastItemHolder kept in the view's tag.
 */
package richard.app.jianyueweather.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.util.WeatherIcons;

/**
 * 未来天气列表适配器类
 */
class ForecastAdapter extends BaseAdapter {
    final HomeActivity activity;

    ForecastAdapter(HomeActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public int getCount() {
        return activity.forecastList.size();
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

        ForecastItemHolder holder;
        // A new row is inflated only when there is no recycled view; its child views are looked up
        // once and cached in the tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_forecast, null);
            holder = new ForecastItemHolder();
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.dayTypeIcon = (ImageView) convertView.findViewById(R.id.iv_dayType);
            holder.dayTypeView = (TextView) convertView.findViewById(R.id.tv_dayType);
            holder.tempRangeView = (TextView) convertView.findViewById(R.id.tv_tempRange);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_rightArrow);
            holder.arrowView.setImageResource(R.mipmap.ic_right_arrow_white);
            convertView.setTag(holder);
        } else {
            holder = (ForecastItemHolder) convertView.getTag();
        }

        //日期
        if (position == 0) {
            holder.dateView.setText("今天");
        } else if (position == 1) {
            holder.dateView.setText("明天");
        } else if (position == 2) {
            holder.dateView.setText("后天");
        } else {
            holder.dateView.setText(activity.forecastList.get(position).getWeek());
        }

        //天气类型文本
        String weatherType = activity.forecastList.get(position).getWeatherStart();
        holder.dayTypeView.setText(weatherType);
        //天气类型图标

        int iconId = WeatherIcons.getWeatherIcon(weatherType);
        // A 0 id means no icon matched this type; INVISIBLE rather than GONE keeps the icon's
        // space so the row layout does not shift.
        if (iconId != 0) {
            holder.dayTypeIcon.setImageResource(iconId);
            holder.dayTypeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.dayTypeIcon.setVisibility(View.INVISIBLE);
        }

        //温度范围
        String low = activity.forecastList.get(position).getTempMin();
        String high = activity.forecastList.get(position).getTempMax();
        // For low 12 and high 20 this shows 12 ° ~ 20 °C.
        holder.tempRangeView.setText(low + " ° ~ " + high + " °C");
        return convertView;
    }


}
