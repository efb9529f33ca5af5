/*
 * Holds one baggage option's name, value and fare as strings. The fields are filled from JSON by
 * @JsonName and sent between Android components as a Parcelable.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonName;

public class PGSBaggageOption implements Parcelable {

	@JsonName(value = "name")
	public String name;

	@JsonName(value = "value")
	public String value;

	@JsonName(value = "fare")
	public String fare;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.value);
		dest.writeString(this.fare);
	}

	public PGSBaggageOption() {
	}

	/**
	 * Protected, so other code builds instances through CREATOR or the public no-argument
	 * constructor. Null strings written by writeString come back as null.
	 */
	protected PGSBaggageOption(Parcel in) {
		this.name = in.readString();
		this.value = in.readString();
		this.fare = in.readString();
	}

	public static final Parcelable.Creator<PGSBaggageOption> CREATOR = new Parcelable.Creator<PGSBaggageOption>() {
		public PGSBaggageOption createFromParcel(Parcel source) {
			return new PGSBaggageOption(source);
		}

		public PGSBaggageOption[] newArray(int size) {
			return new PGSBaggageOption[size];
		}
	};
}
