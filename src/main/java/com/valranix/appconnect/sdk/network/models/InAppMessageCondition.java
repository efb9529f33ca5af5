package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

import java.util.List;

/**
 * Represents a trigger condition that is used to compare runtime event values with the predefined values.
 */
@NullSafe
public final class InAppMessageCondition implements Parcelable {

    /**
     * Provides necessary components in order to construct or recreate {@link InAppMessageCondition} objects from a Parcel.
     */
    public static final Parcelable.Creator<InAppMessageCondition> CREATOR = new Parcelable.Creator<InAppMessageCondition>() {
        @Override
        public InAppMessageCondition createFromParcel(Parcel source) {
            return new InAppMessageCondition(source);
        }

        @Override
        public InAppMessageCondition[] newArray(int size) {
            return new InAppMessageCondition[size];
        }
    };

    /**
     * Order is key, operator, values. It must stay in step with writeToParcel.
     */
    InAppMessageCondition(Parcel parcelSource) {
        key = parcelSource.readString();
        operator = parcelSource.readString();
        // Pairs with writeStringList. A null list is restored as null and an empty list as empty.
        values = parcelSource.createStringArrayList();
    }

    @Json(name = "key")
    @RequiredField
    private final String key;

    @Json(name = "operator")
    @RequiredField
    private final String operator;

    /**
     * Not marked required, so getValues can return null as well as an empty list.
     */
    @Json(name = "values")
    private final List<String> values;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns key of the condition.
     *
     * @return key as a string
     */
    public String getKey() {
        return key;
    }

    /**
     * Returns operator of the condition.
     *
     * @return operator
     */
    public String getOperator() {
        // The operator is a raw string. This class does not check it against any fixed set.
        return operator;
    }

    /**
     * Returns defined values for the condition.
     *
     * @return list of values
     */
    public List<String> getValues() {
        return values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Key and operator are written before the list, matching the constructor's reads.
        dest.writeString(key);
        dest.writeString(operator);
        dest.writeStringList(values);
    }
}
