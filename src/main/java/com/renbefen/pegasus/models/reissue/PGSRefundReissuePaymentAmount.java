/*
 * Holds one named amount line (name, amount and currency, all strings) filled by the JSON mapper.
 * It travels between Android components as a Parcelable, for example inside the payment list of
 * the refund/reissue calculation response, whose list reader uses this class's CREATOR.
 */
package com.renbefen.pegasus.models.reissue;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

public final class PGSRefundReissuePaymentAmount implements Parcelable {

    @JsonField(value = "name")
    private String name;

    @JsonField(value = "amount")
    private String amount;

    @JsonField(value = "currency")
    private String currency;

    public final String getName() {
        return name;
    }

    public final String getAmount() {
        return amount;
    }

    public final String getCurrency() {
        return currency;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order name, amount, currency must match the read order in the parcel
        // constructor, or values land in the wrong fields.
        dest.writeString(this.name);
        dest.writeString(this.amount);
        dest.writeString(this.currency);
    }

    /**
     * Private, so other classes obtain instances only through CREATOR or by reflection.
     */
    private PGSRefundReissuePaymentAmount() {
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them; null strings written earlier
     * come back as null.
     */
    protected PGSRefundReissuePaymentAmount(Parcel in) {
        this.name = in.readString();
        this.amount = in.readString();
        this.currency = in.readString();
    }

    /**
     * Used by createTypedArrayList when a parcelled list of amounts is rebuilt.
     */
    public static final Parcelable.Creator<PGSRefundReissuePaymentAmount> CREATOR = new Parcelable.Creator<PGSRefundReissuePaymentAmount>() {
        @Override
        public final PGSRefundReissuePaymentAmount createFromParcel(Parcel source) {
            return new PGSRefundReissuePaymentAmount(source);
        }

        @Override
        public final PGSRefundReissuePaymentAmount[] newArray(int size) {
            return new PGSRefundReissuePaymentAmount[size];
        }
    };
}
