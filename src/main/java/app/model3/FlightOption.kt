/*
 * Holds one flight option, made of an identifier, a fare and an optional commission, and exposes
 * the first two through DeviceCollector's code and amount. Instances travel through Parcel.
 * writeToParcel and FlightOptionCreator share one field order. toOptionModel maps the option to
 * the API's ChupopPayment.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.ChupopPayment

/**
 * Model class for an option of a flight
 *
 * @property optionIdentifier Identifier of the option
 * @property fee The fee of the option
 * @property commission The commission of the option
 */
class FlightOption(
    val optionIdentifier: String,
    val fee: Fare,
    val commission: BaseCommission?
) : Parcelable, DeviceCollector {
    /**
     * Forwards to optionIdentifier, so code and the constructor value never differ.
     */
    override val code: String
        get() = optionIdentifier
    override val amount: Fare
        get() = fee

    /**
     * [FlightOptionCreator]
     */
    class FlightOptionCreator : Parcelable.Creator<FlightOption> {

        /**
         * [Creator.createFromParcel]
         */
        override fun createFromParcel(parcel: Parcel): FlightOption =
            FlightOption(
                optionIdentifier = parcel.readString()!!,
                fee = Fare.CREATOR.createFromParcel(parcel),
                commission = if (parcel.readInt() == 0) {
                    // A 0 flag means the writer saw no commission, so no commission data follows
                    // in the parcel.
                    null
                } else {
                    BaseCommission.CREATOR.createFromParcel(parcel)
                }
            )

        /**
         * [Creator.newArray]
         */
        override fun newArray(size: Int): Array<FlightOption?> = arrayOfNulls(size)
    }

    /**
     * [Parcelable]
     */
    companion object {

        /**
         * [FlightOptionCreator]
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlightOption> = FlightOptionCreator()

    }

    /**
     * [Parcelable.describeContents]
     */
    override fun describeContents(): Int = 0

    /**
     * [Parcelable.writeToParcel]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must mirror createFromParcel: identifier, then fare, then a 0/1 presence
        // flag with the commission only after a 1. Reordering shifts every later read, and the
        // non-null identifier is what lets the reader's readString()!! succeed.
        dest.writeString(optionIdentifier)
        fee.writeToParcel(dest, flags)
        if (commission == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commission.writeToParcel(dest, flags)
        }
    }

    /**
     * Converts to [ChupopPayment]
     */
    internal fun toOptionModel(): ChupopPayment = ChupopPayment(code, amount.toApiModel(), commission?.toDto())

}
