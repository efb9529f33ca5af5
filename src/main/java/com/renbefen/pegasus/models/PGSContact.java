/*
 * Holds a contact's six public string fields and passes them between Android components as a
 * Parcelable. Identity rests on friendly_id alone: equals and hashCode ignore every other field.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PGSContact implements Parcelable {

    public String birthday;

    public String name;

    public String surname;

    public String type;

    public String friendly_id;

    public String gender;

    public PGSContact() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * friendly_id is written first rather than in declaration order, so the parcel constructor
     * must read the six strings in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.friendly_id);
        dest.writeString(this.name);
        dest.writeString(this.birthday);
        dest.writeString(this.surname);
        dest.writeString(this.type);
        dest.writeString(this.gender);
    }

    public PGSContact(Parcel in) {
        this.friendly_id = in.readString();
        this.name = in.readString();
        this.birthday = in.readString();
        this.surname = in.readString();
        this.type = in.readString();
        this.gender = in.readString();
    }

    public static final Parcelable.Creator<PGSContact> CREATOR = new PGSContactCreator();

    /**
     * Two contacts with the same friendly_id are equal even if their names differ, and two
     * contacts with null ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PGSContact)) return false;
        String other = ((PGSContact) o).friendly_id;
        return friendly_id == null ? other == null : friendly_id.equals(other);
    }

    /**
     * Agrees with equals: a null id hashes to 0, and otherwise the id's own hash is used.
     */
    @Override
    public int hashCode() {
        return friendly_id == null ? 0 : friendly_id.hashCode();
    }
}
