package richard.app.jianyueweather.db;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/*
 * 城市数据：cities.txt 每行一个区域 "省,市,区域,区域天气id"，区域名在文件中唯一
 */
public class CityNames
{
	/**
	 * Null until load or the first lookup. Each row is a split line: 0 province, 1 city, 2 area, 3
	 * area weather id.
	 */
	private static ArrayList<String[]>	areas;

	/**
	 * Reads the areas from the given data (the file copy in the app's files dir); without it the
	 * shipped class-path resource is read on first use.
	 */
	public static synchronized void load(InputStream in) throws IOException
	{
		ArrayList<String[]> list = new ArrayList<String[]>();
		BufferedReader reader = new BufferedReader( new InputStreamReader( in, "UTF-8" ) );
		try
		{
			String line;
			while( ( line = reader.readLine() ) != null )
			{
				// There is no trimming or field count check, so a row with fewer than four fields
				// throws in any lookup that reads the missing index.
				list.add( line.split( "," ) );
			}
		}
		finally
		{
			reader.close();
		}
		// Assigned only after the whole file is read, so a read that throws leaves the previous
		// rows in place.
		areas = list;
	}

	// The data file shipped with the app
	public static InputStream openShipped()
	{
		return CityNames.class.getResourceAsStream( "cities.txt" );
	}

	private static synchronized ArrayList<String[]> areas()
	{
		if( areas == null )
		{
			try
			{
				// getResourceAsStream gives null when cities.txt is missing; the reader then
				// throws NullPointerException rather than IOException.
				load( openShipped() );
			}
			catch( IOException e )
			{
				throw new IllegalStateException( e );
			}
		}
		return areas;
	}

	// Names of one column (0 province, 1 city, 2 area) in file order, once each, of the rows whose
	// column keyCol equals key (all rows when key is null).
	private static ArrayList<String> column(int col, int keyCol, String key)
	{
		ArrayList<String> names = new ArrayList<String>();
		for( String[] area : areas() )
		{
			// contains keeps only the first occurrence of each name, so the order follows the
			// file.
			if( ( key == null || area[keyCol].equals( key ) ) && !names.contains( area[col] ) )
			{
				names.add( area[col] );
			}
		}
		return names;
	}

	public static ArrayList<String> getProvinces()
	{
		return column( 0, 0, null );
	}

	public static ArrayList<String> getCities(String province)
	{
		return column( 1, 0, province );
	}

	public static ArrayList<String> getDistricts(String city)
	{
		return column( 2, 1, city );
	}

	public static ArrayList<String> searchCities(String text)
	{
		ArrayList<String> names = new ArrayList<String>();
		for( String[] area : areas() )
		{
			// This is a substring match in file order. An empty text matches every area, and a
			// null text throws.
			if( area[2].contains( text ) )
			{
				names.add( area[2] );
			}
		}
		return names;
	}

	public static String getAreaName(String areaId)
	{
		for( String[] area : areas() )
		{
			// The first match wins; an id that is not in the file gives null.
			if( area[3].equals( areaId ) )
			{
				return area[2];
			}
		}
		return null;
	}

	public static String getCityCode(String name)
	{
		for( String[] area : areas() )
		{
			if( area[2].equals( name ) )
			{
				return area[3];
			}
		}
		return null;
	}
}
