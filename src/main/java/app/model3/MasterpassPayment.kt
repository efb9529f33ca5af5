/*
 * Describes a chosen Masterpass payment option with its fee, campaign choice, card BIN code and
 * optional commission. It converts to the api.dto form and is passed as a Parcelable whose write
 * and read orders must match.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class MasterpassPayment(
    val optionIdentifier: String,
    val fee: FareAmount,
    val campaignSelected: Boolean,
    val binCode: String?,
    val commission: BaseCommission?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(optionIdentifier)
        fee.writeToParcel(dest, flags)
        // The flag is written as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (campaignSelected) 1 else 0)
        dest.writeString(binCode)
        // A 0 or 1 marker tells the reader whether commission data follows.
        if (commission == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commission.writeToParcel(dest, flags)
        }
    }

    /**
     * The commission is converted only when present and is otherwise sent as null.
     */
    fun toDto(): api.dto.MasterpassPayment {
        return api.dto.MasterpassPayment(
            optionIdentifier = optionIdentifier,
            fee = fee.toApiModel(),
            campaignSelected = campaignSelected,
            binCode = binCode,
            commission = commission?.toDto()
        )
    }

    override fun toString(): String {
        return "PGSMasterpassPayment(optionIdentifier=$optionIdentifier, fee=$fee, campaignSelected=$campaignSelected, binCode=$binCode, commission=$commission)"
    }


    companion object CREATOR : Parcelable.Creator<MasterpassPayment> {
        override fun createFromParcel(parcel: Parcel): MasterpassPayment {
            return MasterpassPayment(
                optionIdentifier = parcel.readString()!!,
                fee = FareAmount.CREATOR.createFromParcel(parcel),
                campaignSelected = parcel.readInt() != 0,
                binCode = parcel.readString(),
                commission = if (parcel.readInt() == 0) {
                    null
                } else {
                    BaseCommission.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<MasterpassPayment?> {
            return arrayOfNulls(size)
        }
    }
}
