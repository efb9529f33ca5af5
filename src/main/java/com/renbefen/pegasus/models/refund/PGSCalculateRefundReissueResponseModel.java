/*
 * Holds a response made of a shared meta block and a Response body. The body lists payment amounts
 * plus a result amount, label and currency, all kept as strings. Both the outer class and the
 * nested Response implement Parcelable, so the whole result can travel in an Android Parcel. The
 * outer writer hands each nested object to its own writeToParcel through writeParcelable. Each
 * parcel constructor must read fields back in exactly the order they were written.
 */
package com.renbefen.pegasus.models.refund;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbefen.pegasus.models.PGSMeta;
import com.renbefen.pegasus.models.reissue.PGSRefundReissuePaymentAmount;

import java.util.ArrayList;

import unnamed.JsonField;

public final class PGSCalculateRefundReissueResponseModel implements Parcelable {

    /**
     * Shared status block, parcelled first and read back first.
     */
    public PGSMeta meta;

    public Response response;

    /**
     * Static nested class, so the platform can build it through its own CREATOR without an
     * enclosing instance.
     */
    public static class Response implements Parcelable {

        @JsonField(value = "payment_amounts")
        private ArrayList<PGSRefundReissuePaymentAmount> paymentAmounts;

        @JsonField(value = "result_amount")
        private String resultAmount;

        @JsonField(value = "result_amount_label")
        private String resultAmountLabel;

        @JsonField(value = "result_currency")
        private String resultCurrency;

        public ArrayList<PGSRefundReissuePaymentAmount> getPaymentAmounts() {
            return paymentAmounts;
        }

        public String getResultAmountLabel() {
            return resultAmountLabel;
        }

        public String getResultAmount() {
            return resultAmount;
        }

        public String getResultCurrency() {
            return resultCurrency;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here (list, amount, label, currency) must match the reads in
            // Response(Parcel). A null list is written as a marker that createTypedArrayList turns
            // back into null.
            dest.writeTypedList(paymentAmounts);
            dest.writeString(this.resultAmount);
            dest.writeString(this.resultAmountLabel);
            dest.writeString(this.resultCurrency);
        }


        /**
         * No-arg constructor left for code that fills the fields from JSON rather than from a
         * Parcel.
         */
        public Response() {
        }

        protected Response(Parcel in) {
            // Each list element is rebuilt through PGSRefundReissuePaymentAmount.CREATOR, so that
            // class's write and read order governs the bytes inside the list.
            this.paymentAmounts = in.createTypedArrayList(PGSRefundReissuePaymentAmount.CREATOR);
            this.resultAmount = in.readString();
            this.resultAmountLabel = in.readString();
            this.resultCurrency = in.readString();
        }

        /**
         * The platform uses this creator to rebuild Response objects, including those read by
         * readParcelable in the outer constructor.
         */
        public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel source) {
                return new Response(source);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object, so a null meta or response is
        // written as null and read back as null.
        dest.writeParcelable(this.meta, flags);
        dest.writeParcelable(this.response, flags);
    }

    public PGSCalculateRefundReissueResponseModel() {
    }

    protected PGSCalculateRefundReissueResponseModel(Parcel in) {
        // Class loaders let readParcelable resolve the class name stored by writeParcelable; the
        // meta-then-response order mirrors writeToParcel.
        this.meta = in.readParcelable(PGSMeta.class.getClassLoader());
        this.response = in.readParcelable(Response.class.getClassLoader());
    }

    public static final Parcelable.Creator<PGSCalculateRefundReissueResponseModel> CREATOR = new Parcelable.Creator<PGSCalculateRefundReissueResponseModel>() {
        @Override
        public PGSCalculateRefundReissueResponseModel createFromParcel(Parcel source) {
            return new PGSCalculateRefundReissueResponseModel(source);
        }

        @Override
        public PGSCalculateRefundReissueResponseModel[] newArray(int size) {
            return new PGSCalculateRefundReissueResponseModel[size];
        }
    };
}
