/*
 * Describes what fires an in-app message: an event name, a delay, a display frequency, a priority
 * with its label, and two lists of InAppMessageCondition entries, one for attributes and one for
 * the device. Values come from JSON and pass through a Parcel. The Parcel constructor reads
 * exactly the sequence writeToParcel writes, and it rebuilds both condition lists with
 * InAppMessageCondition.CREATOR.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

import java.util.List;

/**
 * A wrapper class to hold data for {@code InAppMessageTrigger}. Main purpose of this class is to be an access interface.
 */
@NullSafe
public final class InAppMessageTrigger implements Parcelable {

    /**
     * Provides necessary components in order to construct or recreate {@link InAppMessageTrigger} objects from a Parcel.
     */
    public static final Parcelable.Creator<InAppMessageTrigger> CREATOR = new Parcelable.Creator<InAppMessageTrigger>() {
        @Override
        public InAppMessageTrigger createFromParcel(Parcel source) {
            return new InAppMessageTrigger(source);
        }

        @Override
        public InAppMessageTrigger[] newArray(int size) {
            return new InAppMessageTrigger[size];
        }
    };

    InAppMessageTrigger(Parcel parcelSource) {
        eventName = parcelSource.readString();
        delay = parcelSource.readInt();
        displayFrequency = parcelSource.readString();
        // Both lists share one element type, so only their position tells them apart. Swapping
        // these two reads would silently exchange attribute and device conditions without any
        // error.
        attributeConditions = parcelSource.createTypedArrayList(InAppMessageCondition.CREATOR);
        deviceConditions = parcelSource.createTypedArrayList(InAppMessageCondition.CREATOR);
        priority = parcelSource.readInt();
        priorityLabel = parcelSource.readString();
    }

    @Json(name = "eventName")
    @RequiredField
    private final String eventName;

    @Json(name = "delay")
    private final int delay;

    /**
     * Starts as EVERY_TIME through its initializer. The Parcel constructor then overwrites it with
     * the parceled string, so after a round trip it holds whatever was written, null included.
     */
    @Json(name = "displayFrequency")
    private String displayFrequency = "EVERY_TIME";

    @Json(name = "attributeConditions")
    private final List<InAppMessageCondition> attributeConditions;

    @Json(name = "deviceConditions")
    private final List<InAppMessageCondition> deviceConditions;

    @Json(name = "priority")
    private final int priority;

    /**
     * The JSON key contains a space, so the payload must use the key "priority label" spelled
     * exactly that way for this field to be filled.
     */
    @Json(name = "priority label")
    private final String priorityLabel;

    @Override
    public int describeContents() {
        return 0;
    }

    public List<InAppMessageCondition> getAttributeConditions() {
        return attributeConditions;
    }

    /**
     * Returns trigger delay value.
     *
     * @return trigger delay value.
     */
    public int getDelay() {
        return delay;
    }

    public List<InAppMessageCondition> getDeviceConditions() {
        return deviceConditions;
    }

    public String getDisplayFrequency() {
        return displayFrequency;
    }

    /**
     * Returns event name of the trigger.
     *
     * @return Event name as a string.
     */
    public String getEventName() {
        return eventName;
    }

    public int getPriority() {
        return priority;
    }

    public String getPriorityLabel() {
        return priorityLabel;
    }

    /**
     * delay and priority are primitives written with writeInt, so they are never null. The string
     * and list fields may be written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventName);
        dest.writeInt(delay);
        dest.writeString(displayFrequency);
        dest.writeTypedList(attributeConditions);
        dest.writeTypedList(deviceConditions);
        dest.writeInt(priority);
        dest.writeString(priorityLabel);
    }
}
