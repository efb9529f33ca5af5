/*
 * Holds one catering item's code, descriptions, fare and currency, and parcels them in field
 * order. It also builds image URLs from the app base URL and the item code. getImageUrl picks a
 * density suffix for the current display through getDensityIdentifier, while getSmallImageUrl
 * always uses mdpi.
 */
package com.renbefen.pegasus.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.renbefen.pegasus.core.Pegasus;

public class PGSCatering implements Parcelable {

	public String code;
	public String description;
	public String fare;
	public String currency;
	public String long_description;

	public PGSCatering() {

	}

	public PGSCatering(Parcel in) {
		this.code = in.readString();
		this.description = in.readString();
		this.fare = in.readString();
		this.currency = in.readString();
		this.long_description = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(description);
		dest.writeString(fare);
		dest.writeString(currency);
		dest.writeString(long_description);

	}

	public static final Parcelable.Creator<PGSCatering> CREATOR = new Parcelable.Creator<PGSCatering>() {
		@Override
		public PGSCatering createFromParcel(final Parcel in) {
			return new PGSCatering(in);
		}

		@Override
		public PGSCatering[] newArray(final int size) {
			return new PGSCatering[size];
		}
	};

	/**
	 * Example: code X on an hdpi screen gives the base URL followed by
	 * /assets/images/catering/X_android_hdpi.jpg. A null code puts the text null into the path.
	 */
	public String getImageUrl(Context context) {
		return Pegasus.getInstance().getBaseUrl() + "/assets/images/catering/" + code + "_android_" + getDensityIdentifier(context) + ".jpg";
	}

	public String getSmallImageUrl() {
		return Pegasus.getInstance().getBaseUrl() + "/assets/images/catering/" + code + "_android_mdpi.jpg";
	}

	/**
	 * Maps display density to a file suffix. Low and medium both give mdpi; high, xhigh and xxhigh
	 * keep their own names; every other density falls back to xhdpi.
	 */
	public static String getDensityIdentifier(Context context) {
		String density;
		// densityDpi is matched exactly, so any value between the listed buckets or above xxhigh
		// takes the default branch.
		switch (context.getResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				density = "mdpi";
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				density = "mdpi";
				break;
			case DisplayMetrics.DENSITY_HIGH:
				density = "hdpi";
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				density = "xhdpi";
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				density = "xxhdpi";
				break;
			default:
				density = "xhdpi";

		}
		return density;
	}

	/**
	 * Hashes by code alone, so calling this on an item with a null code throws
	 * NullPointerException.
	 */
	public int hashCode() {
		return code.hashCode();
	}
}
