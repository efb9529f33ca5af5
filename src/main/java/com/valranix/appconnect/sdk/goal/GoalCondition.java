/*
 * One attribute condition of a goal: an attribute key, an operator name and a list of expected
 * string values, read from JSON under the short names ky, op and vl and also sent through Android
 * Parcels. BaseGoalClient builds an operator from the name and compares the event attribute with
 * the values.
 */
package com.valranix.appconnect.sdk.goal;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.RequiredField;

import java.util.List;

import com.squareup.moshi.Json;

/**
 * Class that contains details of conditions that have parsed from conversion condition in goal object.
 */
public final class GoalCondition implements Parcelable {

    /**
     * Goal condition key.
     */
    @RequiredField
    @Json(name = "ky")
    private final String key;

    /**
     * Goal condition operator.
     */
    @RequiredField
    @Json(name = "op")
    private final String operator;

    /**
     * Goal condition values.
     */
    @Json(name = "vl")
    private final List<String> values;

    public static final Creator<GoalCondition> CREATOR = new GoalConditionCreator();

    /**
     * Reads fields in the same order writeToParcel writes them (key, operator, values); changing
     * one order without the other breaks unparceling.
     */
    GoalCondition(Parcel parcel) {
        this.key = parcel.readString();
        this.operator = parcel.readString();
        this.values = parcel.createStringArrayList();
    }

    public final String getKey() {
        return key;
    }

    public final String getOperator() {
        return operator;
    }

    /**
     * Returned as a raw List, which BaseGoalClient passes directly to a ListOperand.
     */
    public final List getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        parcel.writeString(this.operator);
        parcel.writeStringList(this.values);
    }
}
