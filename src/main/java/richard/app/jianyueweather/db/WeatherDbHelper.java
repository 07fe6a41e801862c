/*
 * Creates the SQLite tables that keep the saved areas and, for each area, the last stored weather:
 * realtime, yesterday, forecast days, living indexes, alarm and air quality. Every table carries
 * an area_weather_id column, and that id is what ties a weather row to its row in areas. The areas
 * table also keeps per-area integer flags (mainarea, cache, alarm, aqi), all 0 until set.
 */
package richard.app.jianyueweather.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
 * 天气数据库：WeatherDao 读写的各表
 */
public class WeatherDbHelper extends SQLiteOpenHelper
{
	private static final String	DB_NAME		= "weather.db";
	/**
	 * onCreate runs only when the database file does not yet exist; raising this number makes
	 * SQLiteOpenHelper call onUpgrade on databases created under an older number instead.
	 */
	private static final int	DB_VERSION	= 1;

	public WeatherDbHelper(Context context)
	{
		super( context, DB_NAME, null, DB_VERSION );
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// An area never fetched has update time "0", the same value getLastUpdateTime gives for an
		// unknown area.
		db.execSQL( "create table areas (_id integer primary key autoincrement, area_weather_id text, name text, "
			+ "mainarea integer default 0, cache integer default 0, alarm integer default 0, aqi integer default 0, "
			+ "lastupdatetime text default '0')" );
		db.execSQL( "create table realtime (_id integer primary key autoincrement, area_weather_id text, updatetime text, "
			+ "wendu text, fengli text, shidu text, fengxiang text, sunrise text, sunset text, weather text)" );
		db.execSQL( "create table yesterday (_id integer primary key autoincrement, area_weather_id text, date text, "
			+ "tempMin text, tempMax text, weatherStart text, weatherEnd text)" );
		// date_id is stored as an integer so forecast days can be ordered numerically;
		// ResponseSaver numbers them 1, 2, 3 in the order the answer lists them.
		db.execSQL( "create table forecast (_id integer primary key autoincrement, area_weather_id text, date_id integer, "
			+ "week text, weatherStart text, weatherEnd text, tempMin text, tempMax text, fx text, fl text)" );
		// name_id plays the same role for the living indexes: the answer's position plus one.
		db.execSQL( "create table zhishu (_id integer primary key autoincrement, area_weather_id text, name text, "
			+ "name_id integer, value text)" );
		db.execSQL( "create table alarms (_id integer primary key autoincrement, area_weather_id text, cityName text, "
			+ "alarmType text, alarmDegree text, alarmText text, alarm_details text, time text)" );
		db.execSQL( "create table aqi (_id integer primary key autoincrement, area_weather_id text, aqi text, pm25 text, "
			+ "pm10 text, time text, so2 text, no2 text, src text, quality text)" );
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
