/*
 * Caches weather data for each area in a local SQLite database, keyed everywhere by an area
 * weather id string. The constructor opens one writable database handle, and every method shares
 * it. Each save wraps a has… lookup and then an update or an insert in a transaction, so each area
 * keeps a single current row per key. Reads query by id and copy cursor columns into model
 * objects. The areas table also holds the per-area main, cache, alarm and aqi flags and the last
 * update time. deleteAllForArea clears an area from all seven tables in one outer transaction.
 */
package richard.app.jianyueweather.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import richard.app.jianyueweather.model.WeatherAlarm;
import richard.app.jianyueweather.model.WeatherAqi;
import richard.app.jianyueweather.model.WeatherForecast;
import richard.app.jianyueweather.model.WeatherIndex;
import richard.app.jianyueweather.model.WeatherRealtime;
import richard.app.jianyueweather.model.WeatherYesterday;

/*
 * 天气数据库操作
 */
public class WeatherDao
{
	private Context				 context;
	/**
	 * The single writable handle opened in the constructor; every query, insert, update and
	 * transaction in this class goes through it, so it must stay open for as long as the object is
	 * used.
	 */
	private SQLiteDatabase	database;

	public WeatherDao(Context context)
	{
		this.context = context;
		// getWritableDatabase may create or upgrade the schema through the helper on first use, so
		// building this object can do disk work.
		database
			= new WeatherDbHelper( context ).getWritableDatabase();		//获得数据库可操作对象
	}

	/**
	 * Runs seven delete methods inside one outer transaction, and each of them opens its own
	 * nested transaction. Each inner call marks itself successful, so the whole set commits
	 * together at the outer endTransaction. If any delete throws, the finally block ends the outer
	 * transaction without success and all seven tables roll back. The exception then propagates,
	 * so the method either returns true or throws; it never returns false.
	 */
	public boolean deleteAllForArea(String areaWeatherId)					//删除区域相关数据
	{
		database.beginTransaction();										//启动数据库事务
		try
		{
			deleteAlarm( areaWeatherId );									//预警数据
			deleteLifeIndexes( areaWeatherId );							//生活指数
			deleteYesterday( areaWeatherId );								//昨天数据
			deleteForecast( areaWeatherId );								//预报数据
			deleteRealtime( areaWeatherId );								//实时数据
			deleteArea( areaWeatherId );									//区域数据
			deleteAqi( areaWeatherId );
			database.setTransactionSuccessful();
		}
		finally
		{
			// Runs on both paths; without setTransactionSuccessful having been reached, this rolls
			// back every nested delete.
			database.endTransaction();
		}
		return true;
	}

