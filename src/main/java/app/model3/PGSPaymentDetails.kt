/*
 * Holds what one booking payment needs (reservation identifiers, the operation type, a slot for
 * each supported payment method, billing, invoice, campaign and 3D/session values) and carries it
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel are a
 * pair that must visit the fields in exactly the same order, with an int presence flag before each
 * nullable object. toRequest turns the model into the API PaymentDetails DTO by mapping each
 * present method to its DTO form. The var fields can be set after construction, before the object
 * is parceled or sent.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.PaymentDetails
import app.giftcard3.GiftCardPayment
import com.lorberix.mea.pegasus.api.model.PaymentOperationType

/**
 * The constructor's parameter order is also the positional order in which createFromParcel passes
 * values, so adding or reordering a parameter needs matching changes in writeToParcel and
 * createFromParcel.
 */
data class PGSPaymentDetails(
        val pnrId: String?,
        val pnrNo: String?,
        val surName: String?,

        val operationType: PaymentOperationType,

        //payment methods
        var masterpassPayment: MasterpassPayment? = null,
        var chupopPayment: FlightOption? = null,
        var girogatePayment: PaymentAccountOption? = null,
        var redirectPayment: PaymentOption2? = null,
        var creditCardPayment: CreditCardPayment? = null,
        var billingData: BillingData? = null,
        var ffPayment: FeeOption? = null,
        var giftCardPayment: GiftCardPayment? = null,
        var paypalPayment: PGSPayPalPayment? = null,

        val invoiceInfo: InvoiceInfo? = null,

        val optionExtensionId: String? = null,

        val smsSelected: Boolean = false,

        val campaignCode: String? = null,
        val campaignPinNumber: String? = null,

        val affiliate: Affiliate? = null,

        var giftCardDefId: Long? = null,

        var giftCardId: String? = null,

        //bkm payment
        var bkmPayment: BkmPayment? = null,

        var status3D : Boolean? = null,
        var transactionId : String? = null,

        var payload: String? = null,
        var referenceId: String? = null,
        var worldPaySessionId: String? = null
) : Parcelable {
/**
 * Writes fields in the constructor's order. Nullable objects and the nullable Long and Boolean get
 * a 0 flag when absent, or a 1 flag followed by their own data. Strings go straight through
 * writeString, which records null by itself. Any change here must be mirrored in createFromParcel,
 * or every later field is read from the wrong position.
 */
override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(pnrId)
    dest.writeString(pnrNo)
    dest.writeString(surName)
    // The enum is stored by its name and restored with valueOf, so renaming a PaymentOperationType
    // constant makes parcels written under the old name fail to read.
    dest.writeString(operationType.name)
    if (masterpassPayment == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        masterpassPayment!!.writeToParcel(dest, flags)
    }
    if (chupopPayment == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        chupopPayment!!.writeToParcel(dest, flags)
    }
    if (girogatePayment == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        girogatePayment!!.writeToParcel(dest, flags)
    }
    if (redirectPayment == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        redirectPayment!!.writeToParcel(dest, flags)
    }
    if (creditCardPayment == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        creditCardPayment!!.writeToParcel(dest, flags)
    }
    if (billingData == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        billingData!!.writeToParcel(dest, flags)
    }
    if (ffPayment == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        ffPayment!!.writeToParcel(dest, flags)
    }
    if (giftCardPayment == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        giftCardPayment!!.writeToParcel(dest, flags)
    }
    if (paypalPayment == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        paypalPayment!!.writeToParcel(dest, flags)
    }
    if (invoiceInfo == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        invoiceInfo.writeToParcel(dest, flags)
    }
    dest.writeString(optionExtensionId)
    // smsSelected is written as 1 or 0 and read back as true for any non-zero value.
    dest.writeInt(if (smsSelected) 1 else 0)
    dest.writeString(campaignCode)
    dest.writeString(campaignPinNumber)
    if (affiliate == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        affiliate.writeToParcel(dest, flags)
    }
    // A Long has no null form in a Parcel, so a presence flag comes first. For 42 the parcel gets
    // 1 then 42, and for null it gets only 0.
    if (giftCardDefId == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        dest.writeLong(giftCardDefId!!)
    }
    dest.writeString(giftCardId)
    if (bkmPayment == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        bkmPayment!!.writeToParcel(dest, flags)
    }
    // When set, status3D takes two ints: false becomes 1, 0 and true becomes 1, 1. Null is a
    // single 0, which keeps the three states apart on reading.
    if (status3D == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        dest.writeInt(if (status3D!!) 1 else 0)
    }
    // transactionId and the three strings after it are read back by the final four readString
    // calls, so a field appended here needs a matching read at the end of createFromParcel.
    dest.writeString(transactionId)

    dest.writeString(payload)
    dest.writeString(referenceId)
    dest.writeString(worldPaySessionId)
}

/**
 * Returns 0, declaring no special contents such as file descriptors.
 */
override fun describeContents(): Int {
    return 0
}

companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PGSPaymentDetails> = object : Parcelable.Creator<PGSPaymentDetails> {
        override fun createFromParcel(parcel: Parcel): PGSPaymentDetails {
            // Kotlin evaluates arguments left to right, so each readInt flag is consumed just
            // before the object it guards. The sequence must match writeToParcel field for field.
            return PGSPaymentDetails(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    PaymentOperationType.valueOf(parcel.readString()),
                    if (parcel.readInt() == 0) null else MasterpassPayment.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else FlightOption.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PaymentAccountOption.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PaymentOption2.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CreditCardPayment.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else BillingData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else FeeOption.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else GiftCardPayment.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PGSPayPalPayment.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else InvoiceInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Affiliate.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else BkmPayment.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        // Supplies an all-null array of the requested size for the Parcelable framework to fill.
        override fun newArray(i: Int): Array<PGSPaymentDetails?> {
            return arrayOfNulls(i)
        }
    }
}

/**
 * Each payment method that is present is mapped to its DTO, and null methods stay null. Only the
 * fields named here reach the request; this model holds no EDD payment, so it is sent as null.
 */
fun toRequest() = PaymentDetails(
        operationType = operationType,
        masterpassPayment = masterpassPayment?.toDto(),
        chupopPayment = chupopPayment?.toOptionModel(),
        girogatePayment = girogatePayment?.toRequest(),
        redirectPayment = redirectPayment?.toPaymentOptionDto(),
        creditCardPayment = creditCardPayment?.toPaymentRequest(),
        eddPayment = null,
        ffPayment = ffPayment?.toPaymentOption(),
        bkmPayment = bkmPayment?.toApiModel(),
        billingData = billingData?.toRequest(),
        giftCardPayment = giftCardPayment?.toDto(),
        paypalPayment = paypalPayment?.toPaymentModel(),
        invoiceInfo = invoiceInfo?.toInvoiceInfoDto(),
        pnrId = pnrId,
        pnrNo = pnrNo,
        optionExtensionId = optionExtensionId,
        surName = surName,
        smsSelected = smsSelected,
        campaignCode = campaignCode,
        campaignPinNumber = campaignPinNumber,
        affiliate = affiliate?.toAffiliateModel(),
        giftCardDefId = giftCardDefId,
        giftCardId = giftCardId,
        status3D = status3D,
        transactionId = transactionId,
        payload = payload,
        referenceId = referenceId,
        worldPaySessionId = worldPaySessionId
)
}
