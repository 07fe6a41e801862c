package richard.app.jianyueweather.db;

import java.util.ArrayList;

// SKELETON: replaced by the real lookup.
public class CityNames {
    public static ArrayList<String> getProvinces() { return new ArrayList<String>(); }
    public static ArrayList<String> getCities(String province) { return new ArrayList<String>(); }
    public static ArrayList<String> getDistricts(String city) { return new ArrayList<String>(); }
    public static ArrayList<String> searchCities(String text) { return new ArrayList<String>(); }
    public static String getAreaName(String areaId) { return null; }
    public static String getCityCode(String name) { return null; }
}
