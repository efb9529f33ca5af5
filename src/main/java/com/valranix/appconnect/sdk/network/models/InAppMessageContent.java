package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

import java.util.List;

/**
 * A wrapper class to hold data for a single {@code InAppMessageContent}. Main purpose of this class is to be an access interface.
 */
@NullSafe
public class InAppMessageContent implements Parcelable {

    /**
     * Provides necessary components in order to construct or recreate {@link InAppMessageContent} objects from a Parcel.
     */
    public static final Parcelable.Creator<InAppMessageContent> CREATOR = new InAppMessageContentCreator();

    /**
     * Parcel constructor
     *
     * @param parcelSource Parcel source
     */
    public InAppMessageContent(Parcel parcelSource) {
        // Order is language, text, title, buttonsEnabled, buttons. It must match writeToParcel
        // exactly.
        language = parcelSource.readString();
        text = parcelSource.readString();
        title = parcelSource.readString();
        // Boolean stored as one byte, where any non-zero value means enabled.
        buttonsEnabled = parcelSource.readByte() != 0;
        // A null buttons list stays null after a round trip. Nothing here ties the list to
        // buttonsEnabled, so either can be set without the other.
        buttons = parcelSource.createTypedArrayList(AppConnectButton.CREATOR);
    }

    /**
     * Language code of the rendered inapp message.
     */
    @Json(name = "language")
    @RequiredField
    private String language;

    /**
     * Content group of inapp message body
     */
    @Json(name = "text")
    @RequiredField
    private String text;

    /**
     * Content group of inapp message title
     */
    @Json(name = "title")
    @RequiredField
    private String title;

    /**
     * Indicates whether button elements enabled or not.
     */
    @Json(name = "buttonsEnabled")
    private boolean buttonsEnabled;

    /**
     * Content group of button elements of inapp message.
     */
    @Json(name = "buttons")
    private List<AppConnectButton> buttons;

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns content group of button elements of inapp message.
     *
     * @return list of {@code AppConnectButton} objects.
     */
    public List<AppConnectButton> getButtons() {
        // Returns the held list itself, not a copy. It may be null when the payload had no
        // buttons.
        return buttons;
    }

    /**
     * Returns language code of the rendered inapp message.
     *
     * @return language code of the rendered inapp message.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Returns content group of inapp message body.
     *
     * @return body of inapp message.
     */
    public String getText() {
        return text;
    }

    /**
     * Returns content group of inapp message title.
     *
     * @return title of inapp message.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns value whether the buttons are enabled.
     *
     * @return {@code true} if buttons enabled, {@code false} otherwise.
     */
    public boolean isButtonsEnabled() {
        return buttonsEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(text);
        dest.writeString(title);
        // The cast covers the whole conditional, producing the same 1/0 byte the constructor
        // expects.
        dest.writeByte((byte) (buttonsEnabled ? 1 : 0));
        dest.writeTypedList(buttons);
    }
}
