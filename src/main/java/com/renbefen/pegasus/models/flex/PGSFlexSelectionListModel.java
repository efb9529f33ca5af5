/*
 * Describes the flex offer: whether flex is available, three label and message strings, and a list
 * of PGSFlex prices, each field under a JsonName key. It parcels as one flag byte, three strings
 * and then the list, and the Parcel constructor reads them back in that order. The getters expose
 * the fields, and getFlexList returns the list itself rather than a copy.
 */
package com.renbefen.pegasus.models.flex;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonName;

public class PGSFlexSelectionListModel implements Parcelable {

	@JsonName(name = "flex_available")
	private boolean flexAvailable;
	@JsonName(name = "flex_label")
	private String flexLabel;
	@JsonName(name = "flex_label_person")
	private String flexLabelPerson;
	@JsonName(name = "flex_info_message")
	private String flexInfoMessage;
	@JsonName(name = "flex_list")
	private List<PGSFlex> flexList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (flexAvailable ? 1 : 0));
		dest.writeString(this.flexLabel);
		dest.writeString(this.flexLabelPerson);
		dest.writeString(this.flexInfoMessage);
		// writeList parcels each PGSFlex element, and readList later rebuilds them using the given
		// class loader.
		dest.writeList(this.flexList);
	}

	private PGSFlexSelectionListModel() {
	}

	protected PGSFlexSelectionListModel(Parcel in) {
		// Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
		this.flexAvailable = in.readByte() != 0;
		this.flexLabel = in.readString();
		this.flexLabelPerson = in.readString();
		this.flexInfoMessage = in.readString();
		// A fresh list is created before readList fills it, so flexList is never null after
		// unparcelling.
		this.flexList = new ArrayList<PGSFlex>();
		in.readList(this.flexList, PGSFlex.class.getClassLoader());
	}

	public boolean isFlexAvailable() {
		return flexAvailable;
	}

	public String getFlexLabel() {
		return flexLabel;
	}

	public String getFlexLabelPerson() {
		return flexLabelPerson;
	}

	public String getFlexInfoMessage() {
		return flexInfoMessage;
	}

	public List<PGSFlex> getFlexList() {
		return flexList;
	}

	public static final Parcelable.Creator<PGSFlexSelectionListModel> CREATOR = new Parcelable.Creator<PGSFlexSelectionListModel>() {
		@Override
		public PGSFlexSelectionListModel createFromParcel(Parcel in) {
			return new PGSFlexSelectionListModel(in);
		}

		@Override
		public PGSFlexSelectionListModel[] newArray(int size) {
			return new PGSFlexSelectionListModel[size];
		}
	};

}
