/*
 * Holds one in-app message campaign as decoded from JSON, with keys given by the @Json
 * annotations, and lets it pass between components as a Parcel. The Parcel constructor is reached
 * through CREATOR. It reads the fields in exactly the order writeToParcel writes them, so the two
 * must change together. Triggers, contents, custom contents and conversion rules travel as typed
 * arrays, while schedule, inbox config and dynamic attributes travel as single parcelables.
 * Getters return the stored arrays and objects themselves rather than copies.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.goal.GoalPayloadItem;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

/**
 * A wrapper class to hold data for {@code InAppMessage}. Main purpose of this class is to be an access interface.
 */
@NullSafe
public final class InAppMessage implements Parcelable {

    /**
     * Provides necessary components in order to construct or recreate {@link InAppMessage} objects from a Parcel.
     */
    public static final Parcelable.Creator<InAppMessage> CREATOR = new Parcelable.Creator<InAppMessage>() {
        @Override
        public InAppMessage createFromParcel(Parcel source) {
            // Delegates to the package-private Parcel constructor, so code outside this package
            // can only unparcel through CREATOR.
            return new InAppMessage(source);
        }

        @Override
        public InAppMessage[] newArray(int size) {
            return new InAppMessage[size];
        }
    };

    /**
     * Each read here mirrors one write in writeToParcel, step for step. Reading an item early or
     * late shifts every later read and yields wrong values or a failure. A null array or nested
     * object that was written comes back as null.
     */
    InAppMessage(Parcel parcelSource) {
        inappMessageId = parcelSource.readString();
        defaultLanguage = parcelSource.readString();
        // Booleans travel as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        handledOutsideSDK = parcelSource.readByte() != 0;
        triggers = parcelSource.createTypedArray(InAppMessageTrigger.CREATOR);
        contents = parcelSource.createTypedArray(InAppMessageContent.CREATOR);
        customContents = parcelSource.createTypedArray(InAppMessageCustomContent.CREATOR);
        // readParcelable resolves the nested class name stored in the parcel, so it is given the
        // class loader of the expected class.
        schedule = parcelSource.readParcelable(InAppMessageSchedule.class.getClassLoader());
        inboxConfig = parcelSource.readParcelable(InAppMessageInboxConfig.class.getClassLoader());
        conversionRules = parcelSource.createTypedArray(GoalPayloadItem.CREATOR);
        dynamicAttributes = parcelSource.readParcelable(DynamicAttributes.class.getClassLoader());
        globalCappingExcluded = parcelSource.readByte() != 0;
    }

    @Json(name = "inappMessageId")
    @RequiredField
    private String inappMessageId;

    @Json(name = "handledOutsideSDK")
    private boolean handledOutsideSDK;

    @Json(name = "defaultLanguage")
    @RequiredField
    private String defaultLanguage;

    @Json(name = "triggers")
    @RequiredField
    private InAppMessageTrigger[] triggers;

    @Json(name = "contents")
    private InAppMessageContent[] contents;

    @Json(name = "customContents")
    private InAppMessageCustomContent[] customContents;

    @Json(name = "schedule")
    private InAppMessageSchedule schedule;

    @Json(name = "inboxConfig")
    private InAppMessageInboxConfig inboxConfig;

    /**
     * The JSON key differs from the field name: the payload's cnrules array fills conversionRules.
     */
    @Json(name = "cnrules")
    private GoalPayloadItem[] conversionRules;

    /**
     * Filled from the event-attr key, whose hyphen is part of the exact spelling the payload must
     * use.
     */
    @Json(name = "event-attr")
    private DynamicAttributes dynamicAttributes;

    /**
     * Filled from the gcExcluded key and exposed through getIsGlobalCappingExcluded.
     */
    @Json(name = "gcExcluded")
    private boolean globalCappingExcluded;


    @Override
    public int describeContents() {
        return 0;
    }

    public InAppMessageContent[] getContents() {
        return contents;
    }

    public GoalPayloadItem[] getConversionRules() {
        return conversionRules;
    }

    public InAppMessageCustomContent[] getCustomContents() {
        return customContents;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public DynamicAttributes getDynamicAttributes() {
        return dynamicAttributes;
    }

    public String getInappMessageId() {
        return inappMessageId;
    }

    public InAppMessageInboxConfig getInboxConfig() {
        return inboxConfig;
    }

    public boolean getIsGlobalCappingExcluded() {
        return globalCappingExcluded;
    }

    public InAppMessageSchedule getSchedule() {
        return schedule;
    }

    public InAppMessageTrigger[] getTriggers() {
        return triggers;
    }

    public boolean isHandledOutsideSDK() {
        return handledOutsideSDK;
    }

    /**
     * Passes flags on to the nested typed arrays and parcelables so they are written in the same
     * context as this object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inappMessageId);
        dest.writeString(defaultLanguage);
        dest.writeByte(handledOutsideSDK ? (byte) 1 : (byte) 0);
        dest.writeTypedArray(triggers, flags);
        dest.writeTypedArray(contents, flags);
        dest.writeTypedArray(customContents, flags);
        dest.writeParcelable(schedule, flags);
        dest.writeParcelable(inboxConfig, flags);
        dest.writeTypedArray(conversionRules, flags);
        dest.writeParcelable(dynamicAttributes, flags);
        dest.writeByte(globalCappingExcluded ? (byte) 1 : (byte) 0);
    }
}
