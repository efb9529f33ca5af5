/*
 * Holds a push notification's title, text, action type, target URL, image URL, buttons and a map
 * of custom action parameters, and parcels them field by field in a fixed order. The parameter map
 * stays usable without null checks. The getter falls back to an empty map, and writeToParcel
 * always writes a HashMap, so the map read back from a parcel is never null.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NullSafe
public final class PushMessage implements Parcelable {

    public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    PushMessage(Parcel parcelSource) {
        title = parcelSource.readString();
        text = parcelSource.readString();
        // The unchecked cast holds because writeToParcel always serializes a HashMap, even when
        // the field was null or held another Map type.
        customActionParameters = (HashMap<String, String>) parcelSource.readSerializable();
        actionType = parcelSource.readString();
        actionTargetUrl = parcelSource.readString();
        imageUrl = parcelSource.readString();
        buttons = parcelSource.createTypedArrayList(GeofenceNotificationButtonContent.CREATOR);
    }

    @Json(name = "title")
    @RequiredField
    private final String title;

    @Json(name = "text")
    @RequiredField
    private final String text;

    @Json(name = "parameters")
    private final Map<String, String> customActionParameters;

    @Json(name = "actionType")
    private final String actionType;

    @Json(name = "actionTargetUrl")
    private final String actionTargetUrl;

    @Json(name = "imageUrl")
    private final String imageUrl;

    @Json(name = "buttons")
    private final List<GeofenceNotificationButtonContent> buttons;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActionTargetUrl() {
        return actionTargetUrl;
    }

    public String getActionType() {
        return actionType;
    }

    public List<GeofenceNotificationButtonContent> getButtons() {
        return buttons;
    }

    public Map<String, String> getCustomActionParameters() {
        // A null map yields a new empty HashMap on each call, so entries put into that result are
        // not kept in this object.
        return customActionParameters == null ? new HashMap<>() : customActionParameters;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        // Copying into a HashMap makes the value Serializable whatever Map implementation the
        // field holds, and it matches the HashMap cast in the Parcel constructor. A null field is
        // written as an empty map.
        dest.writeSerializable(customActionParameters == null ? new HashMap<String, String>() : new HashMap<>(customActionParameters));
        dest.writeString(actionType);
        dest.writeString(actionTargetUrl);
        dest.writeString(imageUrl);
        dest.writeTypedList(buttons);
    }
}
