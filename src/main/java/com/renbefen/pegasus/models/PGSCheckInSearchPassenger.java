/*
 * Models one passenger returned by a check-in search: identity and seat data, a check-in flag, and
 * document and visa fields whose names start with apis. Each field carries a JsonName key, and the
 * class exposes the fields through getters only. The gender code also decides the passenger
 * category: isChild and isInfant compare it against single letters, and isAdult is true for
 * anything that matches neither. Instances travel between Android components as a Parcelable, so
 * writeToParcel and the parcel constructor must list the same twenty-one fields in the same order.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.JsonName;

public final class PGSCheckInSearchPassenger implements Parcelable {

    @JsonName("passenger_sequence")
    private String passengerSequence;

    @JsonName("name")
    private String name;

    @JsonName("surname")
    private String surname;

    @JsonName("gender")
    private String gender;

    @JsonName("birthdate")
    private String birthdate;

    @JsonName("ffid")
    private String ffid;

    @JsonName("tckn")
    private String tckn;

    @JsonName("parent_passenger_sequence")
    private String parentPassengerSequence;

    @JsonName("is_checked_in")
    private boolean checkedIn;

    @JsonName("seat")
    private String seat;

    /**
     * List of PGSDocumentType entries, parcelled as a typed list, so a null list comes back as
     * null after a round trip.
     */
    @JsonName("apis_pax_visa_type_list")
    private List<PGSDocumentType> apisPaxVisaTypeList;

    @JsonName("is_apis_visa_enabled")
    private boolean apisVisaEnabled;

    @JsonName("is_apis_document_expire_date_enabled")
    private boolean apisDocumentExpireDateEnabled;

    @JsonName("apis_document_expire_date")
    private String apisDocumentExpireDate;

    @JsonName("apis_document_number")
    private String apisDocumentNumber;

    @JsonName("apis_document_place")
    private String apisDocumentPlace;

    @JsonName("apis_document_type")
    private String apisDocumentType;

    @JsonName("apis_nationality")
    private String apisNationality;

    @JsonName("apis_visa_number")
    private String apisVisaNumber;

    @JsonName("apis_visa_place")
    private String apisVisaPlace;

    @JsonName("apis_visa_status")
    private boolean apisVisaStatus;

    /**
     * Private and empty, so code outside this class cannot construct an instance through it; the
     * parcel constructor is the other way one is made.
     */
    private PGSCheckInSearchPassenger() {

    }

    /**
     * True for any gender code other than "C" and "I", so "M" or "F" both count as adult; a null
     * gender throws NullPointerException from isChild before isInfant is reached.
     */
    public boolean isAdult() {
        return !isChild() && !isInfant();
    }

    /**
     * Exact, case-sensitive match: "I" gives true while "i" gives false.
     */
    public boolean isInfant() {
        return gender.equals("I");
    }

    /**
     * Same exact match against "C"; like isInfant, it throws NullPointerException when gender is
     * null.
     */
    public boolean isChild() {
        return gender.equals("C");
    }

    public String getPassengerSequence() {
        return passengerSequence;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getFfid() {
        return ffid;
    }

    public String getTckn() {
        return tckn;
    }

    public String getParentPassengerSequence() {
        return parentPassengerSequence;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public String getSeat() {
        return seat;
    }

    public List<PGSDocumentType> getApisPaxVisaTypeList() {
        return apisPaxVisaTypeList;
    }

    public boolean isApisVisaEnabled() {
        return apisVisaEnabled;
    }

    public boolean isApisDocumentExpireDateEnabled() {
        return apisDocumentExpireDateEnabled;
    }

    public String getApisDocumentExpireDate() {
        return apisDocumentExpireDate;
    }

    public String getApisDocumentNumber() {
        return apisDocumentNumber;
    }

    public String getApisDocumentPlace() {
        return apisDocumentPlace;
    }

    public String getApisDocumentType() {
        return apisDocumentType;
    }

    public String getApisNationality() {
        return apisNationality;
    }

    public String getApisVisaNumber() {
        return apisVisaNumber;
    }

    public String getApisVisaPlace() {
        return apisVisaPlace;
    }

    public boolean isApisVisaStatus() {
        return apisVisaStatus;
    }

    /**
     * Zero, since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the parcel constructor reads back one for one.
     * Adding or reordering a field here without the same change there shifts every later read.
     * Each boolean becomes one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.passengerSequence);
        parcel.writeString(this.name);
        parcel.writeString(this.surname);
        parcel.writeString(this.gender);
        parcel.writeString(this.birthdate);
        parcel.writeString(this.ffid);
        parcel.writeString(this.tckn);
        parcel.writeString(this.parentPassengerSequence);
        parcel.writeByte((byte) (this.checkedIn ? 1 : 0));
        parcel.writeString(this.seat);
        parcel.writeTypedList(this.apisPaxVisaTypeList);
        parcel.writeByte((byte) (this.apisVisaEnabled ? 1 : 0));
        parcel.writeByte((byte) (this.apisDocumentExpireDateEnabled ? 1 : 0));
        parcel.writeString(this.apisDocumentExpireDate);
        parcel.writeString(this.apisDocumentNumber);
        parcel.writeString(this.apisDocumentPlace);
        parcel.writeString(this.apisDocumentType);
        parcel.writeString(this.apisNationality);
        parcel.writeString(this.apisVisaNumber);
        parcel.writeString(this.apisVisaPlace);
        parcel.writeByte((byte) (this.apisVisaStatus ? 1 : 0));
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and any nonzero byte becomes
     * true. It is protected in a final class, which amounts to package access and lets the creator
     * call it.
     */
    protected PGSCheckInSearchPassenger(Parcel parcel) {
        this.passengerSequence = parcel.readString();
        this.name = parcel.readString();
        this.surname = parcel.readString();
        this.gender = parcel.readString();
        this.birthdate = parcel.readString();
        this.ffid = parcel.readString();
        this.tckn = parcel.readString();
        this.parentPassengerSequence = parcel.readString();
        this.checkedIn = parcel.readByte() != 0;
        this.seat = parcel.readString();
        // Rebuilds each list element through PGSDocumentType.CREATOR; a list written as null comes
        // back null rather than empty.
        this.apisPaxVisaTypeList = parcel.createTypedArrayList(PGSDocumentType.CREATOR);
        this.apisVisaEnabled = parcel.readByte() != 0;
        this.apisDocumentExpireDateEnabled = parcel.readByte() != 0;
        this.apisDocumentExpireDate = parcel.readString();
        this.apisDocumentNumber = parcel.readString();
        this.apisDocumentPlace = parcel.readString();
        this.apisDocumentType = parcel.readString();
        this.apisNationality = parcel.readString();
        this.apisVisaNumber = parcel.readString();
        this.apisVisaPlace = parcel.readString();
        this.apisVisaStatus = parcel.readByte() != 0;
    }

    /**
     * Android finds this public static field by name when it unparcels the class; the work is
     * delegated to PGSCheckInSearchPassengerCreator.
     */
    public static final Creator<PGSCheckInSearchPassenger> CREATOR = new PGSCheckInSearchPassengerCreator();
}
