/*
 * A button description that Moshi fills from JSON and that Android can pass between components as
 * a Parcelable. The Parcel constructor and writeToParcel move the seven strings in one fixed
 * order, and that order is the whole contract between them. The getters return the stored values
 * unchanged, and buttonId is the only field marked required.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

@NullSafe
public final class AppConnectButton implements Parcelable
{
    /**
     * Android finds this static field by its name CREATOR when it rebuilds a button from a Parcel.
     */
    public static final Parcelable.Creator<AppConnectButton> CREATOR = new AppConnectButtonCreator();

    @Json(name = "action")
    private String action;

    @Json(name = "actionURI")
    private String actionURI;

    @Json(name = "backgroundColor")
    private String backgroundColor;

    @Json(name = "buttonId")
    @RequiredField
    private String buttonId;

    @Json(name = "text")
    private String text;

    @Json(name = "textColor")
    private String textColor;

    @Json(name = "textToCopy")
    private String textToCopy;

    /**
     * Reads in the order buttonId, text, action, actionURI, textColor, backgroundColor,
     * textToCopy; changing this order without the same change in writeToParcel would put each
     * value into the wrong field.
     */
    public AppConnectButton(final Parcel in)
    {
        buttonId = in.readString();
        text = in.readString();
        action = in.readString();
        actionURI = in.readString();
        textColor = in.readString();
        backgroundColor = in.readString();
        textToCopy = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getAction()
    {
        return action;
    }

    public String getActionURI()
    {
        return actionURI;
    }

    public String getBackgroundColor()
    {
        return backgroundColor;
    }

    public String getButtonId()
    {
        return buttonId;
    }

    public String getText()
    {
        return text;
    }

    public String getTextColor()
    {
        return textColor;
    }

    public String getTextToCopy()
    {
        return textToCopy;
    }

    /**
     * Writes in exactly the order the Parcel constructor reads; flags is not used because every
     * field is a plain string.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(buttonId);
        dest.writeString(text);
        dest.writeString(action);
        dest.writeString(actionURI);
        dest.writeString(textColor);
        dest.writeString(backgroundColor);
        dest.writeString(textToCopy);
    }
}
