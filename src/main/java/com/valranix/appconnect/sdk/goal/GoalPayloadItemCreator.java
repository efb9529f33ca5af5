package com.valranix.appconnect.sdk.goal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates a {@link GoalPayloadItem} from {@link android.os.Parcel}
 * or returns an array of {@link GoalPayloadItem} to related size.
 */
public final class GoalPayloadItemCreator implements Parcelable.Creator {

    /**
     * Reached through GoalPayloadItem.CREATOR when a payload item is read back from a parcel.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GoalPayloadItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoalPayloadItem[size];
    }

}
