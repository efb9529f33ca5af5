/*
 * Passenger travel-document data (identity, document, visa and expiry fields) bound to JSON keys
 * and passed between components as a Parcelable. writeToParcel and the Parcel constructor must
 * list the fields in the same order, because a Parcel holds values without names. The visa type
 * and the visa-type list are nested PGSDocumentType objects. The three flags travel as single
 * bytes.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.JsonKey;

public class PGSApisInfo implements Parcelable {

    @JsonKey(name = "name")
    private String name;

    @JsonKey(name = "surname")
    private String surname;

    @JsonKey(name = "gender")
    private String gender;

    @JsonKey(name = "nationality")
    private String nationality;

    @JsonKey(name = "birthdate")
    private String birthdate;

    @JsonKey(name = "document_number")
    private String documentNumber;

    @JsonKey(name = "document_type")
    private String documentType;

    @JsonKey(name = "document_place")
    private String documentPlace;

    @JsonKey(name = "visa_number")
    private String visaNumber;

    @JsonKey(name = "visa_type")
    private PGSDocumentType visaType;

    @JsonKey(name = "visa_place")
    private String visaPlace;

    @JsonKey(name = "is_apis_visa_enabled")
    private boolean apisVisaEnabled;

    @JsonKey(name = "is_apis_document_expire_date_enabled")
    private boolean apisDocumentExpireDateEnabled;

    @JsonKey(name = "visa_status")
    private boolean visaStatus;

    @JsonKey(name = "document_expire_date")
    private String documentExpireDate;

    /**
     * visaType holds a single PGSDocumentType that is stored apart from this list.
     */
    @JsonKey(name = "apis_pax_visa_type_list")
    private List<PGSDocumentType> apisPaxVisaTypeList;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 16 values in a fixed order. A new field must go at the same position here and in the
     * Parcel constructor, or every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.surname);
        dest.writeString(this.gender);
        dest.writeString(this.nationality);
        dest.writeString(this.birthdate);
        dest.writeString(this.documentNumber);
        dest.writeString(this.documentType);
        dest.writeString(this.documentPlace);
        dest.writeString(this.visaNumber);
        // The nested object is written with its class name, so the reader needs PGSDocumentType's
        // class loader to rebuild it. Flags 0 requests no special write options.
        dest.writeParcelable(this.visaType, 0);
        dest.writeString(this.visaPlace);
        // Each boolean takes one byte: 1 for true, 0 for false.
        dest.writeByte(this.apisVisaEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.apisDocumentExpireDateEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visaStatus ? (byte) 1 : (byte) 0);
        dest.writeString(documentExpireDate);
        // writeTypedList writes only each element's data, not its class, so the list must be read
        // back with PGSDocumentType.CREATOR. A null list comes back as null.
        dest.writeTypedList(apisPaxVisaTypeList);
    }

    /**
     * Empty object to be filled through the setters or by JSON binding.
     */
    public PGSApisInfo() {
    }

    /**
     * Read side used by PGSApisInfoCreator. Each read matches the write at the same step, and any
     * nonzero byte reads as true.
     */
    protected PGSApisInfo(Parcel in) {
        this.name = in.readString();
        this.surname = in.readString();
        this.gender = in.readString();
        this.nationality = in.readString();
        this.birthdate = in.readString();
        this.documentNumber = in.readString();
        this.documentType = in.readString();
        this.documentPlace = in.readString();
        this.visaNumber = in.readString();
        this.visaType = in.readParcelable(PGSDocumentType.class.getClassLoader());
        this.visaPlace = in.readString();
        this.apisVisaEnabled = in.readByte() != 0;
        this.apisDocumentExpireDateEnabled = in.readByte() != 0;
        this.visaStatus = in.readByte() != 0;
        this.documentExpireDate = in.readString();
        this.apisPaxVisaTypeList = in.createTypedArrayList(PGSDocumentType.CREATOR);
    }

    public static final Parcelable.Creator<PGSApisInfo> CREATOR = new PGSApisInfoCreator();

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getSurname() {
        return surname;
    }

    public String getNationality() {
        return nationality;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getDocumentPlace() {
        return documentPlace;
    }

    public String getVisaNumber() {
        return visaNumber;
    }

    public PGSDocumentType getVisaType() {
        return visaType;
    }

    public String getVisaPlace() {
        return visaPlace;
    }

    public boolean isApisVisaEnabled() {
        return apisVisaEnabled;
    }

    public boolean isApisDocumentExpireDateEnabled() {
        return apisDocumentExpireDateEnabled;
    }

    public List<PGSDocumentType> getApisPaxVisaTypeList() {
        return apisPaxVisaTypeList;
    }

    public String getDocumentExpireDate() {
        return documentExpireDate;
    }

    public boolean getVisaStatus() {
        return visaStatus;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setDocumentPlace(String documentPlace) {
        this.documentPlace = documentPlace;
    }

    public void setVisaNumber(String visaNumber) {
        this.visaNumber = visaNumber;
    }

    public void setVisaType(PGSDocumentType visaType) {
        this.visaType = visaType;
    }

    public void setVisaPlace(String visaPlace) {
        this.visaPlace = visaPlace;
    }

    public void setApisVisaEnabled(boolean apisVisaEnabled) {
        this.apisVisaEnabled = apisVisaEnabled;
    }

    public void setApisDocumentExpireDateEnabled(boolean apisDocumentExpireDateEnabled) {
        this.apisDocumentExpireDateEnabled = apisDocumentExpireDateEnabled;
    }

    /**
     * Takes a boxed Boolean that is unboxed into the primitive field, so a null argument throws
     * NullPointerException.
     */
    public void setVisaStatus(Boolean visaStatus) {
        this.visaStatus = visaStatus;
    }

    public void setDocumentExpireDate(String documentExpireDate) {
        this.documentExpireDate = documentExpireDate;
    }

    public void setApisPaxVisaTypeList(List<PGSDocumentType> apisPaxVisaTypeList) {
        this.apisPaxVisaTypeList = apisPaxVisaTypeList;
    }
}
