/*
 * One action button on a geofence notification, exposing its id, text, action and action URI
 * through the AppConnectNotificationButton interface. The four strings are parcelled in the order
 * buttonId, text, action, actionURI, and the Parcel constructor and writeToParcel share that
 * order.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * Geofence notification button representation.
 */
@NullSafe
public class GeofenceNotificationButtonContent implements AppConnectNotificationButton, Parcelable {
    public static final Parcelable.Creator<GeofenceNotificationButtonContent> CREATOR =
            new GeofenceNotificationButtonContentCreator();

    @Json(name = "action")
    private final String action;

    @Json(name = "actionURI")
    private final String actionURI;

    @Json(name = "buttonId")
    private final String buttonId;

    @Json(name = "text")
    private final String text;

    /**
     * Reads in the same order writeToParcel writes; a mismatch would shift values into the wrong
     * fields, for example the text into the action.
     */
    public GeofenceNotificationButtonContent(final Parcel in) {
        buttonId = in.readString();
        text = in.readString();
        action = in.readString();
        actionURI = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getActionURI() {
        return actionURI;
    }

    @Override
    public String getButtonId() {
        return buttonId;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * flags is not used because only strings are written.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(buttonId);
        dest.writeString(text);
        dest.writeString(action);
        dest.writeString(actionURI);
    }
}
