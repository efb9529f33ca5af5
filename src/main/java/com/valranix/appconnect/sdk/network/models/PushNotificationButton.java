package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.squareup.moshi.Json;

/**
 * A model for Button that can be in Push Notification.
 */
public class PushNotificationButton implements AppConnectNotificationButton, Parcelable {

    /**
     * Static field used to regenerate object, individually or as arrays
     */
    public static final Parcelable.Creator<PushNotificationButton> CREATOR = new PushNotificationButtonCreator();
    /**
     * Button ID
     */
    @Json(name = "buttonId")
    private final String buttonId;
    /**
     * Text to be displayed on button
     */
    @Json(name = "text")
    private final String text;
    /**
     * Action of the button
     */
    @Json(name = "action")
    private final String action;
    /**
     * Action URI after click on button
     */
    @Json(name = "actionURI")
    private final String actionURI;

    /**
     * Public entry point for PushNotificationButtonCreator, which passes null. The marker is never
     * read; it only keeps this signature distinct from the private Parcel constructor.
     */
    public PushNotificationButton(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    /**
     * Builder fields are all optional, so any of these may be null.
     */
    public PushNotificationButton(Builder builder) {
        buttonId = builder.buttonId;
        text = builder.text;
        action = builder.action;
        actionURI = builder.actionURI;
    }

    /**
     * Parcelable constructor
     */
    PushNotificationButton(Parcel parcel) {
        // Reads must follow writeToParcel exactly; swapping two lines silently swaps the values,
        // since all four are strings.
        buttonId = parcel.readString();
        text = parcel.readString();
        action = parcel.readString();
        actionURI = parcel.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Get Action of the button for identifying the button
     *
     * @return The actionType of the button.
     */
    @Override
    public String getAction() {
        return action;
    }

    /**
     * Get Action URI of the button when clicked on
     *
     * @return Action URI of the button
     */
    @Override
    public String getActionURI() {
        return actionURI;
    }

    /**
     * Button ID of the button
     *
     * @return Button ID of the button
     */
    @Override
    public String getButtonId() {
        return buttonId;
    }

    /**
     * Text on the button
     *
     * @return Text on the button
     */
    @Override
    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order defines the parcel layout and must match the private Parcel constructor.
        parcel.writeString(buttonId);
        parcel.writeString(text);
        parcel.writeString(action);
        parcel.writeString(actionURI);
    }

    /**
     * A builder for creating {@link PushNotificationButton} objects.
     */
    public static final class Builder {
        private String buttonId;
        private String text;
        private String action;
        private String actionURI;

        // Default constructor. All fields are optional.
        public Builder() {
        }

        /**
         * Creates the {@link PushNotificationButton} from set parameters
         *
         * @return PushNotificationButton with set data
         */
        public PushNotificationButton build() {
            return new PushNotificationButton(this);
        }

        /**
         * Sets button action
         *
         * @param action Button action
         * @return {@link PushNotificationButton.Builder} object with button action set
         */
        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        /**
         * Sets action uri
         *
         * @param actionURI Button action uri
         * @return {@link PushNotificationButton.Builder} object with button action uri set
         */
        public Builder setActionURI(String actionURI) {
            this.actionURI = actionURI;
            return this;
        }

        /**
         * Sets button id
         *
         * @param buttonId Button id
         * @return {@link PushNotificationButton.Builder} object with button id set
         */
        public Builder setButtonId(String buttonId) {
            this.buttonId = buttonId;
            return this;
        }

        /**
         * Sets button text
         *
         * @param text Button text
         * @return {@link PushNotificationButton.Builder} object with button text set
         */
        public Builder setText(String text) {
            this.text = text;
            return this;
        }
    }
}
