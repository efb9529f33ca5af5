package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * A wrapper class to hold data for {@code InAppMessageSchedule}. Main purpose of this class is to be an access interface.
 */
@NullSafe
public final class InAppMessageSchedule implements Parcelable {

    /**
     * Default constructor of inapp messaging schedule configuration.
     *
     * @param endDate                     end date of the campaign.
     * @param maxSendCount                maximum amount of times one user can receive that message.
     * @param minWaitDuration             minimum amount of time to wait between.
     * @param maxSendPeriod               time period for temporal frequency capping (max send count per time period and unit)
     * @param maxSendPeriodUnit           time unit of temporal frequency capping.
     * @param availabilityOption          the flag indicates that do we display this message all time or just for the defined time period.
     * @param availabilityOptionDetails   availability details settings.
     */
    public InAppMessageSchedule(
            String endDate,
            Integer maxSendCount,
            Long minWaitDuration,
            Integer maxSendPeriod,
            String maxSendPeriodUnit,
            String availabilityOption,
            InAppMessageAvailabilityOptionDetails availabilityOptionDetails
    ) {
        // Every argument is stored as given, with no defaults or checks. Boxed types let each cap
        // be null, which is distinct from zero.
        this.endDate = endDate;
        this.maxSendCount = maxSendCount;
        this.minWaitDuration = minWaitDuration;
        this.maxSendPeriod = maxSendPeriod;
        this.maxSendPeriodUnit = maxSendPeriodUnit;
        this.availabilityOption = availabilityOption;
        this.availabilityOptionDetails = availabilityOptionDetails;
    }

    /**
     * Provides necessary components in order to construct or recreate {@link InAppMessageSchedule} objects from a Parcel.
     */
    public static final Parcelable.Creator<InAppMessageSchedule> CREATOR = new InAppMessageScheduleCreator();

    /**
     * Reads exactly what writeToParcel writes, in the same order. The two methods must change together.
     */
    public InAppMessageSchedule(Parcel parcelSource) {
        endDate = parcelSource.readString();
        maxSendCount = (Integer) parcelSource.readValue(Integer.class.getClassLoader());
        minWaitDuration = (Long) parcelSource.readValue(Long.class.getClassLoader());
        maxSendPeriod = (Integer) parcelSource.readValue(Integer.class.getClassLoader());
        maxSendPeriodUnit = parcelSource.readString();
        availabilityOption = parcelSource.readString();
        availabilityOptionDetails = (InAppMessageAvailabilityOptionDetails) parcelSource.readValue(
                InAppMessageAvailabilityOptionDetails.class.getClassLoader());
    }

    /**
     * The payload key is "end".
     */
    @Json(name = "end")
    private String endDate;

    /**
     * With maxSendPeriod and maxSendPeriodUnit this forms a per-period cap. For example, count 3
     * with period 2 allows at most 3 sends per 2 units of maxSendPeriodUnit.
     */
    @Json(name = "maxSendCount")
    private Integer maxSendCount;

    @Json(name = "minWaitDuration")
    private Long minWaitDuration;

    @Json(name = "maxSendPeriod")
    private Integer maxSendPeriod;

    @Json(name = "maxSendPeriodUnit")
    private String maxSendPeriodUnit;

    /**
     * Selects between all-time display and a defined window. availabilityOptionDetails holds the
     * window and may be null.
     */
    @Json(name = "availabilityOption")
    private String availabilityOption;

    @Json(name = "availabilityOptionDetails")
    private InAppMessageAvailabilityOptionDetails availabilityOptionDetails;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvailabilityOption() {
        return availabilityOption;
    }

    public InAppMessageAvailabilityOptionDetails getAvailabilityOptionDetails() {
        return availabilityOptionDetails;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getMaxSendCount() {
        return maxSendCount;
    }

    public Long getMinWaitDuration() {
        return minWaitDuration;
    }

    /**
     * Exposes maxSendPeriod under a different name. The boxed value is unboxed to int here.
     */
    public int getTimePeriod() {
        return maxSendPeriod;
    }

    /**
     * Exposes maxSendPeriodUnit as a raw string.
     */
    public String getTimeUnit() {
        return maxSendPeriodUnit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endDate);
        dest.writeValue(maxSendCount);
        dest.writeValue(minWaitDuration);
        dest.writeValue(maxSendPeriod);
        dest.writeString(maxSendPeriodUnit);
        dest.writeString(availabilityOption);
        dest.writeValue(availabilityOptionDetails);
    }
}
