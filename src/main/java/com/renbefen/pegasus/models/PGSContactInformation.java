package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A booking's contact (PGSTicketInfo's check-in and flight contacts), copied into the contact
 * person of the reservation requests.
 */
public final class PGSContactInformation implements Parcelable {

    private String name;
    private String surname;
    private String email;
    private String phoneCountryCode;
    private String phoneAreaCode;
    private String phoneNumber;
    private String countryCode;
    private String city;

    public PGSContactInformation() {
    }

    PGSContactInformation(Parcel in) {
        name = in.readString();
        surname = in.readString();
        email = in.readString();
        phoneCountryCode = in.readString();
        phoneAreaCode = in.readString();
        phoneNumber = in.readString();
        countryCode = in.readString();
        city = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(email);
        dest.writeString(phoneCountryCode);
        dest.writeString(phoneAreaCode);
        dest.writeString(phoneNumber);
        dest.writeString(countryCode);
        dest.writeString(city);
    }

    public static final Creator<PGSContactInformation> CREATOR = new Creator<PGSContactInformation>() {
        @Override
        public PGSContactInformation createFromParcel(Parcel source) {
            return new PGSContactInformation(source);
        }

        @Override
        public PGSContactInformation[] newArray(int size) {
            return new PGSContactInformation[size];
        }
    };
}
