/*
 * Carries one delivery window of an availability schedule as three strings (days, start time and
 * end time) and moves it through a Parcel by writing and reading them in the same fixed order.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * A wrapper class to hold data for {@code InAppMessageAvailabilityOptionDeliveryItem}. Main purpose of this class is to be an access interface.
 */
@NullSafe
public final class InAppMessageAvailabilityOptionDeliveryItem implements Parcelable {

    /**
     * Provides necessary components in order to construct or recreate {@link InAppMessageAvailabilityOptionDeliveryItem} objects from a Parcel.
     */
    public static final Parcelable.Creator<InAppMessageAvailabilityOptionDeliveryItem> CREATOR = new Parcelable.Creator<InAppMessageAvailabilityOptionDeliveryItem>() {
        @Override
        public InAppMessageAvailabilityOptionDeliveryItem createFromParcel(Parcel source) {
            return new InAppMessageAvailabilityOptionDeliveryItem(source);
        }

        @Override
        public InAppMessageAvailabilityOptionDeliveryItem[] newArray(int size) {
            return new InAppMessageAvailabilityOptionDeliveryItem[size];
        }
    };

    /**
     * Reads deliveryDays, startTime and endTime in the order writeToParcel writes them. Because
     * the fields are final, this is the only place in the shown code that assigns them.
     */
    InAppMessageAvailabilityOptionDeliveryItem(Parcel input) {
        deliveryDays = input.readString();
        startTime = input.readString();
        endTime = input.readString();
    }

    /**
     * Kept as the raw JSON string; this class does not parse or validate the days or times.
     */
    @Json(name = "deliveryDays")
    private final String deliveryDays;

    @Json(name = "startTime")
    private final String startTime;

    @Json(name = "endTime")
    private final String endTime;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDeliveryDays() {
        return deliveryDays;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * flags goes unused because all three values are plain strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deliveryDays);
        dest.writeString(startTime);
        dest.writeString(endTime);
    }
}
