/*
 * Describes one passenger with names, a gender code, identifiers, sequence numbers, a birth date
 * and contact fields, each with a getter and setter. isSet tests whether the record is complete
 * enough, and isAdult classifies the gender code. Most fields are parcelled in one fixed order
 * that the private Parcel constructor reads back. The seq constructor sets the sequence number
 * that isSet requires to be nonzero.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class PGSPassenger implements Parcelable {

    private String name;
    private String surname;
    private String gender;
    private String ffid;
    private String tckn;
    /**
     * Must be nonzero for isSet to pass; the no-argument constructor leaves it 0.
     */
    private int seq;
    /**
     * isSet requires this to be nonzero when gender is "I".
     */
    private int parent_seq;
    private Date dateBirth;
    private String parentPassengerSeq;
    private boolean saveToProfilesStatus;
    private String passenger_sequence;
    public PGSPassenger() {
    }
    public PGSPassenger(int seq) {
        this.seq = seq;
    }

    /**
     * Reads fields in writeToParcel's order: tckn, name, surname, gender, ffid, the three phone
     * fields, seq, parent_seq, the birth time, parentPassengerSeq, the save flag and
     * passenger_sequence.
     */
    private PGSPassenger(Parcel in) {
        tckn = in.readString();
        name = in.readString();
        surname = in.readString();
        gender = in.readString();
        ffid = in.readString();
        countryCode = in.readString();
        areaCode = in.readString();
        phoneNumber = in.readString();
        seq = in.readInt();
        parent_seq = in.readInt();
        // -1 stands for no birth date, mirroring writeToParcel, which writes -1 when dateBirth is
        // null.
        long time = in.readLong();
        if (time == -1) {
            dateBirth = null;
        } else {
            dateBirth = new Date(time);
        }
        parentPassengerSeq = in.readString();
        // Any nonzero byte reads back as true.
        saveToProfilesStatus = in.readByte() != 0;
        passenger_sequence = in.readString();
    }
    private String countryCode;
    private String areaCode;
    private String phoneNumber;


    /**
     * Requires non-empty name and surname, a nonzero seq and a non-null gender. Gender "M" or "F"
     * then passes alone, "C" also needs dateBirth, and "I" needs dateBirth plus a nonzero
     * parent_seq. For example, "I" with a birth date but parent_seq 0 gives false, while "C" with
     * the same data gives true. Any other code gives false.
     */
    public final boolean isSet() {
        return name != null && !name.equals("") && surname != null && !surname.equals("") && seq != 0 && gender != null &&
                (gender.equals("M") || gender.equals("F") || (dateBirth != null && (gender.equals("I") ? parent_seq != 0 : gender.equals("C"))));
    }

    public final String getTckn() {
        return tckn;
    }

    public final void setTckn(String tckn) {
        this.tckn = tckn;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getSurname() {
        return surname;
    }

    public final void setSurname(String surname) {
        this.surname = surname;
    }

    public final String getGender() {
        return gender;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final String getFfid() {
        return ffid;
    }

    public final void setFfid(String ffid) {
        this.ffid = ffid;
    }

    public final int getSeq() {
        return seq;
    }

    public final void setSeq(int seq) {
        this.seq = seq;
    }

    public final Integer getParent_seq() {
        return parent_seq;
    }

    /**
     * null must not be passed here, because unboxing it into the int field throws
     * NullPointerException.
     */
    public final void setParent_seq(Integer parent_seq) {
        this.parent_seq = parent_seq;
    }

    public final Date getDateBirth() {
        return dateBirth;
    }

    public final void setDateBirth(Date dateBirth) {
        this.dateBirth = dateBirth;
    }

    public final String getParentPassengerSeq() {
        return parentPassengerSeq;
    }

    public final void setParentPassengerSeq(String parentPassengerSeq) {
        this.parentPassengerSeq = parentPassengerSeq;
    }

    public final boolean isSaveToProfilesStatus() {
        return saveToProfilesStatus;
    }

    public final void setSaveToProfilesStatus(boolean saveToProfilesStatus) {
        this.saveToProfilesStatus = saveToProfilesStatus;
    }

    public final String getPassenger_sequence() {
        return passenger_sequence;
    }

    public final void setPassenger_sequence(String passenger_sequence) {
        this.passenger_sequence = passenger_sequence;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final String getAreaCode() {
        return areaCode;
    }

    public final void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    /**
     * Starts true for every new instance and changes only through setTurkishCitizen.
     */
    private boolean turkishCitizen = true;

    public final boolean isTurkishCitizen() {
        return turkishCitizen;
    }

    public final void setTurkishCitizen(boolean turkishCitizen) {
        this.turkishCitizen = turkishCitizen;
    }

    /**
     * True for "M", "F" and "U", false for "C" and "I". gender must be set before calling, because
     * equals is called on it.
     */
    public final boolean isAdult() {
        return gender.equals(PGSPassengerGender.MALE) || gender.equals(PGSPassengerGender.FEMALE) || gender.equals(PGSPassengerGender.UNDEFINED);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tckn);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(gender);
        dest.writeString(ffid);
        dest.writeString(countryCode);
        dest.writeString(areaCode);
        dest.writeString(phoneNumber);
        dest.writeInt(seq);
        dest.writeInt(parent_seq);
        // A null dateBirth is written as -1, which the Parcel constructor turns back into null;
        // any other date is sent as its time in milliseconds.
        dest.writeLong(dateBirth != null ? dateBirth.getTime() : -1);
        dest.writeString(parentPassengerSeq);
        dest.writeByte((byte) (saveToProfilesStatus ? 1 : 0));
        dest.writeString(passenger_sequence);
    }

    @SuppressWarnings("unused")
    public static final Creator<PGSPassenger> CREATOR = new Creator<PGSPassenger>() {
        @Override
        public PGSPassenger createFromParcel(Parcel in) {
            return new PGSPassenger(in);
        }

        @Override
        public PGSPassenger[] newArray(int size) {
            return new PGSPassenger[size];
        }
    };

    /**
     * Sets ffid and the three phone fields to empty strings rather than null. Name, gender and all
     * other fields are left unchanged.
     */
    public final void setDefaultValuesForPegasusPlusNumber() {
        ffid = "";
        countryCode = "";
        areaCode = "";
        phoneNumber = "";
    }
}
