/*
 * Groups the baggage options offered to one passenger with the selected weight and a max-selected
 * flag. It parcels them together with the nested option list.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.JsonName;

public class PGSBaggageOptionContainer implements Parcelable {

	@JsonName(value = "passenger_sequence")
	public String passengerSequence;

	@JsonName(value = "max_baggage_selected")
	public boolean maxBaggageSelected;

	@JsonName(value = "baggage_options")
	public List<PGSBaggageOption> baggageOptionList;

	@JsonName(value = "selected_weight")
	public String selectedWeight;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.passengerSequence);
		dest.writeString(this.selectedWeight);
		dest.writeByte(this.maxBaggageSelected ? (byte) 1 : (byte) 0);
		// writeTypedList writes each option through its own writeToParcel, so PGSBaggageOption's
		// field order is also part of this layout.
		dest.writeTypedList(this.baggageOptionList);
	}

	public PGSBaggageOptionContainer() {
	}

	protected PGSBaggageOptionContainer(Parcel in) {
		this.passengerSequence = in.readString();
		this.selectedWeight = in.readString();
		this.maxBaggageSelected = in.readByte() != 0;
		// Rebuilds the options through PGSBaggageOption.CREATOR. A null list written above comes
		// back as null, not as an empty list.
		this.baggageOptionList = in.createTypedArrayList(PGSBaggageOption.CREATOR);
	}

	public static final Parcelable.Creator<PGSBaggageOptionContainer> CREATOR = new Parcelable.Creator<PGSBaggageOptionContainer>() {
		public PGSBaggageOptionContainer createFromParcel(Parcel source) {
			return new PGSBaggageOptionContainer(source);
		}

		public PGSBaggageOptionContainer[] newArray(int size) {
			return new PGSBaggageOptionContainer[size];
		}
	};
}
