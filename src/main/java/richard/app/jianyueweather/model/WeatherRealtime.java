/*
 * An immutable record of an area's current weather, set once through the constructor.
 * ResponseSaver builds it from the answer's realtime object, whose key names these fields copy one
 * for one, and they also match the realtime table's columns.
 */
package richard.app.jianyueweather.model;

/**
 * The current weather of an area: publish time, temperature, wind, humidity, sun times and weather.
 */
public class WeatherRealtime {

    private String updatetime;
    private String wendu;
    private String fengli;
    private String shidu;
    private String fengxiang;
    private String sunrise;
    private String sunset;
    private String weather;

    /**
     * The argument order must match the field order. Every argument is a String, so the compiler
     * cannot catch two swapped values.
     */
    public WeatherRealtime(String updatetime, String wendu, String fengli, String shidu, String fengxiang, String sunrise, String sunset, String weather) {
        this.updatetime = updatetime;
        this.wendu = wendu;
        this.fengli = fengli;
        this.shidu = shidu;
        this.fengxiang = fengxiang;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.weather = weather;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getWendu() {
        return wendu;
    }

    public String getFengli() {
        return fengli;
    }

    public String getShidu() {
        return shidu;
    }

    public String getFengxiang() {
        return fengxiang;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public String getWeather() {
        return weather;
    }
}
