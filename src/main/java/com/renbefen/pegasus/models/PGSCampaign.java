/*
 * Holds one campaign's code and name, plus flags for whether a password is required and whether
 * the campaign applies automatically. It moves them between components as a Parcelable.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PGSCampaign implements Parcelable {

	public boolean is_password_required;
	public String campaign_code;
	public String campaign_name;
	public boolean is_auto_apply_campaign;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.campaign_code);
		dest.writeString(this.campaign_name);
		dest.writeByte(this.is_password_required ? (byte) 1 : (byte) 0);
		dest.writeByte(this.is_auto_apply_campaign ? (byte) 1 : (byte) 0);
	}

	public PGSCampaign() {
	}

	protected PGSCampaign(Parcel in) {
		this.campaign_code = in.readString();
		this.campaign_name = in.readString();
		// Any non-zero byte reads as true.
		this.is_password_required = in.readByte() != 0;
		this.is_auto_apply_campaign = in.readByte() != 0;
	}

	public static final Parcelable.Creator<PGSCampaign> CREATOR = new Parcelable.Creator<PGSCampaign>() {
		public PGSCampaign createFromParcel(Parcel source) {
			return new PGSCampaign(source);
		}

		public PGSCampaign[] newArray(int size) {
			return new PGSCampaign[size];
		}
	};
}