	/**
	 * Returns true when at least one areas row has this id. The loop walks every match, but any
	 * single row is enough; no rows or a null cursor gives false.
	 */
	public boolean hasArea(String areaWeatherId)
	{
		boolean ret = false;
		Cursor cursor
			= database
				.query(
					"areas",
					null,
					"area_weather_id = ?",
					new String[] { areaWeatherId },
					null,
					null,
					null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				ret = true;
			}
			cursor.close();
		}
		return ret;
	}

	/**
	 * Upsert for the areas table: if the id already exists, the row's name is overwritten in
	 * place, otherwise a new row is inserted. The area_weather_id value in the update is the same
	 * id, so the key does not change. The existence check and the write share one transaction, so
	 * they commit together.
	 */
	public void saveArea(String areaWeatherId, String areaName)
	{
		database.beginTransaction();
		try
		{
			ContentValues values = new ContentValues();
			values.put( "area_weather_id", areaWeatherId );
			values.put( "name", areaName );
			if( hasArea( areaWeatherId ) )
			{
				database
					.update(
						"areas",
						values,
						"area_weather_id = ?",
						new String[] { areaWeatherId } );
			}
			else
			{
				database.insert( "areas", null, values );
			}
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * Writes the given flag into the mainarea column of this area only. Other areas keep their
	 * flags, so marking a new main area does not clear the old one unless the caller also sets the
	 * old area to another value. getMainAreaId and getMainAreaName look for the value 1.
	 */
	public void setMainArea(String areaWeatherId, int flag)
	{
		database.beginTransaction();
		try
		{
			ContentValues values = new ContentValues();
			values.put( "mainarea", flag );
			database
				.update(
					"areas",
					values,
					"area_weather_id = ?",
					new String[] { areaWeatherId } );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * Returns the id of an area whose mainarea is 1, or null when none is flagged. If several rows
	 * carry the flag, the loop overwrites the result on each row and the last row the cursor
	 * returns wins.
	 */
	public String getMainAreaId()
	{
		String mainAreaId = null;
		Cursor cursor
			= database.query(
				"areas",
				null,
				"mainarea = ?",
				new String[] { "1" },
				null,
				null,
				null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				mainAreaId
					= cursor.getString(
						cursor.getColumnIndex( "area_weather_id" ) );
			}
			cursor.close();
		}
		return mainAreaId;
	}

	/**
	 * Same lookup as getMainAreaId but returns the name column; the same last-row-wins rule
	 * applies when more than one area is flagged, and null means no main area.
	 */
	public String getMainAreaName()
	{
		String mainAreaName = null;
		Cursor cursor
			= database.query(
				"areas",
				null,
				"mainarea = ?",
				new String[] { "1" },
				null,
				null,
				null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				mainAreaName
					= cursor.getString(
						cursor.getColumnIndex( "name" ) );
			}
			cursor.close();
		}
		return mainAreaName;
	}

	/**
	 * Lists the name of every areas row with no ordering clause, so the order is whatever SQLite
	 * returns; an empty table gives an empty list, never null.
	 */
	public ArrayList<String> getAreaNames()
	{
		ArrayList<String> areaNames = new ArrayList<String>();

		Cursor cursor = database.query( "areas", null, null, null, null, null, null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				areaNames
					.add(
						cursor.getString(
							cursor.getColumnIndex( "name" ) ) );
			}
			cursor.close();
		}

		return areaNames;
	}

	/**
	 * Lists every area id with the same unordered full-table query; getTemperatures walks this
	 * list to build its result.
	 */
	public ArrayList<String> getAreaIds()
	{
		ArrayList<String> areaIds = new ArrayList<String>();

		Cursor cursor = database.query( "areas", null, null, null, null, null, null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				areaIds.add(
					cursor.getString(
						cursor.getColumnIndex( "area_weather_id" ) ) );
			}
			cursor.close();
		}

		return areaIds;
	}

	/**
	 * Removes only the areas row; the cached weather rows for the id stay until their own delete
	 * methods run, as deleteAllForArea does.
	 */
	public void deleteArea(String areaWeatherId)
	{
		database.beginTransaction();
		try
		{
			database.delete(
				"areas",
				"area_weather_id = ?",
				new String[] { areaWeatherId } );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * Stores the cache flag for one area; isCached treats only the value 1 as cached, so 0 or any
	 * other number reads back as false. Updating an unknown id changes no rows and raises no
	 * error.
	 */
	public void setCacheFlag(String areaWeatherId, int flag)
	{
		database.beginTransaction();
		try
		{
			ContentValues values = new ContentValues();
			values.put( "cache", flag );
			database
				.update(
					"areas",
					values,
					"area_weather_id = ?",
					new String[] { areaWeatherId } );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}
	
	/**
	 * Stores the alarm flag read back by isAlarmed, where only 1 counts as set.
	 */
	public void setAlarmFlag(String areaWeatherId, int flag)
	{
		database.beginTransaction();
		try
		{
			ContentValues values = new ContentValues();
			values.put( "alarm", flag );
			database
				.update(
					"areas",
					values,
					"area_weather_id = ?",
					new String[] { areaWeatherId } );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}	
	
	/**
	 * Stores the aqi flag read back by isAqiFlagged, where only 1 counts as set.
	 */
	public void setAqiFlag(String areaWeatherId, int flag)
	{
		database.beginTransaction();
		try
		{
			ContentValues values = new ContentValues();
			values.put( "aqi", flag );
			database
				.update(
					"areas",
					values,
					"area_weather_id = ?",
					new String[] { areaWeatherId } );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * Saves the update time as text in the areas row. No row is created, so the area must already
	 * exist through saveArea or the value is silently dropped.
	 */
	public void setLastUpdateTime(String areaWeatherId, String updatetime)
	{
		database.beginTransaction();
		try
		{
			ContentValues values = new ContentValues();
			values.put( "lastupdatetime", updatetime );
			database
				.update(
					"areas",
					values,
					"area_weather_id = ?",
					new String[] { areaWeatherId } );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * Returns the stored update time for the area, or the string "0" when no areas row matches the
	 * id.
	 */
	public String getLastUpdateTime(String areaWeatherId)
	{
		String updatetime = "0";
		Cursor cursor
			= database.query(
				"areas",
				null,
				"area_weather_id = ?",
				new String[] { areaWeatherId },
				null,
				null,
				null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				updatetime
					= cursor
						.getString(
							cursor
								.getColumnIndex(
									"lastupdatetime" ) );
			}
			cursor.close();
		}
		return updatetime;
	}

	/**
	 * True if any matching areas row has cache equal to 1. Cache 0 or 2, or no row at all, gives
	 * false.
	 */
	public boolean isCached(String areaWeatherId)
	{
		boolean ret = false;
		Cursor cursor
			= database
				.query(
					"areas",
					null,
					"area_weather_id = ?",
					new String[] { areaWeatherId },
					null,
					null,
					null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				int cache
					= cursor.getInt(
						cursor.getColumnIndex( "cache" ) );
				if( cache == 1 )
				{
					ret = true;
				}
			}
			cursor.close();
		}
		return ret;
	}

	/**
	 * Same check as isCached against the alarm column; only 1 yields true.
	 */
	public boolean isAlarmed(String areaWeatherId)
	{
		boolean ret = false;
		Cursor cursor
			= database
				.query(
					"areas",
					null,
					"area_weather_id = ?",
					new String[] { areaWeatherId },
					null,
					null,
					null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				int flag
					= cursor.getInt(
						cursor.getColumnIndex( "alarm" ) );
				if( flag == 1 )
				{
					ret = true;
				}
			}
			cursor.close();
		}
		return ret;
	}

	/**
	 * Same check against the aqi column of the areas table, not the separate aqi table that
	 * saveAqi writes.
	 */
	public boolean isAqiFlagged(String areaWeatherId)
	{
		boolean ret = false;
		Cursor cursor
			= database
				.query(
					"areas",
					null,
					"area_weather_id = ?",
					new String[] { areaWeatherId },
					null,
					null,
					null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				int flag
					= cursor.getInt(
						cursor.getColumnIndex( "aqi" ) );
				if( flag == 1 )
				{
					ret = true;
				}
			}
			cursor.close();
		}
		return ret;
	}
	
	/**
	 * Upsert of the single current-conditions row for an area. hasRealtime decides between update
	 * and insert, so each area keeps at most one realtime row. Every field is copied from the
	 * model as given.
	 */
	public void saveRealtime(
		String areaWeatherId,
		WeatherRealtime weatherRealtime)
	{
		database.beginTransaction();
		try
		{
			ContentValues values = new ContentValues();
			values.put( "area_weather_id", areaWeatherId );
			values
				.put(
					"updatetime",
					weatherRealtime.getUpdatetime() );
			values.put( "wendu", weatherRealtime.getWendu() );
			values.put( "fengli", weatherRealtime.getFengli() );
			values.put( "shidu", weatherRealtime.getShidu() );
			values
				.put(
					"fengxiang",
					weatherRealtime.getFengxiang() );
			values
				.put( "sunrise", weatherRealtime.getSunrise() );
			values.put( "sunset", weatherRealtime.getSunset() );
			values
				.put( "weather", weatherRealtime.getWeather() );
			if( hasRealtime( areaWeatherId ) )
			{
				database
					.update(
						"realtime",
						values,
						"area_weather_id = ?",
						new String[] { areaWeatherId } );
			}
			else
			{
				database.insert( "realtime", null, values );
			}
			database.setTransactionSuccessful();
			Log.d("bingo", "setTransactionSuccessful realTime~~~");
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * Deletes the area's current-conditions row. When called from deleteAllForArea, this
	 * transaction nests inside the outer one.
	 */
	public void deleteRealtime(String areaWeatherId)
	{
		database.beginTransaction();
		try
		{
			database.delete(
				"realtime",
				"area_weather_id = ?",
				new String[] { areaWeatherId } );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * Builds a WeatherRealtime from the area's realtime row, or returns null when there is none.
	 * If duplicate rows existed, each one would overwrite the previous object and the last would
	 * be returned.
	 */
	public WeatherRealtime getRealtime(String areaWeatherId)
	{
		WeatherRealtime weatherRealtime = null;

		Cursor cursor
			= database.query(
				"realtime",
				null,
				"area_weather_id = ?",
				new String[] { areaWeatherId },
				null,
				null,
				null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				String updatetime
					= cursor.getString(
						cursor.getColumnIndex( "updatetime" ) );
				String wendu
					= cursor.getString(
						cursor.getColumnIndex( "wendu" ) );
				String fengli
					= cursor.getString(
						cursor.getColumnIndex( "fengli" ) );
				String shidu
					= cursor.getString(
						cursor.getColumnIndex( "shidu" ) );
				String fengxiang
					= cursor.getString(
						cursor.getColumnIndex( "fengxiang" ) );
				String sunrise
					= cursor.getString(
						cursor.getColumnIndex( "sunrise" ) );
				String sunset
					= cursor.getString(
						cursor.getColumnIndex( "sunset" ) );
				String weather
					= cursor.getString(
						cursor.getColumnIndex( "weather" ) );
				weatherRealtime
					= new WeatherRealtime(
						updatetime,
						wendu,
						fengli,
						shidu,
						fengxiang,
						sunrise,
						sunset,
						weather );
			}
			cursor.close();
		}
		return weatherRealtime;
	}

	/**
	 * True when at least one realtime row exists for the id; saveRealtime uses this to choose
	 * update over insert.
	 */
	public boolean hasRealtime(String areaWeatherId)
	{
		boolean ret = false;

		Cursor cursor
			= database.query(
				"realtime",
				null,
				"area_weather_id = ?",
				new String[] { areaWeatherId },
				null,
				null,
				null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				ret = true;
			}
			cursor.close();
		}
		return ret;
	}

	/**
	 * Produces one temperature string per area, in the order getAreaIds returns them, so the list
	 * lines up index by index with that id list. Areas without a realtime row get "N/A". For
	 * example, with ids [a, b] where only a has a row with wendu "21", the result is ["21",
	 * "N/A"]. Each area costs two queries: hasRealtime, then the wendu lookup.
	 */
	public ArrayList<String> getTemperatures()
	{
		ArrayList<String> temperatures = new ArrayList<String>();
		ArrayList<String> areaIds = getAreaIds();
		for( String areaId : areaIds )
		{
			if( hasRealtime( areaId ) )
			{
				Cursor cursor
					= database.query(
						"realtime",
						new String[] { "wendu" },
						"area_weather_id = ?",
						new String[] { areaId },
						null,
						null,
						null );
				if( cursor != null )
				{
					// Only the first matching row is read; saveRealtime keeps a single row per
					// area.
					if( cursor.moveToNext() )
					{
						String wendu
							= cursor
								.getString(
									cursor
										.getColumnIndex(
											"wendu" ) );
						temperatures.add( wendu );
					}
					cursor.close();
				}
			}
			else
			{
				temperatures.add( "N/A" );
			}
		}

		return temperatures;
	}

	/**
	 * Upsert of the single yesterday row for an area, chosen by hasYesterday; the date is stored
	 * alongside but is not part of the key, so a newer day replaces the older one.
	 */
	public void saveYesterday(String areaWeatherId, WeatherYesterday wy)
	{
		database.beginTransaction();
		try
		{
			ContentValues values = new ContentValues();
			values.put( "area_weather_id", areaWeatherId );
			values.put( "date", wy.getDate() );
			values.put( "tempMin", wy.getTempMin() );
			values.put( "tempMax", wy.getTempMax() );
			values.put( "weatherStart", wy.getWeatherStart() );
			values.put( "weatherEnd", wy.getWeatherEnd() );
			if( hasYesterday( areaWeatherId ) )
			{
				database
					.update(
						"yesterday",
						values,
						"area_weather_id = ?",
						new String[] { areaWeatherId } );
			}
			else
			{
				database.insert( "yesterday", null, values );
			}
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * True when the area has any yesterday row.
	 */
	public boolean hasYesterday(String areaWeatherId)
	{
		boolean ret = false;
		Cursor cursor
			= database
				.query(
					"yesterday",
					null,
					"area_weather_id = ?",
					new String[] { areaWeatherId },
					null,
					null,
					null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				ret = true;
			}
			cursor.close();
		}
		return ret;
	}

	/**
	 * Removes the area's yesterday row inside its own transaction.
	 */
	public void deleteYesterday(String areaWeatherId)
	{
		database.beginTransaction();
		try
		{
			database.delete(
				"yesterday",
				"area_weather_id = ?",
				new String[] { areaWeatherId } );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * Never returns null: when no row exists, the caller gets the freshly constructed
	 * WeatherYesterday with no setters applied. With several rows, each row's values overwrite the
	 * previous ones on the same object.
	 */
	public WeatherYesterday getYesterday(String areaWeatherId)
	{
		WeatherYesterday wy = new WeatherYesterday();
		Cursor cursor
			= database.query(
				"yesterday",
				null,
				"area_weather_id = ?",
				new String[] { areaWeatherId },
				null,
				null,
				null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				wy
					.setDate(
						cursor.getString(
							cursor.getColumnIndex( "date" ) ) );
				wy.setTempMin(
					cursor
						.getString(
							cursor.getColumnIndex( "tempMin" ) ) );
				wy.setTempMax(
					cursor
						.getString(
							cursor.getColumnIndex( "tempMax" ) ) );
				wy.setWeatherStart(
					cursor
						.getString(
							cursor
								.getColumnIndex(
									"weatherStart" ) ) );
				wy.setWeatherEnd(
					cursor
						.getString(
							cursor
								.getColumnIndex( "weatherEnd" ) ) );
			}
			cursor.close();
		}
		return wy;
	}

	/**
	 * Upsert keyed by the pair of area id and date_id, so each area holds one row per forecast
	 * day. Saving the same dateId twice replaces that day's row; a new dateId adds a row. Old day
	 * ids are never pruned here, only by deleteForecast.
	 */
	public void saveForecast(String areaWeatherId, WeatherForecast wf)
	{
		database.beginTransaction();
		try
		{
			ContentValues values = new ContentValues();
			values.put( "area_weather_id", areaWeatherId );
			values.put( "date_id", wf.getDateId() );
			values.put( "week", wf.getWeek() );
			values.put( "weatherStart", wf.getWeatherStart() );
			values.put( "weatherEnd", wf.getWeatherEnd() );
			values.put( "tempMin", wf.getTempMin() );
			values.put( "tempMax", wf.getTempMax() );
			values.put( "fx", wf.getFx() );
			values.put( "fl", wf.getFl() );
			if( hasForecast( areaWeatherId, wf.getDateId() ) )
			{
				database
					.update(
						"forecast",
						values,
						"area_weather_id = ? and date_id = ?",
						new String[] {
								areaWeatherId,
								String.valueOf( wf.getDateId() ) } );
			}
			else
			{
				database.insert( "forecast", null, values );
			}
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * True when a forecast row exists for this exact area and day id.
	 */
	public boolean hasForecast(String areaWeatherId, int dateId)
	{
		boolean ret = false;
		Cursor cursor
			= database
				.query(
					"forecast",
					null,
					"area_weather_id = ? and date_id = ?",
					new String[] { areaWeatherId, String.valueOf( dateId ) },
					null,
					null,
					null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				ret = true;
			}
			cursor.close();
		}
		return ret;
	}

	/**
	 * Deletes every forecast day for the area at once.
	 */
	public void deleteForecast(String areaWeatherId)
	{
		database.beginTransaction();
		try
		{
			database.delete(
				"forecast",
				"area_weather_id = ?",
				new String[] { areaWeatherId } );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * Returns all forecast days for the area, sorted ascending by date_id through the orderBy
	 * argument. For stored ids 3, 1, 2 the list comes back as 1, 2, 3. An area with no rows yields
	 * an empty list.
	 */
	public ArrayList<WeatherForecast> getForecasts(String areaWeatherId)
	{
		ArrayList<WeatherForecast> forecasts = new ArrayList<WeatherForecast>();

		Cursor cursor
			= database.query(
				"forecast",
				null,
				"area_weather_id = ?",
				new String[] { areaWeatherId },
				null,
				null,
				"date_id" );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				int dateId
					= cursor.getInt(
						cursor.getColumnIndex( "date_id" ) );
				String week
					= cursor.getString(
						cursor.getColumnIndex( "week" ) );
				String weatherStart
					= cursor
						.getString(
							cursor
								.getColumnIndex(
									"weatherStart" ) );
				String weatherEnd
					= cursor
						.getString(
							cursor
								.getColumnIndex(
									"weatherEnd" ) );
				String tempMin
					= cursor.getString(
						cursor.getColumnIndex( "tempMin" ) );
				String tempMax
					= cursor.getString(
						cursor.getColumnIndex( "tempMax" ) );
				String fx
					= cursor.getString(
						cursor.getColumnIndex( "fx" ) );
				String fl
					= cursor.getString(
						cursor.getColumnIndex( "fl" ) );

				forecasts
					.add(
						new WeatherForecast(
							dateId,
							week,
							weatherStart,
							weatherEnd,
							tempMin,
							tempMax,
							fx,
							fl ) );
			}
			cursor.close();
		}

		return forecasts;
	}

	/**
	 * Upsert keyed by area id plus index name. The name_id and value are rewritten on update, so
	 * re-saving the same name changes its ordering position as well as its value.
	 */
	public void saveLifeIndex(String areaWeatherId, WeatherIndex wi)
	{
		database.beginTransaction();
		try
		{
			ContentValues values = new ContentValues();
			values.put( "area_weather_id", areaWeatherId );
			values.put( "name", wi.getName() );
			values.put( "name_id", wi.getNameId() );
			values.put( "value", wi.getValue() );
			if( hasLifeIndex( areaWeatherId, wi.getName() ) )
			{
				database
					.update(
						"zhishu",
						values,
						"area_weather_id = ? and name = ?",
						new String[] { areaWeatherId, wi.getName() } );
			}
			else
			{
				database.insert( "zhishu", null, values );
			}
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * True when this area already has a life index with this exact name.
	 */
	public boolean hasLifeIndex(String areaWeatherId, String name)
	{
		boolean ret = false;
		Cursor cursor
			= database
				.query(
					"zhishu",
					null,
					"area_weather_id = ? and name = ?",
					new String[] { areaWeatherId, name },
					null,
					null,
					null );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				ret = true;
			}
			cursor.close();
		}
		return ret;
	}

	/**
	 * Removes every life index row for the area.
	 */
	public void deleteLifeIndexes(String areaWeatherId)
	{
		database.beginTransaction();
		try
		{
			database.delete(
				"zhishu",
				"area_weather_id = ?",
				new String[] { areaWeatherId } );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * Loads the area's life indexes sorted ascending by name_id. Each one is also written to the
	 * debug log as it is built.
	 */
	public ArrayList<WeatherIndex> getLifeIndexes(String areaWeatherId)
	{
		ArrayList<WeatherIndex> lifeIndexes = new ArrayList<WeatherIndex>();

		Cursor cursor
			= database.query(
				"zhishu",
				null,
				"area_weather_id = ?",
				new String[] { areaWeatherId },
				null,
				null,
				"name_id" );
		if( cursor != null )
		{
			while( cursor.moveToNext() )
			{
				String name
					= cursor.getString(
						cursor.getColumnIndex( "name" ) );
				int nameId
					= cursor.getInt(
						cursor.getColumnIndex( "name_id" ) );
				String value
					= cursor.getString(
						cursor.getColumnIndex( "value" ) );
				WeatherIndex wi = new WeatherIndex( name, nameId, value );
				Log.d("mytag",wi.toString());
				lifeIndexes.add( wi );
			}
			cursor.close();
		}

		return lifeIndexes;
	}

	/**
	 * Replace-style save: any existing alarm rows for the area are deleted first and one new row
	 * is inserted. The delete opens a transaction nested inside this one, so the delete and the
	 * insert commit or roll back together, and the area ends with exactly one alarm row.
	 */
	public void saveAlarm(String areaWeatherId, WeatherAlarm alarm)		//缓存预警数据
	{
		database.beginTransaction();
		try
		{
			ContentValues values = new ContentValues();
			values.put( "area_weather_id", areaWeatherId );
			values.put( "cityName", alarm.getCityName() );
			values.put( "alarmType", alarm.getAlarmType() );
			values.put( "alarmDegree", alarm.getAlarmDegree() );
			values.put( "alarmText", alarm.getAlarmText() );
			values.put( "alarm_details", alarm.getAlarmDetails() );
			values.put( "time", alarm.getTime() );

			// The hasAlarm check only skips a delete that would match nothing; deleteAlarm on an
			// empty set would also be harmless.
			if( hasAlarm( areaWeatherId ) )
			{
				deleteAlarm( areaWeatherId );
			}
			database.insert( "alarms", null, values );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	public void deleteAlarm(String areaWeatherId)						//删除预警数据
	{
		database.beginTransaction();
		try
		{
			database.delete(
				"alarms",
				"area_weather_id = ?",
				new String[] { areaWeatherId } );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	/**
	 * One moveToNext is enough to know whether any row exists; the cursor is closed right after.
	 */
	public boolean hasAlarm(String areaWeatherId)						//是否有指定区域的预警数据
	{
		boolean hasAlarm = false;

		Cursor cursor
			= database.query(
				"alarms",
				null,
				"area_weather_id = ?",
				new String[] { areaWeatherId },
				null,
				null,
				null );
		if( cursor != null )
		{
			hasAlarm = cursor.moveToNext();
			cursor.close();
		}

		return hasAlarm;
	}

	/**
	 * Returns null when the area has no alarm row; otherwise only the first row is mapped, which
	 * matches saveAlarm keeping a single row.
	 */
	public WeatherAlarm getAlarm(String areaWeatherId)					//取得指定区域的预警数据
	{
		WeatherAlarm alarm = null;

		Cursor cursor
			= database.query(
				"alarms",
				null,
				"area_weather_id = ?",
				new String[] { areaWeatherId },
				null,
				null,
				null );
		if( cursor != null )
		{
			if( cursor.moveToNext() )
			{
				alarm = new WeatherAlarm();
				String cityName
					= cursor.getString(
						cursor.getColumnIndex( "cityName" ) );
				alarm.setCityName( cityName );
				String alarmType
					= cursor.getString(
						cursor.getColumnIndex( "alarmType" ) );
				alarm.setAlarmType( alarmType );
				String alarmDegree
					= cursor.getString(
						cursor.getColumnIndex( "alarmDegree" ) );
				alarm.setAlarmDegree( alarmDegree );
				String alarmText
					= cursor.getString(
						cursor.getColumnIndex( "alarmText" ) );
				alarm.setAlarmText( alarmText );
				String alarmDetails
					= cursor
						.getString(
							cursor
								.getColumnIndex( "alarm_details" ) );
				alarm.setAlarmDetails( alarmDetails );
				String time
					= cursor.getString(
						cursor.getColumnIndex( "time" ) );
				alarm.setTime( time );
			}
			cursor.close();
		}
		return alarm;
	}

	/**
	 * Builds a one-line label from the first alarm row by joining type, degree and the fixed
	 * suffix 预警 with no separators. For type X and degree Y the result is "XY预警". Returns null
	 * when the area has no alarm.
	 */
	public String getAlarmSummary(String areaWeatherId)
	{
		String summary = null;

		Cursor cursor
			= database.query(
				"alarms",
				new String[] {
						"alarmType", "alarmDegree" },
				"area_weather_id = ?",
				new String[] { areaWeatherId },
				null,
				null,
				null );
		if( cursor != null )
		{
			if( cursor.moveToNext() )
			{
				String alarmType
					= cursor.getString(
						cursor.getColumnIndex( "alarmType" ) );
				String alarmDegree
					= cursor.getString(
						cursor.getColumnIndex( "alarmDegree" ) );
				summary = alarmType + alarmDegree + "预警";
			}
			cursor.close();
		}

		return summary;
	}

	/**
	 * Upsert of the single AQI row per area, chosen by hasAqi; all eight fields are rewritten on
	 * update.
	 */
	public void saveAqi(String areaWeatherId, WeatherAqi aqi){			//缓存AQI数据
		database.beginTransaction();
		try
		{
			ContentValues values = new ContentValues();
			values.put( "area_weather_id", areaWeatherId );
			values.put( "aqi", aqi.getAqi() );
			values.put( "pm25", aqi.getPm25() );
			values.put( "pm10", aqi.getPm10() );
			values.put( "time", aqi.getTime() );
			values.put( "so2", aqi.getSo2() );
			values.put( "no2", aqi.getNo2() );
			values.put( "src", aqi.getSrc() );
			values.put( "quality", aqi.getQuality() );

			if( hasAqi( areaWeatherId ) )
			{				
				database
					.update(
						"aqi",
						values,
						"area_weather_id = ?",
						new String[] { areaWeatherId } );
			}
			else
			{
				database.insert( "aqi", null, values );
			}
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}
	
	
	/**
	 * True when the aqi table holds at least one row for the id. This is separate from
	 * isAqiFlagged, which reads the flag column in areas.
	 */
	public boolean hasAqi(String areaWeatherId)							//是否有指定区域的AQI数据
	{
		boolean hasAqi = false;

		Cursor cursor
			= database.query(
				"aqi",
				null,
				"area_weather_id = ?",
				new String[] { areaWeatherId },
				null,
				null,
				null );
		if( cursor != null )
		{
			hasAqi = cursor.moveToNext();
			cursor.close();
		}

		return hasAqi;
	}
	
	/**
	 * Returns null when no AQI row exists; otherwise it maps the first row's eight text columns
	 * onto a new WeatherAqi.
	 */
	public WeatherAqi getAqi(String areaWeatherId)						//取得指定区域的AQI数据
	{
		WeatherAqi aqi = null;

		Cursor cursor
			= database.query(
				"aqi",
				null,
				"area_weather_id = ?",
				new String[] { areaWeatherId },
				null,
				null,
				null );
		if( cursor != null )
		{
			if( cursor.moveToNext() )
			{
				aqi = new WeatherAqi();
				String aqiStr
					= cursor.getString(
						cursor.getColumnIndex( "aqi" ) );
				aqi.setAqi( aqiStr );
				String pm25
					= cursor.getString(
						cursor.getColumnIndex( "pm25" ) );
				aqi.setPm25( pm25 );
				String pm10
					= cursor.getString(
						cursor.getColumnIndex( "pm10" ) );
				aqi.setPm10( pm10 );
				String time
				= cursor.getString(
					cursor.getColumnIndex( "time" ) );
				aqi.setTime( time );
				String so2
				= cursor.getString(
					cursor.getColumnIndex( "so2" ) );
				aqi.setSo2( so2 );
				String no2
					= cursor.getString(
						cursor.getColumnIndex( "no2" ) );
				aqi.setNo2( no2 );
				String src
				= cursor.getString(
					cursor.getColumnIndex( "src" ) );
				aqi.setSrc( src );
				String quality
				= cursor.getString(
					cursor.getColumnIndex( "quality" ) );
				aqi.setQuality( quality );
			}
			cursor.close();
		}
		return aqi;
	}
	
	/**
	 * Removes the area's AQI row. deleteAllForArea calls it last, after the areas row itself has
	 * already been deleted in the same outer transaction.
	 */
	public void deleteAqi(String areaWeatherId)							//删除指定区域的AQI数据
	{
		database.beginTransaction();
		try
		{
			database.delete(
				"aqi",
				"area_weather_id = ?",
				new String[] { areaWeatherId } );
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}
}
