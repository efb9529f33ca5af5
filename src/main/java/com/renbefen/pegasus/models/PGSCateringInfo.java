/*
 * Describes one catering selection for a passenger and segment. It holds ticketed and package
 * flags, a list of catering sequence strings and a locally set price. The Parcel constructor and
 * writeToParcel share one fixed order, ending with the string list and then the price.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PGSCateringInfo implements Parcelable {
	public String passenger_sequence;
	public String segment_sequence;
	public String code;
	public String description;
	public boolean is_ticketed;
	public boolean is_package_ssr;
	public List<String> catering_sequence_list;
	/**
	 * The price is 0.0 until setPrice is called, and it travels through the parcel as a double.
	 */
	private double price = 0.0;

	public PGSCateringInfo() {

	}

	protected PGSCateringInfo(Parcel in) {
		passenger_sequence = in.readString();
		segment_sequence = in.readString();
		code = in.readString();
		description = in.readString();
		is_ticketed = in.readByte() != 0;
		is_package_ssr = in.readByte() != 0;
		// createStringArrayList returns null when a null list was written, so
		// catering_sequence_list may be null after unparceling.
		catering_sequence_list = in.createStringArrayList();
		price = in.readDouble();
	}

	public double getPrice(){
		return price;
	}

	public void setPrice(double acePrice){
		price = acePrice;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(passenger_sequence);
		dest.writeString(segment_sequence);
		dest.writeString(code);
		dest.writeString(description);
		dest.writeByte((byte) (is_ticketed ? 1 : 0));
		dest.writeByte((byte) (is_package_ssr ? 1 : 0));
		// The list must be written before the price so that readDouble in the constructor lands on
		// the right bytes.
		dest.writeStringList(catering_sequence_list);
		dest.writeDouble(price);
	}

	public static final Creator<PGSCateringInfo> CREATOR = new Creator<PGSCateringInfo>() {
		@Override
		public PGSCateringInfo createFromParcel(Parcel in) {
			return new PGSCateringInfo(in);
		}

		@Override
		public PGSCateringInfo[] newArray(int size) {
			return new PGSCateringInfo[size];
		}
	};
}
