package entity;

import java.io.Serializable;

/**
 * One weather forecast entry for the conference place (Weather table of the session store):
 * daily or hourly, by type.
 */
public final class Weather implements Serializable {
    public int id;
    /**
     * Time of the forecast, epoch seconds.
     */
    public int date;
    public int type;
    public String status;
    public int version;
    public int lastUpdate;
    /**
     * Condition code; day and night variants end in 11 and 12.
     */
    public int weather;
    public String temperatureMorning;
    public String temperatureDay;
    public String temperatureEvening;
    public String temperatureNight;
    public String pressure;
    public int humidity;
    /**
     * Cloud cover in percent.
     */
    public int clouds;
    public String precipitation;
    public int precipitationMode;
    public String windSpeed;
    public String windDirection;
    public String windDirectionDegrees;
    /**
     * Sunrise and sunset, epoch seconds.
     */
    public int sunRise;
    public int sunSet;
    /**
     * Text of the condition; not sent by the sync.
     */
    public String description;
    /*
     * The same values under the names the forecast lists read: time = date (epoch seconds),
     * temperature = temperatureDay, cloudiness = clouds.
     */
    public int time;
    public String temperature;
    public int cloudiness;
    /*
     * The same values under the names the weather icon reads: conditionId = weather (the condition
     * code), sunrise = sunRise, sunset = sunSet.
     */
    public int conditionId;
    public int sunrise;
    public int sunset;
    /** The forecast's kind (type; 0 the current conditions) and its time (date, epoch seconds). */
    public int slot;
    public int dateTime;

    /**
     * Copies the stored values into the fields the forecast lists read under other names; called
     * once the forecast is read.
     */
    public final void fillListFields() {
        this.time = this.date;
        this.temperature = this.temperatureDay;
        this.cloudiness = this.clouds;
        this.conditionId = this.weather;
        this.sunrise = this.sunRise;
        this.sunset = this.sunSet;
        this.slot = this.type;
        this.dateTime = this.date;
    }

    /**
     * The kind of the entry (type), as the forecast screens read it: 0 is the current conditions.
     */
    public final int getSlot() {
        return type;
    }

    /** The time of the forecast in epoch seconds (date), as the forecast screens read it. */
    public final int getDateTime() {
        return date;
    }

    public final int getTimestamp() {
        return date;
    }
}
