/*
 * Describes one option entry: a fare with its currency, a date and time, durations in hours and
 * days, a rule sequence, and a time-zone city name and code. Instances are rebuilt from an Android
 * Parcel through CREATOR, and writeToParcel writes the nine fields in exactly the order the Parcel
 * constructor reads them; getters expose every value, and there are no setters.
 */
package com.renbefen.pegasus.models.optionalsell;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ov;

public class PGSOptionInfo implements Parcelable {
    @ov(a = "fare")
	private double fare;
    @ov(a = "currency")
	private String currency;
    @ov(a = "date")
	private String date;
    @ov(a = "time")
	private String time;
    @ov(a = "duration_hour")
	private int durationHour;
    @ov(a = "duration_day")
	private int durationDay;
    @ov(a = "rule_sequence")
	private int ruleSequence;
    @ov(a = "time_zone_city_name")
	private String timeZoneCityName;
    @ov(a = "time_zone_city_code")
	private String timeZoneCityCode;

    /**
     * Reads a double, three strings, three ints and two strings, matching writeToParcel;
     * reordering or adding a field on one side only shifts every later read into the wrong field.
     */
    protected PGSOptionInfo(Parcel in) {
        fare = in.readDouble();
        currency = in.readString();
        date = in.readString();
        time = in.readString();
        durationHour = in.readInt();
        durationDay = in.readInt();
        ruleSequence = in.readInt();
        timeZoneCityName = in.readString();
        timeZoneCityCode = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<PGSOptionInfo> CREATOR = new Parcelable.Creator<PGSOptionInfo>() {
        @Override
        public PGSOptionInfo createFromParcel(Parcel in) {
            return new PGSOptionInfo(in);
        }

        @Override
        public PGSOptionInfo[] newArray(int size) {
            return new PGSOptionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor; flags are ignored because no field is itself
     * a Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(fare);
        dest.writeString(currency);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeInt(durationHour);
        dest.writeInt(durationDay);
        dest.writeInt(ruleSequence);
        dest.writeString(timeZoneCityName);
        dest.writeString(timeZoneCityCode);
    }

    public double getFare() {
        return fare;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public int getDurationHour() {
        return durationHour;
    }

    public int getDurationDay() {
        return durationDay;
    }

    public int getRuleSequence() {
        return ruleSequence;
    }

    public String getTimeZoneCityName() {
        return timeZoneCityName;
    }

    public String getTimeZoneCityCode() {
        return timeZoneCityCode;
    }
}
