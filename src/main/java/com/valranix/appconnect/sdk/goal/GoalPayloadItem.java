/*
 * One goal attached to a push or in-app message: the conversion event name, a conversion window in
 * milliseconds, the goal id, the attribute names to report, the array attribute names and the
 * attribute conditions, read from short JSON names and also sent through Parcels. BaseGoalClient
 * adds the window to the current time to get the record's expiry and stores the item inside a
 * GoalDBPayload; GoalAchievedCallback later reads the conditions and parameter lists back from it.
 */
package com.valranix.appconnect.sdk.goal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.squareup.moshi.Json;

/**
 * Class that contains details of conversion conditions.
 */
public final class GoalPayloadItem implements Parcelable {

    /**
     * Conversion event trigger.
     */
    @Json(name = "cen")
    private final String conversionEvent;

    /**
     * Conversion window in millis.
     */
    @Json(name = "cwd")
    private final long conversionWindow;

    /**
     * Goal id.
     */
    @Json(name = "gid")
    private final String goalId;

    /**
     * Parameters of conversion.
     */
    @Json(name = "params")
    private final List<String> params;

    /**
     * Array parameters of conversion.
     */
    @Json(name = "arrayParams")
    private final List<String> arrayParams;

    /**
     * Conditions of conversion.
     */
    @Json(name = "ac")
    private final List<GoalCondition> conditions;

    public static final Creator<GoalPayloadItem> CREATOR = new GoalPayloadItemCreator();

    /**
     * Fields are read in exactly the order writeToParcel writes them; the two methods have to
     * change together.
     */
    GoalPayloadItem(Parcel parcel) {
        this.conversionEvent = parcel.readString();
        this.conversionWindow = parcel.readLong();
        this.goalId = parcel.readString();
        this.params = parcel.createStringArrayList();
        this.arrayParams = parcel.createStringArrayList();
        // Nested conditions are rebuilt with GoalCondition's CREATOR, matching the writeTypedList
        // call in writeToParcel.
        this.conditions = parcel.createTypedArrayList(GoalCondition.CREATOR);
    }

    public final List getArrayParams() {
        return arrayParams;
    }

    public final String getConversionEvent() {
        return conversionEvent;
    }

    /**
     * Added directly to the current time in milliseconds when a goal is inserted, so a zero window
     * gives a record that expires at once.
     */
    public final long getConversionWindow() {
        return conversionWindow;
    }

    public final String getGoalId() {
        return goalId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final List getParams() {
        return params;
    }

    public List<GoalCondition> getConditions() {
        return conditions;
    }

    /**
     * The conversion window is written as a long, between the two strings, matching readLong in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.conversionEvent);
        parcel.writeLong(this.conversionWindow);
        parcel.writeString(this.goalId);
        parcel.writeStringList(this.params);
        parcel.writeStringList(this.arrayParams);
        parcel.writeTypedList(this.conditions);
    }
}
