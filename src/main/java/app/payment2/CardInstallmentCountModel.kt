/*
 * Holds one installment choice with its selected flag and an optional commission label and fee,
 * and carries it across Android parcels. writeToParcel and
 * CardInstallmentCountModelCreator.createFromParcel must handle the four fields in the same order:
 * option, selected flag, label, fee.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import app.model3.FareAmount
import app.model3.PaymentOption

data class CardInstallmentCountModel(
    val installmentCount: PaymentOption,
    var selected: Boolean = false,
    var commissionAmountLabel: String? = null,
    var commissionFee: FareAmount? = null
): Parcelable {

    override fun toString(): String {
        return "CardInstallmentCountUIModel(installmentCount=$installmentCount, selected=$selected, commissionAmountLabel=$commissionAmountLabel, commissionFee=$commissionFee)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(installmentCount, flags)
        // Parcel has no boolean writer here, so selected is stored as 1 for true and 0 for false;
        // the reader treats any nonzero value as true.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(commissionAmountLabel)
        dest.writeParcelable(commissionFee, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CardInstallmentCountModel> = CardInstallmentCountModelCreator()
    }

    class CardInstallmentCountModelCreator : Parcelable.Creator<CardInstallmentCountModel> {
        /**
         * installmentCount is non-null in the constructor, so the value read back is asserted with
         * !!, which throws if the parcel held null in that slot.
         */
        override fun createFromParcel(parcel: Parcel) = CardInstallmentCountModel(
            installmentCount = parcel.readParcelable(CardInstallmentCountModel::class.java.classLoader)!!,
            selected = parcel.readInt() != 0,
            commissionAmountLabel = parcel.readString(),
            commissionFee = parcel.readParcelable(CardInstallmentCountModel::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<CardInstallmentCountModel?> = arrayOfNulls(size)
    }
}
