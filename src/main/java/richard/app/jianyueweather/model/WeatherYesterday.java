/*
 * A mutable holder for one area's weather of the previous day, filled through setters. Unlike
 * WeatherRealtime it can exist with every field null, and the city manager tests store one that
 * way.
 */
package richard.app.jianyueweather.model;

/**
 * Yesterday's weather of an area.
 */
public class WeatherYesterday {

    private String date;
    private String tempMin;
    private String tempMax;
    private String weatherStart;
    private String weatherEnd;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTempMin() {
        return tempMin;
    }

    public void setTempMin(String tempMin) {
        this.tempMin = tempMin;
    }

    public String getTempMax() {
        return tempMax;
    }

    public void setTempMax(String tempMax) {
        this.tempMax = tempMax;
    }

    public String getWeatherStart() {
        return weatherStart;
    }

    public void setWeatherStart(String weatherStart) {
        this.weatherStart = weatherStart;
    }

    public String getWeatherEnd() {
        return weatherEnd;
    }

    public void setWeatherEnd(String weatherEnd) {
        this.weatherEnd = weatherEnd;
    }
}
