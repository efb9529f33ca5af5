/*
 * Read-only flex price for one segment: a fare, its currency and the segment sequence, with
 * JsonName keys and Parcel support. The parcel layout is a double followed by two strings, and the
 * Parcel constructor reads them back in that same order.
 */
package com.renbefen.pegasus.models.flex;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonName;

public class PGSFlex implements Parcelable {

	@JsonName(name = "fare")
	private double fare;
	@JsonName(name = "currency")
	private String currency;
	@JsonName(name = "segment_sequence")
	private String segmentSequence;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The fare goes first as a double; reading it back as any other type would misalign the
		// two strings that follow it.
		dest.writeDouble(fare);
		dest.writeString(currency);
		dest.writeString(segmentSequence);
	}

	private PGSFlex() {
	}

	protected PGSFlex(Parcel in) {
		fare = in.readDouble();
		currency = in.readString();
		segmentSequence = in.readString();
	}

	public static final Parcelable.Creator<PGSFlex> CREATOR = new Parcelable.Creator<PGSFlex>() {
		@Override
		public PGSFlex createFromParcel(Parcel in) {
			return new PGSFlex(in);
		}

		@Override
		public PGSFlex[] newArray(int size) {
			return new PGSFlex[size];
		}
	};

	public double getFare() {
		return fare;
	}

	public String getCurrency() {
		return currency;
	}

	public String getSegmentSequence() {
		return segmentSequence;
	}

}
