/*
 * Turns one weather answer into model objects and writes them for an area. Each part is checked
 * with getString, getJSONObject or getJSONArray, which throw when a key is missing, while alarm
 * and aqi are optional and may be absent. Only after all parsing succeeds is anything written:
 * realtime and yesterday, then forecast days and indexes with their old rows removed first, then
 * the alarm and AQI, each written and flagged or deleted and unflagged.
 */
package richard.app.jianyueweather.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import richard.app.jianyueweather.db.WeatherDao;
import richard.app.jianyueweather.model.WeatherAlarm;
import richard.app.jianyueweather.model.WeatherAqi;
import richard.app.jianyueweather.model.WeatherForecast;
import richard.app.jianyueweather.model.WeatherIndex;
import richard.app.jianyueweather.model.WeatherRealtime;
import richard.app.jianyueweather.model.WeatherYesterday;

/**
 * Stores the weather server's answer for one area. The whole answer is parsed before anything is
 * written, so a missing, non-JSON or incomplete answer throws and the stored data stays as it was.
 * The area's cache flag and update time are left to the caller.
 */
public class ResponseSaver {

    /**
     * Callers pass the raw response text; a null here, such as from a failed fetch, is turned into
     * an exception so the caller handles it the same way as a bad answer.
     */
    public static void save(Context context, String response, String areaId) throws Exception {
        if (response == null) {
            throw new Exception("no weather answer for " + areaId);
        }
        // Throws a JSONException when the text is not a JSON object, which leaves the database
        // untouched because no write has happened yet.
        JSONObject root = new JSONObject(response);

        //实时天气
        JSONObject r = root.getJSONObject("realtime");
        WeatherRealtime realtime = new WeatherRealtime(r.getString("updatetime"), r.getString("wendu"),
                r.getString("fengli"), r.getString("shidu"), r.getString("fengxiang"), r.getString("sunrise"),
                r.getString("sunset"), r.getString("weather"));

        //昨天天气
        JSONObject y = root.getJSONObject("yesterday");
        WeatherYesterday yesterday = new WeatherYesterday();
        yesterday.setDate(y.getString("date"));
        yesterday.setTempMin(y.getString("tempMin"));
        yesterday.setTempMax(y.getString("tempMax"));
        yesterday.setWeatherStart(y.getString("weatherStart"));
        yesterday.setWeatherEnd(y.getString("weatherEnd"));

        //预报天气, date_id 从 1 起按顺序
        JSONArray days = root.getJSONArray("forecast");
        ArrayList<WeatherForecast> forecasts = new ArrayList<WeatherForecast>();
        // A five-entry array gives date_id 1 to 5 in array order; an empty array gives no days,
        // and the delete below then leaves the area with no forecast rows.
        for (int i = 0; i < days.length(); i++) {
            JSONObject d = days.getJSONObject(i);
            forecasts.add(new WeatherForecast(i + 1, d.getString("week"), d.getString("weatherStart"),
                    d.getString("weatherEnd"), d.getString("tempMin"), d.getString("tempMax"),
                    d.getString("fx"), d.getString("fl")));
        }

        //生活指数, name_id 定显示顺序
        JSONArray zhishu = root.getJSONArray("zhishu");
        ArrayList<WeatherIndex> indexes = new ArrayList<WeatherIndex>();
        for (int i = 0; i < zhishu.length(); i++) {
            JSONObject z = zhishu.getJSONObject(i);
            // The first index in the answer gets name_id 1, the second 2, and so on, so the
            // display order follows the answer's order.
            indexes.add(new WeatherIndex(z.getString("name"), i + 1, z.getString("value")));
        }

        //预警, 没有时为 null
        WeatherAlarm alarm = null;
        // optJSONObject returns null when the key is missing or is not an object, and both cases
        // count as no alarm. If the object is present but lacks any of the six keys, getString
        // throws before any write.
        JSONObject a = root.optJSONObject("alarm");
        if (a != null) {
            alarm = new WeatherAlarm();
            alarm.setCityName(a.getString("cityName"));
            alarm.setAlarmType(a.getString("alarmType"));
            alarm.setAlarmDegree(a.getString("alarmDegree"));
            alarm.setAlarmText(a.getString("alarmText"));
            alarm.setAlarmDetails(a.getString("alarm_details"));
            alarm.setTime(a.getString("time"));
        }

        //空气质量, 没有时为 null
        WeatherAqi aqi = null;
        JSONObject q = root.optJSONObject("aqi");
        if (q != null) {
            aqi = new WeatherAqi();
            aqi.setAqi(q.getString("aqi"));
            aqi.setPm25(q.getString("pm25"));
            aqi.setPm10(q.getString("pm10"));
            aqi.setTime(q.getString("time"));
            aqi.setSo2(q.getString("so2"));
            aqi.setNo2(q.getString("no2"));
            aqi.setSrc(q.getString("src"));
            aqi.setQuality(q.getString("quality"));
        }

        // Writing begins here; every check that can reject the answer has already run above.
        WeatherDao weatherDao = new WeatherDao(context);
        weatherDao.saveRealtime(areaId, realtime);
        weatherDao.saveYesterday(areaId, yesterday);
        // Days and indexes are upserted by date_id and by name: drop the old ones first so none
        // from an earlier answer stays behind.
        weatherDao.deleteForecast(areaId);
        for (WeatherForecast forecast : forecasts) {
            weatherDao.saveForecast(areaId, forecast);
        }
        weatherDao.deleteLifeIndexes(areaId);
        for (WeatherIndex index : indexes) {
            weatherDao.saveLifeIndex(areaId, index);
        }
        // The flag is set together with the row, so the flag in areas matches whether an alarm row
        // exists: 1 with a saved alarm, 0 after the old one is deleted.
        if (alarm != null) {
            weatherDao.saveAlarm(areaId, alarm);
            weatherDao.setAlarmFlag(areaId, 1);
        } else {
            weatherDao.deleteAlarm(areaId);
            weatherDao.setAlarmFlag(areaId, 0);
        }
        // Same pairing as for the alarm: an answer without aqi deletes any earlier AQI row and
        // clears the flag, so old air quality is not shown for a new answer.
        if (aqi != null) {
            weatherDao.saveAqi(areaId, aqi);
            weatherDao.setAqiFlag(areaId, 1);
        } else {
            weatherDao.deleteAqi(areaId);
            weatherDao.setAqiFlag(areaId, 0);
        }
    }
}
