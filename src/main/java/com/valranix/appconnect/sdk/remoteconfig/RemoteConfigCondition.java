package com.valranix.appconnect.sdk.remoteconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

import java.util.ArrayList;
import java.util.List;

/**
 * A condition of a remote configuration rule: the property at the key path compared with the
 * values by the operator. The type tells whether the key is a device property
 * ({@link RemoteConfigOperatorTypes#DEVICE_PROPERTY}) or an event property.
 */
@NullSafe
public final class RemoteConfigCondition implements Parcelable {

    public static final Creator<RemoteConfigCondition> CREATOR = new RemoteConfigConditionCreator();

    @Json(name = "type")
    private final String type;

    @RequiredField
    @Json(name = "key")
    private final String key;

    @RequiredField
    @Json(name = "operator")
    private final String operator;

    @Json(name = "values")
    private final List<String> values;

    public RemoteConfigCondition(final String type, final String key, final String operator, final List<String> values) {
        this.type = type;
        this.key = key;
        this.operator = operator;
        this.values = values;
    }

    RemoteConfigCondition(final Parcel source) {
        this.type = source.readString();
        this.key = source.readString();
        this.operator = source.readString();
        this.values = new ArrayList<>();
        source.readStringList(this.values);
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getOperator() {
        return operator;
    }

    public List<String> getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(type);
        dest.writeString(key);
        dest.writeString(operator);
        dest.writeStringList(values);
    }
}
