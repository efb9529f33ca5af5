/*
 * Parcelable creator used as the CREATOR of ActionBasedNotificationButtonContent. It rebuilds an
 * instance from a Parcel through the public constructor and allocates typed arrays.
 */
package com.valranix.appconnect.sdk.actionbased;

import android.os.Parcel;
import android.os.Parcelable;

public final class ActionBasedNotificationButtonContentCreator implements
        Parcelable.Creator<ActionBasedNotificationButtonContent> {

    @Override
    public final ActionBasedNotificationButtonContent createFromParcel(Parcel in) {
        return new ActionBasedNotificationButtonContent(in);
    }

    @Override
    public final ActionBasedNotificationButtonContent[] newArray(int size) {
        return new ActionBasedNotificationButtonContent[size];
    }
}
