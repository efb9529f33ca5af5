/*
 * Holds three sequence strings for a check-in flight and carries them across Android Parcel
 * boundaries; writeToParcel and the Parcel constructor must handle the fields in the same order:
 * pnrSequence, segmentSequence, couponSequence.
 */
package com.renbefen.pegasus.models.checkin;

import android.os.Parcel;
import android.os.Parcelable;

public class PGSCheckInFlight implements Parcelable {

	private String pnrSequence, segmentSequence, couponSequence;

	public PGSCheckInFlight() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; reordering either side
	 * alone would shift each value into the wrong field.
	 */
	public PGSCheckInFlight(Parcel in) {
		pnrSequence = in.readString();
		segmentSequence = in.readString();
		couponSequence = in.readString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are parcelled, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pnrSequence);
		dest.writeString(segmentSequence);
		dest.writeString(couponSequence);
	}

	public String getPnrSequence() {
		return pnrSequence;
	}

	public void setPnrSequence(String pnrSequence) {
		this.pnrSequence = pnrSequence;
	}

	public String getSegmentSequence() {
		return segmentSequence;
	}

	public void setSegmentSequence(String segmentSequence) {
		this.segmentSequence = segmentSequence;
	}

	public String getCouponSequence() {
		return couponSequence;
	}

	public void setCouponSequence(String couponSequence) {
		this.couponSequence = couponSequence;
	}

	public static final Creator<PGSCheckInFlight> CREATOR = new Creator<PGSCheckInFlight>() {
		@Override
		public PGSCheckInFlight createFromParcel(Parcel in) {
			return new PGSCheckInFlight(in);
		}

		@Override
		public PGSCheckInFlight[] newArray(int size) {
			return new PGSCheckInFlight[size];
		}
	};

}
