/*
 * Groups a timezone string with the list of delivery windows that make up an availability
 * schedule, and parcels both, the list element by element through the delivery item's own CREATOR.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

import java.util.List;

/**
 * A wrapper class to hold data for {@code InAppMessageAvailabilityOptionDetails}. Main purpose of this class is to be an access interface.
 */
@NullSafe
public final class InAppMessageAvailabilityOptionDetails implements Parcelable {

    /**
     * Provides necessary components in order to construct or recreate {@link InAppMessageAvailabilityOptionDetails} objects from a Parcel.
     */
    public static final Parcelable.Creator<InAppMessageAvailabilityOptionDetails> CREATOR = new Parcelable.Creator<InAppMessageAvailabilityOptionDetails>() {
        @Override
        public InAppMessageAvailabilityOptionDetails createFromParcel(Parcel source) {
            return new InAppMessageAvailabilityOptionDetails(source);
        }

        @Override
        public InAppMessageAvailabilityOptionDetails[] newArray(int size) {
            return new InAppMessageAvailabilityOptionDetails[size];
        }
    };

    InAppMessageAvailabilityOptionDetails(Parcel input) {
        timezone = input.readString();
        // createTypedArrayList rebuilds each element with the item CREATOR. If writeToParcel
        // stored a null list, this yields null rather than an empty list.
        deliverySchedule = input.createTypedArrayList(InAppMessageAvailabilityOptionDeliveryItem.CREATOR);
    }

    @Json(name = "timezone")
    private final String timezone;

    @Json(name = "deliverySchedule")
    private final List<InAppMessageAvailabilityOptionDeliveryItem> deliverySchedule;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself, so callers share this instance.
     */
    public List<InAppMessageAvailabilityOptionDeliveryItem> getDeliverySchedule() {
        return deliverySchedule;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timezone);
        // writeTypedList records the size, or a null marker, before the items;
        // createTypedArrayList relies on this when reading back.
        dest.writeTypedList(deliverySchedule);
    }
}
