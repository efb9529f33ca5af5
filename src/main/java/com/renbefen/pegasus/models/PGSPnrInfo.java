/*
 * Holds the status of one booking record: its sequence, when it was created, which changes are
 * allowed (cancel one flight, cancel the whole record, reissue), whether it is an option or
 * ticketed, and the option deadline with its timezone city. Each field carries a JsonField key,
 * and the class is Parcelable. writeToParcel and the Parcel constructor must stay in step, field
 * for field. Apart from setPnrSequence, values can only be read through getters.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

public final class PGSPnrInfo implements Parcelable {

    /**
     * Android uses this to rebuild instances from a parcel; newArray only allocates an empty array
     * of the requested size.
     */
    public static final Creator<PGSPnrInfo> CREATOR = new Creator<PGSPnrInfo>() {
        @Override
        public PGSPnrInfo createFromParcel(Parcel source) {
            return new PGSPnrInfo(source);
        }

        @Override
        public PGSPnrInfo[] newArray(int size) {
            return new PGSPnrInfo[size];
        }
    };
    /**
     * The date and time values stay as the strings received; this class does no parsing.
     */
    @JsonField("pnr_sequence")
    private String pnrSequence;
    @JsonField("created_date")
    private String createdDate;
    @JsonField("created_time")
    private String createdTime;

    /**
     * These are independent permission flags with getters only; within this class only the Parcel
     * constructor fills them.
     */
    @JsonField("allow_cancel_one_flight")
    private boolean allowCancelOneFlight;

    @JsonField("allow_cancel_pnr")
    private boolean allowCancelPnr;

    @JsonField("allow_reissue")
    private boolean allowReissue;

    /**
     * Checks the reservation is option.
     */
    @JsonField("is_option")
    private boolean option;

    /**
     * Checks the reservation's flight is ticketed.
     */
    @JsonField("is_ticketed")
    private boolean ticketed;

    /**
     * Start of the option time.
     */
    @JsonField("option_date")
    private String optionDate;

    @JsonField("option_time")
    private String optionTime;

    /**
     * Name of the timezone city.
     */
    @JsonField("option_timezone_city_name")
    private String optionTimezoneCityName;

    /**
     * Code of the timezone city.
     */
    @JsonField("option_timezone_city_code")
    private String optionTimezoneCityCode;

    public PGSPnrInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: three strings, five flag bytes,
     * then four option strings. A flag is true only when its byte is 1, which matches the 1 or 0
     * that writeToParcel emits.
     */
    PGSPnrInfo(Parcel in) {
        this.pnrSequence = in.readString();
        this.createdDate = in.readString();
        this.createdTime = in.readString();
        this.allowCancelOneFlight = in.readByte() == 1;
        this.allowCancelPnr = in.readByte() == 1;
        this.allowReissue = in.readByte() == 1;
        this.option = in.readByte() == 1;
        this.ticketed = in.readByte() == 1;
        this.optionDate = in.readString();
        this.optionTime = in.readString();
        this.optionTimezoneCityName = in.readString();
        this.optionTimezoneCityCode = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pnrSequence);
        dest.writeString(this.createdDate);
        dest.writeString(this.createdTime);
        // Each boolean becomes a single byte, 1 for true and 0 for false. A new field must be
        // written and read at the same position on both sides.
        dest.writeByte((byte) (this.allowCancelOneFlight ? 1 : 0));
        dest.writeByte((byte) (this.allowCancelPnr ? 1 : 0));
        dest.writeByte((byte) (this.allowReissue ? 1 : 0));
        dest.writeByte((byte) (this.option ? 1 : 0));
        dest.writeByte((byte) (this.ticketed ? 1 : 0));
        dest.writeString(this.optionDate);
        dest.writeString(this.optionTime);
        dest.writeString(this.optionTimezoneCityName);
        dest.writeString(this.optionTimezoneCityCode);
    }

    public String getPnrSequence() {
        return pnrSequence;
    }

    /**
     * This is the only setter; every other field keeps the value it was filled with.
     */
    public void setPnrSequence(String pnrSequence) {
        this.pnrSequence = pnrSequence;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public boolean isAllowCancelOneFlight() {
        return allowCancelOneFlight;
    }

    public boolean isAllowCancelPnr() {
        return allowCancelPnr;
    }

    public boolean isAllowReissue() {
        return allowReissue;
    }

    public boolean isOption() {
        return option;
    }

    public boolean isTicketed() {
        return ticketed;
    }

    public String getOptionDate() {
        return optionDate;
    }

    public String getOptionTime() {
        return optionTime;
    }

    public String getOptionTimezoneCityName() {
        return optionTimezoneCityName;
    }

    public String getOptionTimezoneCityCode() {
        return optionTimezoneCityCode;
    }
}
