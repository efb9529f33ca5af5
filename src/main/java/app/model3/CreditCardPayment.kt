/*
 * Carries a payment option id, the card holder, number, expiry month and year and CVV as
 * already-encrypted strings, plus a fee and an optional commission. toPaymentRequest maps it to
 * the API DTO and hands the nested fee and commission to their own converters. writeToParcel and
 * CreditCardPaymentCreator must use exactly the same field sequence: the FareAmount and
 * BaseCommission data sit inline in the parcel, and a presence flag guards the commission.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.CreditCardPayment as ApiCreditCardPayment

class CreditCardPayment(
   val optionIdentifier: String,
   val encryptedHolder: String,
   val encryptedNumber: String,
   val encryptedExpireDateMonth: String,
   val encryptedExpireDateYear: String,
   val encryptedCvv: String,
   val fee: FareAmount,
   val commission: BaseCommission?,
) : Parcelable {
   /**
    * The DTO receives the option id and fee before the encrypted card fields, which differs from
    * this class's own field order; commission stays null when absent.
    */
   fun toPaymentRequest(): ApiCreditCardPayment {
      return ApiCreditCardPayment(
         optionIdentifier,
         fee.toApiModel(),
         encryptedHolder,
         encryptedNumber,
         encryptedExpireDateMonth,
         encryptedExpireDateYear,
         encryptedCvv,
         commission?.toDto()
      )
   }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardPayment) return false

        if (optionIdentifier != other.optionIdentifier) return false
        if (encryptedHolder != other.encryptedHolder) return false
        if (encryptedNumber != other.encryptedNumber) return false
        if (encryptedExpireDateMonth != other.encryptedExpireDateMonth) return false
        if (encryptedExpireDateYear != other.encryptedExpireDateYear) return false
        if (encryptedCvv != other.encryptedCvv) return false
        if (fee != other.fee) return false
        if (commission != other.commission) return false

        return true
    }

    override fun hashCode(): Int {
        var result = optionIdentifier.hashCode()
        result = 31 * result + encryptedHolder.hashCode()
        result = 31 * result + encryptedNumber.hashCode()
        result = 31 * result + encryptedExpireDateMonth.hashCode()
        result = 31 * result + encryptedExpireDateYear.hashCode()
        result = 31 * result + encryptedCvv.hashCode()
        result = 31 * result + fee.hashCode()
        result = 31 * result + (commission?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSCreditCardPayment(optionIdentifier=$optionIdentifier, encryptedHolder=$encryptedHolder, encryptedNumber=$encryptedNumber, encryptedExpireDateMonth=$encryptedExpireDateMonth, encryptedExpireDateYear=$encryptedExpireDateYear, encryptedCvv=$encryptedCvv, fee=$fee, commission=$commission)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Six strings come first, then the fee inline through its own writeToParcel, so the creator
     * must call FareAmount.CREATOR at the same point to consume exactly those bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(optionIdentifier)
        dest.writeString(encryptedHolder)
        dest.writeString(encryptedNumber)
        dest.writeString(encryptedExpireDateMonth)
        dest.writeString(encryptedExpireDateYear)
        dest.writeString(encryptedCvv)
        fee.writeToParcel(dest, flags)
        // Commission is nullable, so a 1 flag precedes its data and a lone 0 stands for null; with
        // no commission, only one int follows the fee.
        commission?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class CreditCardPaymentCreator : Parcelable.Creator<CreditCardPayment> {
        /**
         * The !! assertions hold for parcels from writeToParcel, which writes the six non-null
         * strings; a null in any of those slots would throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): CreditCardPayment {
            return CreditCardPayment(
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readString()!!,
               FareAmount.CREATOR.createFromParcel(parcel),
               if (parcel.readInt() == 0) null else BaseCommission.CREATOR.createFromParcel(
                  parcel
               ),
            )
        }

        override fun newArray(size: Int): Array<CreditCardPayment?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardPayment> = CreditCardPaymentCreator()
    }

}
