/*
 * Holds one payment option from the API DTO in a form the app can parcel. Most missing strings
 * become empty strings, and missing flags and counts become false and 0. vPos, psp, pspToken and
 * the commission fields stay nullable. getPaymentOptionType turns the raw type code into the enum.
 * writeToParcel and CREATOR.createFromParcel share one fixed layout, where each nullable
 * parcelable object is preceded by a 0/1 presence int.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.PaymentOption as PaymentOptionDto
import pelriren.masterpass.data.MasterPassCard
import app.util4.orFalse
import com.lorberix.mea.pegasus.api.model.PaymentOptionTypeEnum

data class PaymentOption(val optionIdentifier: String,
                         val optionName: TranslatableString?,
                         val type: String,
                         val subtype: String,
                         val method: String,
                         val logoUrl: String,
                         val text: String,
                         var count: Int,
                         val captureCardInfo: Boolean,
                         val addressVerificationRequired: Boolean,
                         val countryCodeList: ArrayList<String>,
                         val bankIcaCode: String,
                         val vPos: String?,
                         var commissionFee: FareAmount?,
                         var commissionAmountLabel: String?,
                         val display3DOption: Boolean,
                         val psp: String?,
                         val pspToken: String?
) : Parcelable {
    /**
     * The stored card, its token and the instalment chosen for this option on the payment screen.
     * They live only while the screen is open: they are not parcelled and not compared.
     */
    var selectedCard: MasterPassCard? = null
    var cardToken: String? = null
    var installment: PaymentOption? = null

    /**
     * Commission fee and label always start as null here, and because they are vars they can be
     * set later. toCollection copies the DTO's country codes into a new ArrayList, and a missing
     * list becomes an empty one.
     */
    constructor(paymentOption: PaymentOptionDto) : this(paymentOption.optionIdentifier ?: "",
            TranslatableString(paymentOption.optionName),
            paymentOption.type?.value ?: "",
            paymentOption.subType ?: "",
            paymentOption.method ?: "",
            paymentOption.logoUrl ?: "",
            paymentOption.text ?: "",
            paymentOption.count ?: 0,
            paymentOption.captureCardInfo ?: false,
            paymentOption.addressVerificationRequired.orFalse(),
            paymentOption.countryCodeList?.toCollection(ArrayList()) ?: arrayListOf(),
            paymentOption.bankIcaCode ?: "",
            paymentOption.vPos,
            null,
            null,
            paymentOption.display3DOption.orFalse(),
            paymentOption.psp,
            paymentOption.pspToken)

    /**
     * The match is exact and case-sensitive, so "CC" maps to PaymentOptionTypeEnum.CC but "cc"
     * gives null. The empty string that the DTO constructor stores for a missing type also gives
     * null.
     */
    fun getPaymentOptionType(): PaymentOptionTypeEnum? {
        return when (type) {
            "CC" -> PaymentOptionTypeEnum.CC
            "FF" -> PaymentOptionTypeEnum.FF
            "GC" -> PaymentOptionTypeEnum.GC
            "MP" -> PaymentOptionTypeEnum.MP
            "UP" -> PaymentOptionTypeEnum.UP
            "BKM" -> PaymentOptionTypeEnum.BKM
            "EDD" -> PaymentOptionTypeEnum.EDD
            "GGP" -> PaymentOptionTypeEnum.GGP
            "RDP" -> PaymentOptionTypeEnum.RDP
            else -> null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSPaymentOption(optionIdentifier=$optionIdentifier, optionName=$optionName, type=$type, subtype=$subtype" +
                ", method=$method, logoUrl=$logoUrl, text=$text, count=$count, captureCardInfo=$captureCardInfo" +
                ", addressVerificationRequired=$addressVerificationRequired, countryCodeList=$countryCodeList" +
                ", bankIcaCode=$bankIcaCode, vPos=$vPos, commissionFee=$commissionFee" +
                ", commissionAmountLabel=$commissionAmountLabel, display3DOption=$display3DOption, psp=$psp" +
                ", pspToken=$pspToken)"
    }

    /**
     * Fields declared non-null are read back with !!, so any change to the order or count of
     * writes here must be made in createFromParcel as well, or every later read misaligns.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(optionIdentifier)
        // A leading 0/1 marks whether the nullable value follows
        if (optionName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            optionName.writeToParcel(dest, flags)
        }
        dest.writeString(type)
        dest.writeString(subtype)
        dest.writeString(method)
        dest.writeString(logoUrl)
        dest.writeString(text)
        dest.writeInt(count)
        dest.writeInt(if (captureCardInfo) 1 else 0)
        dest.writeInt(if (addressVerificationRequired) 1 else 0)
        // This is paired with createStringArrayList on the read side.
        dest.writeStringList(countryCodeList)
        dest.writeString(bankIcaCode)
        // writeString accepts null, and readString returns it, so nullable strings need no
        // presence flag.
        dest.writeString(vPos)
        // commissionFee is a mutable property, so Kotlin cannot smart-cast it after the null
        // check, which is why the next branch uses ?.
        if (commissionFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commissionFee?.writeToParcel(dest, flags)
        }
        dest.writeString(commissionAmountLabel)
        dest.writeInt(if (display3DOption) 1 else 0)
        dest.writeString(psp)
        dest.writeString(pspToken)
    }

    companion object CREATOR : Parcelable.Creator<PaymentOption> {
        /**
         * Each presence int is read before its object: 0 gives null, and anything else means a
         * parcelled object follows. For example, an option without a commission fee reads a 0 and
         * skips straight to commissionAmountLabel.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentOption(
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TranslatableString.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    FareAmount.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString())

        /**
         * Gives a list of nulls of the requested size for the Parcelable machinery.
         */
        override fun newArray(size: Int) = arrayOfNulls<PaymentOption>(size)
    }
}
