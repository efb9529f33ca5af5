/*
 * Pairs a message code with translatable content taken from a FlightMessage DTO and makes the pair
 * Parcelable. The creator reads the code string and then the TranslatableString payload in the
 * order writeToParcel writes them.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.FlightMessage

class PgsFlightMessage(
    val code: String,
    val content: TranslatableString
) : Parcelable {

    constructor(flightMessage: FlightMessage): this(
        code = flightMessage.code,
        content = TranslatableString(flightMessage.content),
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Neither field is nullable, so no presence flag is written. The code string is followed
     * directly by the TranslatableString payload.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)

        content.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PgsFlightMessage) return false

        if (this.code != other.code) return false

        if (this.content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = this.code.hashCode()
        result = 31 * result + this.content.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSFlightMessage(code=${this.code}, " +
                "content=${this.content})"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PgsFlightMessage> = PgsFlightMessageCreator()
    }

    class PgsFlightMessageCreator : Parcelable.Creator<PgsFlightMessage> {

        override fun createFromParcel(source: Parcel): PgsFlightMessage {
            // The !! makes reading throw a NullPointerException if the parcel holds a null string
            // where the code should be.
            val code = source.readString()!!

            val content = TranslatableString.CREATOR.createFromParcel(source)

            return PgsFlightMessage(code, content)
        }

        override fun newArray(size: Int): Array<PgsFlightMessage?> {
            return arrayOfNulls(size)
        }
    }


}
