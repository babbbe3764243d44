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
}
