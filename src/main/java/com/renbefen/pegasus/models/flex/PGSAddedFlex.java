/*
 * Read-only record of one added flex item, identified by passenger, segment and ssr sequences plus
 * a code, with a JsonName key on each field. It has no setters, and in this class values enter
 * only through the Parcel constructor, which reads the five strings in the order writeToParcel
 * writes them.
 */
package com.renbefen.pegasus.models.flex;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonName;

public class PGSAddedFlex implements Parcelable {

	@JsonName(name = "passenger_sequence")
	private String passengerSequence;
	@JsonName(name = "segment_sequence")
	private String segmentSequence;
	@JsonName(name = "code")
	private String code;
	@JsonName(name = "pnr_ssr_sequence")
	private String pnrSSRSequence;
	@JsonName(name = "pnr_ssr_sequence_add_on")
	private String pnrSSRSequenceAddOn;

	private PGSAddedFlex() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(passengerSequence);
		dest.writeString(segmentSequence);
		dest.writeString(code);
		dest.writeString(pnrSSRSequence);
		dest.writeString(pnrSSRSequenceAddOn);
	}

	/**
	 * Protected so CREATOR and subclasses can rebuild an instance from a parcel; the read order
	 * must stay passengerSequence, segmentSequence, code, pnrSSRSequence, pnrSSRSequenceAddOn to
	 * match writeToParcel.
	 */
	protected PGSAddedFlex(Parcel in) {
		passengerSequence = in.readString();
		segmentSequence = in.readString();
		code = in.readString();
		pnrSSRSequence = in.readString();
		pnrSSRSequenceAddOn = in.readString();
	}

	public String getPassengerSequence() {
		return passengerSequence;
	}

	public String getSegmentSequence() {
		return segmentSequence;
	}

	public String getCode() {
		return code;
	}

	public String getPnrSSRSequence() {
		return pnrSSRSequence;
	}

	public String getPnrSSRSequenceAddOn() {
		return pnrSSRSequenceAddOn;
	}

	public static final Parcelable.Creator<PGSAddedFlex> CREATOR = new Parcelable.Creator<PGSAddedFlex>() {
		@Override
		public PGSAddedFlex createFromParcel(Parcel in) {
			return new PGSAddedFlex(in);
		}

		@Override
		public PGSAddedFlex[] newArray(int size) {
			return new PGSAddedFlex[size];
		}
	};
}
