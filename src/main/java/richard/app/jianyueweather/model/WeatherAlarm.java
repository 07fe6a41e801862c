/*
 * A mutable holder for one area's weather alarm, filled field by field through setters, so any
 * field it is not given stays null. ResponseSaver fills all six from the answer's alarm object,
 * and the alarms table has a column for each.
 */
package richard.app.jianyueweather.model;

/**
 * The weather alarm of an area.
 */
public class WeatherAlarm {

    private String cityName;
    private String alarmType;
    private String alarmDegree;
    private String alarmText;
    /**
     * Filled from the answer's alarm_details key and kept in the alarm_details column, unlike the
     * camel-case names of the other fields.
     */
    private String alarmDetails;
    private String time;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmDegree() {
        return alarmDegree;
    }

    public void setAlarmDegree(String alarmDegree) {
        this.alarmDegree = alarmDegree;
    }

    public String getAlarmText() {
        return alarmText;
    }

    public void setAlarmText(String alarmText) {
        this.alarmText = alarmText;
    }

    public String getAlarmDetails() {
        return alarmDetails;
    }

    public void setAlarmDetails(String alarmDetails) {
        this.alarmDetails = alarmDetails;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
