/*
 * One notification button of an action based push. Moshi fills its four string fields from JSON,
 * it exposes them through the AppConnectNotificationButton interface, and it can be written to and
 * rebuilt from a Parcel.
 */
package com.valranix.appconnect.sdk.actionbased;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.models.AppConnectNotificationButton;

@NullSafe
public class ActionBasedNotificationButtonContent
        implements AppConnectNotificationButton, Parcelable {

    @com.squareup.moshi.Json(name = "buttonId")
    private final String buttonId;

    @com.squareup.moshi.Json(name = "text")
    private final String text;

    @com.squareup.moshi.Json(name = "action")
    private final String action;

    @com.squareup.moshi.Json(name = "actionURI")
    private final String actionURI;

    @Override
    public String getText() {
        return text;
    }

    /**
     * Delegates to a separate creator class, which calls the public Parcel constructor below.
     */
    public static final Creator<ActionBasedNotificationButtonContent> CREATOR
            = new ActionBasedNotificationButtonContentCreator();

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

    /**
     * Reads id, text, action and URI in the exact order writeToParcel writes them. Reordering
     * either side would mix up the fields of a restored button.
     */
    public ActionBasedNotificationButtonContent(Parcel in) {
        this.buttonId = in.readString();
        this.text = in.readString();
        this.action = in.readString();
        this.actionURI = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonId);
        dest.writeString(text);
        dest.writeString(action);
        dest.writeString(actionURI);
    }

}
