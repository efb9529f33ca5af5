/*
 * Converts an API passenger barcode DTO into an Android Parcelable model holding a coupon id and
 * two send results. The results for SMS and email are both SendBarcodeResult enums. Each enum is
 * written to the parcel as its constant name, and the creator reads the three strings back in the
 * same order, turning the names into constants again.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.PassengerBarcode as PassengerBarcodeDto
import com.lorberix.mea.pegasus.api.model.SendBarcodeResult

data class PassengerBarcode(val couponId: String, val sendSmsResult: SendBarcodeResult, val sendEmailResult: SendBarcodeResult) : Parcelable {

    constructor(passenger: PassengerBarcodeDto) : this(passenger.couponId, passenger.sendSmsResult, passenger.sendEmailResult)

    companion object {
        // @JvmField makes CREATOR a static field, which is where Android looks for a Parcelable's
        // creator.
        @JvmField
        val CREATOR = PassengerBarcodeCreator()
    }

    override fun toString(): String {
        return "PGSPassengerBarcode(couponId=$couponId, sendSmsResult=$sendSmsResult, sendEmailResult=$sendEmailResult)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(couponId)
        writeString(sendSmsResult.name)
        writeString(sendEmailResult.name)
    }

    override fun describeContents() = 0

    class PassengerBarcodeCreator : Parcelable.Creator<PassengerBarcode> {
        override fun createFromParcel(source: Parcel): PassengerBarcode {
            // Arguments are evaluated left to right, which matches the write order: coupon id,
            // then SMS result, then email result. valueOf throws if the name is not a constant of
            // SendBarcodeResult.
            return PassengerBarcode(source.readString()!!, SendBarcodeResult.valueOf(source.readString()!!), SendBarcodeResult.valueOf(source.readString()!!))
        }

        override fun newArray(size: Int): Array<PassengerBarcode?> {
            return arrayOfNulls(size)
        }

    }

}
