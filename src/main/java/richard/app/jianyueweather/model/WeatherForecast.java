/*
 * An immutable forecast day: all values are set once through the constructor and there are no
 * setters. ResponseSaver builds one per entry of the answer's forecast array, and the fields match
 * the forecast table's columns.
 */
package richard.app.jianyueweather.model;

/**
 * One forecast day of an area; dateId orders the days from 1 (today).
 */
public class WeatherForecast {

    /**
     * Nothing here checks the value: ResponseSaver passes 1 and up, and the city manager tests
     * pass 0.
     */
    private int dateId;
    private String week;
    private String weatherStart;
    private String weatherEnd;
    private String tempMin;
    private String tempMax;
    private String fx;
    private String fl;

    public WeatherForecast(int dateId, String week, String weatherStart, String weatherEnd, String tempMin, String tempMax, String fx, String fl) {
        this.dateId = dateId;
        this.week = week;
        this.weatherStart = weatherStart;
        this.weatherEnd = weatherEnd;
        this.tempMin = tempMin;
        this.tempMax = tempMax;
        this.fx = fx;
        this.fl = fl;
    }

    public int getDateId() {
        return dateId;
    }

    public String getWeek() {
        return week;
    }

    public String getWeatherStart() {
        return weatherStart;
    }

    public String getWeatherEnd() {
        return weatherEnd;
    }

    public String getTempMin() {
        return tempMin;
    }

    public String getTempMax() {
        return tempMax;
    }

    public String getFx() {
        return fx;
    }

    public String getFl() {
        return fl;
    }
}
