/*
 * Carries one option extension, with its duration, expiry date, local hour and fares, mapped from
 * api.dto.Option and passed between Android components as a Parcelable. Every field is non-null,
 * so writeToParcel writes each one in declaration order with no presence markers. OptionCreator
 * reads the fields back in that same order. Nested TranslatableString, Fare and FareAmount values
 * write themselves through their own writeToParcel and read themselves back through their own
 * CREATOR.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

class Option(
    val optionExtensionId: String,
    val optionDuration: TranslatableString,
    val optionExpireDate: LocalDateTime,
    val localHour: TranslatableString,
    val fare: Fare,
    val totalFare: FareAmount
) : Parcelable {
    /**
     * Each nested API value goes through its model type's constructor, while the LocalDateTime
     * expiry date is assigned as it is.
     */
    constructor(option: api.dto.Option) : this(
        optionExtensionId = option.optionExtensionId,
        optionDuration = TranslatableString(option.optionDuration),
        optionExpireDate = option.optionExpireDate,
        localHour = TranslatableString(option.localHour),
        fare = Fare(option.fare),
        totalFare = FareAmount(option.totalFare),
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Option) return false

        if (this.optionExtensionId != other.optionExtensionId) return false
        if (this.optionDuration != other.optionDuration) return false
        if (this.optionExpireDate != other.optionExpireDate) return false
        if (this.localHour != other.localHour) return false
        if (this.fare != other.fare) return false
        if (this.totalFare != other.totalFare) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier in declaration order; Int overflow wraps
     * around, which is expected for a hash.
     */
    override fun hashCode(): Int {
        var result = optionExtensionId.hashCode()
        result = result * 31 + optionDuration.hashCode()
        result = result * 31 + optionExpireDate.hashCode()
        result = result * 31 + localHour.hashCode()
        result = result * 31 + fare.hashCode()
        result = result * 31 + totalFare.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSOption(optionExtensionId=$optionExtensionId, optionDuration=$optionDuration, optionExpireDate=$optionExpireDate, localHour=$localHour, fare=$fare, totalFare=$totalFare)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(optionExtensionId)
        optionDuration.writeToParcel(dest, flags)
        // LocalDateTime goes through Java serialization, so the reader must cast the result of
        // readSerializable back to LocalDateTime.
        dest.writeSerializable(optionExpireDate)
        localHour.writeToParcel(dest, flags)
        fare.writeToParcel(dest, flags)
        totalFare.writeToParcel(dest, flags)
    }

    class OptionCreator : Parcelable.Creator<Option> {
        /**
         * Argument order here is the read order and must match writeToParcel; a null string in the
         * parcel makes the !! throw, because optionExtensionId cannot be null.
         */
        override fun createFromParcel(parcel: Parcel): Option = Option(
            optionExtensionId = parcel.readString()!!,
            optionDuration = TranslatableString.CREATOR.createFromParcel(parcel),
            optionExpireDate = parcel.readSerializable() as LocalDateTime,
            localHour = TranslatableString.CREATOR.createFromParcel(parcel),
            fare = Fare.CREATOR.createFromParcel(parcel),
            totalFare = FareAmount.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = OptionCreator()
    }
}
