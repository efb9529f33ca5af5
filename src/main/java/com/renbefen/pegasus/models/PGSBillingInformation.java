package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The invoice details a booking carries (PGSTicketInfo), copied into the contact person of the
 * reservation requests and into the free reissue request.
 */
public final class PGSBillingInformation implements Parcelable {

    private String company;
    private String taxNumber;
    private String taxOffice;
    private String invoiceAddress;

    public PGSBillingInformation() {
    }

    PGSBillingInformation(Parcel in) {
        company = in.readString();
        taxNumber = in.readString();
        taxOffice = in.readString();
        invoiceAddress = in.readString();
    }

    public String getCompany() {
        return company;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getTaxOffice() {
        return taxOffice;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(company);
        dest.writeString(taxNumber);
        dest.writeString(taxOffice);
        dest.writeString(invoiceAddress);
    }

    public static final Creator<PGSBillingInformation> CREATOR = new Creator<PGSBillingInformation>() {
        @Override
        public PGSBillingInformation createFromParcel(Parcel source) {
            return new PGSBillingInformation(source);
        }

        @Override
        public PGSBillingInformation[] newArray(int size) {
            return new PGSBillingInformation[size];
        }
    };
}
