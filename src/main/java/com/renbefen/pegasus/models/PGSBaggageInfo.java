/*
 * Holds one baggage entry filled from JSON through @JsonName keys and moves it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same order:
 * passenger sequence, segment sequence, the two boolean bytes, then weight. A change to one side
 * without the other shifts every later value.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonName;

public class PGSBaggageInfo implements Parcelable {

	@JsonName(value = "baggage_sequence")
	private String baggageSequence;
	@JsonName(value = "passenger_sequence")
	private String passengerSequence;
	@JsonName(value = "segment_sequence")
	private String segmentSequence;
	@JsonName(value = "is_ticketed")
	private boolean ticketed;
	@JsonName(value = "is_package_ssr")
	private boolean packageSSR;
	@JsonName(value = "weight")
	private String weight;

	public PGSBaggageInfo() {

	}

	public String getPassengerSequence() {
		return passengerSequence;
	}

	public String getSegmentSequence() {
		return segmentSequence;
	}

	public boolean isTicketed() {
		return ticketed;
	}

	public boolean isPackageSSR() {
		return packageSSR;
	}

	public String getWeight() {
		return weight;
	}

	public PGSBaggageInfo(Parcel in) {
		this.passengerSequence = in.readString();
		this.segmentSequence = in.readString();
		// Only a byte equal to 1 reads as true. This matches the 1 or 0 that writeToParcel writes
		// for each flag.
		this.ticketed = (in.readByte() == 1);
		this.packageSSR = (in.readByte() == 1);
		this.weight = in.readString();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(passengerSequence);
		dest.writeString(segmentSequence);
		dest.writeByte((byte) (ticketed ? 1 : 0));
		dest.writeByte((byte) (packageSSR ? 1 : 0));
		dest.writeString(weight);

	}

	public static final Parcelable.Creator<PGSBaggageInfo> CREATOR = new Parcelable.Creator<PGSBaggageInfo>() {
		@Override
		public PGSBaggageInfo createFromParcel(final Parcel in) {
			return new PGSBaggageInfo(in);
		}

		@Override
		public PGSBaggageInfo[] newArray(final int size) {
			return new PGSBaggageInfo[size];
		}
	};

}
