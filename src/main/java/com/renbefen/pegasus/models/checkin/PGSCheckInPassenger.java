/*
 * Carries a check-in passenger's name, contact and sequence strings plus three barcode flags, and
 * moves them through an Android Parcel. The parcel layout is five strings followed by three bytes,
 * and the Parcel constructor must read them in the order writeToParcel writes them. Setters and
 * the no-arg constructor let callers fill an instance directly before parcelling it.
 */
package com.renbefen.pegasus.models.checkin;

import android.os.Parcel;
import android.os.Parcelable;

public class PGSCheckInPassenger implements Parcelable {

	private String name, surname, passengerSequence, email, couponSequence;
	private boolean barcodeSend, barcodeSmsAllowed, barcodeEmailAllowed;

	public PGSCheckInPassenger() {
	}

	/**
	 * Strings come first and then the flag bytes, matching writeToParcel; a new field has to be
	 * inserted at the same position on both sides.
	 */
	public PGSCheckInPassenger(Parcel in) {
		name = in.readString();
		surname = in.readString();
		passengerSequence = in.readString();
		email = in.readString();
		couponSequence = in.readString();
		// Only a byte of exactly 1 reads as true, so 0 or any other value gives false;
		// writeToParcel only ever emits 0 or 1.
		barcodeSend = in.readByte() == (byte) 1;
		barcodeSmsAllowed = in.readByte() == (byte) 1;
		barcodeEmailAllowed = in.readByte() == (byte) 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(surname);
		dest.writeString(passengerSequence);
		dest.writeString(email);
		dest.writeString(couponSequence);
		// Each flag is encoded as one byte, true as 1 and false as 0, which the Parcel constructor
		// decodes back to a boolean.
		dest.writeByte((byte) (barcodeSend ? 1 : 0));
		dest.writeByte((byte) (barcodeSmsAllowed ? 1 : 0));
		dest.writeByte((byte) (barcodeEmailAllowed ? 1 : 0));
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getPassengerSequence() {
		return passengerSequence;
	}

	public void setPassengerSequence(String passengerSequence) {
		this.passengerSequence = passengerSequence;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCouponSequence() {
		return couponSequence;
	}

	public void setCouponSequence(String couponSequence) {
		this.couponSequence = couponSequence;
	}

	public boolean isBarcodeSend() {
		return barcodeSend;
	}

	public void setBarcodeSend(boolean barcodeSend) {
		this.barcodeSend = barcodeSend;
	}

	public boolean isBarcodeSmsAllowed() {
		return barcodeSmsAllowed;
	}

	public void setBarcodeSmsAllowed(boolean barcodeSmsAllowed) {
		this.barcodeSmsAllowed = barcodeSmsAllowed;
	}

	public boolean isBarcodeEmailAllowed() {
		return barcodeEmailAllowed;
	}

	public void setBarcodeEmailAllowed(boolean barcodeEmailAllowed) {
		this.barcodeEmailAllowed = barcodeEmailAllowed;
	}

	public static final Creator<PGSCheckInPassenger> CREATOR = new Creator<PGSCheckInPassenger>() {
		@Override
		public PGSCheckInPassenger createFromParcel(Parcel in) {
			return new PGSCheckInPassenger(in);
		}

		@Override
		public PGSCheckInPassenger[] newArray(int size) {
			return new PGSCheckInPassenger[size];
		}
	};

}
