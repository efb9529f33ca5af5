/*
 * Inbox settings of an action based push. Moshi reads them from JSON, and the Parcelable
 * implementation lets them be passed between Android components.
 */
package com.valranix.appconnect.sdk.actionbased;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;

@NullSafe
public final class ActionBasedMessageInboxConfig implements Parcelable {

    @com.squareup.moshi.Json(name = "store")
    private final boolean store;

    @com.squareup.moshi.Json(name = "expTime")
    private final String expirationTime;

    public static final Creator<ActionBasedMessageInboxConfig> CREATOR =
            new Creator<ActionBasedMessageInboxConfig>() {
                @Override
                public ActionBasedMessageInboxConfig createFromParcel(Parcel in) {
                    return new ActionBasedMessageInboxConfig(in);
                }

                @Override
                public ActionBasedMessageInboxConfig[] newArray(int size) {
                    return new ActionBasedMessageInboxConfig[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a single byte, 1 or 0. The private constructor reads the
        // fields back in this same order, so any change here must be matched there.
        dest.writeByte((byte) (store ? 1 : 0));
        dest.writeString(expirationTime);
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public boolean isStore() {
        return store;
    }

    /**
     * Reached only through CREATOR. Any nonzero byte restores store as true.
     */
    private ActionBasedMessageInboxConfig(Parcel in) {
        store = in.readByte() != 0;
        expirationTime = in.readString();
    }
}
