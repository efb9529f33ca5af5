/*
 * Wraps a PGSApisInfo with UI list-row state (checked, expanded, visible, enabled, text) so the
 * pair can travel through a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must be changed together. A freshly built wrapper is
 * visible but not expanded or enabled, and has no text.
 */
package com.renbefen.pegasus.ui.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbefen.pegasus.models.PGSApisInfo;

import unnamed.ApisInfoWrapperCreator;

public class PGSApisInfoWrapper implements Parcelable {
    public PGSApisInfo apisInfo;
    public boolean checked;
    public boolean expanded;
    public boolean visible = true;
    public boolean enabled;
    public String text;

    public PGSApisInfoWrapper(PGSApisInfo apisInfo, boolean checked) {
        this.apisInfo = apisInfo;
        this.checked = checked;
    }

    public PGSApisInfoWrapper(Parcel source) {
        // Reading order here must match the write order below: the parcelable first, then four
        // flag bytes, then the string.
        apisInfo = source.readParcelable(PGSApisInfo.class.getClassLoader());
        checked = source.readByte() != 0;
        expanded = source.readByte() != 0;
        visible = source.readByte() != 0;
        enabled = source.readByte() != 0;
        text = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(apisInfo, flags);
        // Booleans are stored as one byte each, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(text);
    }


    /**
     * Android looks up this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<PGSApisInfoWrapper> CREATOR = new ApisInfoWrapperCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
