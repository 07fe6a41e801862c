/*
 * A mutable holder for one area's air quality, every value kept as text just as the answer's aqi
 * object gives it. ResponseSaver fills all eight fields, while a record built by hand, as in the
 * city manager tests, may leave them all null.
 */
package richard.app.jianyueweather.model;

/**
 * The air quality of an area.
 */
public class WeatherAqi {

    /**
     * Kept as text even though it is a number; any reader that needs the numeric value has to
     * parse it, and it is only guaranteed to parse if the server sent digits.
     */
    private String aqi;
    private String pm25;
    private String pm10;
    private String time;
    private String so2;
    private String no2;
    private String src;
    private String quality;

    public String getAqi() {
        return aqi;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getPm10() {
        return pm10;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSo2() {
        return so2;
    }

    public void setSo2(String so2) {
        this.so2 = so2;
    }

    public String getNo2() {
        return no2;
    }

    public void setNo2(String no2) {
        this.no2 = no2;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }
}
