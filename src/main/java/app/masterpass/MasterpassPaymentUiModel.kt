/*
 * Value holder for the Masterpass payment details passed between screens. equals, hashCode and
 * toString are written by hand and cover all twelve fields. Parceling writes nine required
 * strings, then installmentCount as an int, then the two nullable strings. The creator reads them
 * back in exactly that order.
 */
package app.masterpass

import android.os.Parcel
import android.os.Parcelable

class MasterpassPaymentUiModel(
    val masterPassToken: String,
    val msisdn: String,
    val installmentOptionIdentifier: String,
    val orderId: String,
    val bankIcaCode: String,
    val amount: String,
    val cardName: String,
    val redirectRequest: String,
    val pnrId: String,
    val installmentCount: Int,
    val giftCardId: String?,
    val referenceId: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Two models are equal only when all twelve fields match, compared in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MasterpassPaymentUiModel) return false

        if (masterPassToken != other.masterPassToken) return false
        if (msisdn != other.msisdn) return false
        if (installmentOptionIdentifier != other.installmentOptionIdentifier) return false
        if (orderId != other.orderId) return false
        if (bankIcaCode != other.bankIcaCode) return false
        if (amount != other.amount) return false
        if (cardName != other.cardName) return false
        if (redirectRequest != other.redirectRequest) return false
        if (pnrId != other.pnrId) return false
        if (installmentCount != other.installmentCount) return false
        if (giftCardId != other.giftCardId) return false
        if (referenceId != other.referenceId) return false

        return true
    }

    /**
     * Combines the same twelve fields as equals with the usual multiply-by-31 scheme, so equal
     * models always hash alike. A null giftCardId or referenceId adds 0.
     */
    override fun hashCode(): Int {
        var result = masterPassToken.hashCode()
        result = 31 * result + msisdn.hashCode()
        result = 31 * result + installmentOptionIdentifier.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + bankIcaCode.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + cardName.hashCode()
        result = 31 * result + redirectRequest.hashCode()
        result = 31 * result + pnrId.hashCode()
        result = 31 * result + installmentCount.hashCode()
        result = 31 * result + (giftCardId?.hashCode() ?: 0)
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "MasterpassPaymentUIModel(" +
            "masterPassToken=$masterPassToken, msisdn=$msisdn, installmentOptionIdentifier=$installmentOptionIdentifier, " +
            "orderId=$orderId, bankIcaCode=$bankIcaCode, amount=$amount, cardName=$cardName, redirectRequest=$redirectRequest, " +
            "pnrId=$pnrId, installmentCount=$installmentCount, giftCardId=$giftCardId, referenceId=$referenceId" +
            ")"

    /**
     * The order of these writes is the parcel format. Reordering them, or adding a field on only
     * one side, would misalign every value read after the change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(masterPassToken)
        dest.writeString(msisdn)
        dest.writeString(installmentOptionIdentifier)
        dest.writeString(orderId)
        dest.writeString(bankIcaCode)
        dest.writeString(amount)
        dest.writeString(cardName)
        dest.writeString(redirectRequest)
        dest.writeString(pnrId)
        // installmentCount sits between pnrId and giftCardId, so the reader calls readInt at
        // exactly this position.
        dest.writeInt(installmentCount)
        dest.writeString(giftCardId)
        dest.writeString(referenceId)
    }

    /**
     * The first nine strings are asserted non-null with !!, so a parcel holding null in any of
     * those slots throws NullPointerException. giftCardId and referenceId may come back null.
     */
    private class UiModelCreator : Parcelable.Creator<MasterpassPaymentUiModel> {
        override fun createFromParcel(parcel: Parcel) = MasterpassPaymentUiModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<MasterpassPaymentUiModel>(size)
    }

    /**
     * The companion is named CREATOR, which is the name Android looks up when it unparcels this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<MasterpassPaymentUiModel> by UiModelCreator()
}
