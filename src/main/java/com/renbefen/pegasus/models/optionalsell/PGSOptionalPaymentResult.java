/*
 * Groups a pnr, a date and time with a time-zone city name and code, a list of ticket number
 * strings and a nested PGSOptionalTicketPaymentAmount. It round-trips through an Android Parcel:
 * writeToParcel writes five strings, then the string list, then the nested Parcelable, and the
 * protected Parcel constructor reads them back in that order. Getters expose each value and no
 * setters exist.
 */
package com.renbefen.pegasus.models.optionalsell;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.ov;

public class PGSOptionalPaymentResult implements Parcelable {

    @ov(a = "pnr")
	private String pnr;

    @ov(a = "date")
	private String date;

    @ov(a = "time")
	private String time;

    @ov(a = "time_zone_city_name")
	private String timeZoneCityName;

    @ov(a = "time_zone_city_code")
	private String timeZoneCityCode;

    @ov(a = "ticket_number_list")
	private List<String> ticketNumberList;

    @ov(a = "payment_amount_list")
	private PGSOptionalTicketPaymentAmount paymentAmountList;

    protected PGSOptionalPaymentResult(Parcel in) {
        pnr = in.readString();
        date = in.readString();
        time = in.readString();
        timeZoneCityName = in.readString();
        timeZoneCityCode = in.readString();
        // createStringArrayList builds a new ArrayList from what writeStringList wrote, and gives
        // null back when a null list was written.
        ticketNumberList = in.createStringArrayList();
        // The class loader of PGSOptionalTicketPaymentAmount lets the Parcel locate that type's
        // CREATOR; this read must stay last to match the last write in writeToParcel.
        paymentAmountList = in.readParcelable(PGSOptionalTicketPaymentAmount.class.getClassLoader());
    }

    public static final Creator<PGSOptionalPaymentResult> CREATOR = new Creator<PGSOptionalPaymentResult>() {
        @Override
        public PGSOptionalPaymentResult createFromParcel(Parcel in) {
            return new PGSOptionalPaymentResult(in);
        }

        @Override
        public PGSOptionalPaymentResult[] newArray(int size) {
            return new PGSOptionalPaymentResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pnr);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(timeZoneCityName);
        dest.writeString(timeZoneCityCode);
        dest.writeStringList(ticketNumberList);
        // Flags of 0 are passed to the nested amount, whose writeToParcel ignores them anyway.
        dest.writeParcelable(paymentAmountList, 0);
    }

    public String getPnr() {
        return pnr;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getTimeZoneCityName() {
        return timeZoneCityName;
    }

    public String getTimeZoneCityCode() {
        return timeZoneCityCode;
    }

    public List<String> getTicketNumberList() {
        return ticketNumberList;
    }

    public PGSOptionalTicketPaymentAmount getPaymentAmountList() {
        return paymentAmountList;
    }
}
