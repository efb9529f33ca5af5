package com.valranix.appconnect.sdk.goal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates a {@link GoalCondition} from {@link android.os.Parcel}
 * or returns an array of {@link GoalCondition} to related size.
 */
public final class GoalConditionCreator implements Parcelable.Creator {

    /**
     * Reached through GoalCondition.CREATOR when a parcel holds a typed list of conditions.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GoalCondition(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoalCondition[size];
    }

}
