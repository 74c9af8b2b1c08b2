/*
 * Holds one weekday's schedule entry, read from JSON as a weekday number, a working-time object
 * and a break-time value. It is Serializable so it can be passed as a whole. Its getters and
 * setters are written out by hand.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScheduleWeekdays implements Serializable{

    @JsonProperty(value="weekday")
    public int weekday;

    @JsonProperty(value="workTime")
    public WorkTime workTime;

    /**
     * Kept as Object, so it holds whatever Jackson builds for the JSON value, such as a map for a
     * JSON object. It stays null when the key is absent.
     */
    @JsonProperty(value="breakTime")
    public Object breakTime;

    /**
     * Sets all three fields directly without checks, so null workTime or breakTime values are kept
     * as given.
     */
    public ScheduleWeekdays(int weekday,
    WorkTime workTime,
    Object breakTime){
        this.weekday=weekday;
        this.workTime=workTime;
        this.breakTime=breakTime;
    }

    public ScheduleWeekdays(){

    }

    public int getWeekday() {
        return weekday;
    }

    public WorkTime getWorkTime() {
        return workTime;
    }

    public Object getBreakTime() {
        return breakTime;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public void setWorkTime(WorkTime workTime) {
        this.workTime = workTime;
    }

    public void setBreakTime(Object breakTime) {
        this.breakTime = breakTime;
    }

}
