/*
 * Carries the content of an information area on a flight search item: an optional icon and
 * message, a right-hand area built from a string resource prefix and value text, display flags,
 * and a nullable involuntary-cancellation marker. icon and isInvoluntarilyCancelled are nullable
 * but go through writeInt, which has no null form. Each is therefore written after a 0/1 presence
 * int, and the creator reads that int first to decide whether a value follows. Apart from these
 * flags, the read order in createFromParcel mirrors writeToParcel field by field.
 */
package app.flight.search

import android.os.Parcel
import android.os.Parcelable
import com.renbefen.pegasus.R

class SearchFlightInformationAreaUIModel(
    val icon: Int? = null,
    val message: String? = null,
    val rightOfAreaCheck: Boolean = false,
    val rightOfAreaPrefix: Int = R.string.general_placeHolder_label,
    val rightOfAreaValueText: String = "",
    val concatValue: Boolean = false,
    val tooltipVisibleForFirstFlight: Boolean = false,
    val isInvoluntarilyCancelled: Boolean? = null
) : Parcelable {

    class SearchFlightInformationAreaUIModelCreator : Parcelable.Creator<SearchFlightInformationAreaUIModel> {
        override fun createFromParcel(parcel: Parcel): SearchFlightInformationAreaUIModel {
            return SearchFlightInformationAreaUIModel(
                icon = if (parcel.readInt() == 0) null else parcel.readInt(),
                message = parcel.readString(),
                rightOfAreaCheck = parcel.readInt() != 0,
                rightOfAreaPrefix = parcel.readInt(),
                rightOfAreaValueText = parcel.readString()!!,
                concatValue = parcel.readInt() != 0,
                tooltipVisibleForFirstFlight = parcel.readInt() != 0,
                isInvoluntarilyCancelled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<SearchFlightInformationAreaUIModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFlightInformationAreaUIModel> =
            SearchFlightInformationAreaUIModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // icon is smart-cast to Int here because it is a val checked against null just above.
            dest.writeInt(icon)
        }

        dest.writeString(message)
        dest.writeInt(if (rightOfAreaCheck) 1 else 0)
        dest.writeInt(rightOfAreaPrefix)
        dest.writeString(rightOfAreaValueText)
        dest.writeInt(if (concatValue) 1 else 0)
        dest.writeInt(if (tooltipVisibleForFirstFlight) 1 else 0)
        if (isInvoluntarilyCancelled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isInvoluntarilyCancelled) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFlightInformationAreaUIModel) return false

        if (icon != other.icon) return false
        if (message != other.message) return false
        if (rightOfAreaCheck != other.rightOfAreaCheck) return false
        if (rightOfAreaPrefix != other.rightOfAreaPrefix) return false
        if (rightOfAreaValueText != other.rightOfAreaValueText) return false
        if (concatValue != other.concatValue) return false
        if (tooltipVisibleForFirstFlight != other.tooltipVisibleForFirstFlight) return false
        if (isInvoluntarilyCancelled != other.isInvoluntarilyCancelled) return false

        return true
    }

    override fun hashCode(): Int {
        // A null icon hashes to 0 through the nullable hashCode extension.
        var result = icon.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + rightOfAreaCheck.hashCode()
        result = 31 * result + rightOfAreaPrefix.hashCode()
        result = 31 * result + rightOfAreaValueText.hashCode()
        result = 31 * result + concatValue.hashCode()
        result = 31 * result + tooltipVisibleForFirstFlight.hashCode()
        result = 31 * result + (isInvoluntarilyCancelled?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchFlightInformationAreaUIModel(icon=$icon, message=$message, rightOfAreaCheck=$rightOfAreaCheck, rightOfAreaPrefix=$rightOfAreaPrefix, rightOfAreaValueText=$rightOfAreaValueText, concatValue=$concatValue, tooltipVisibleForFirstFlight=$tooltipVisibleForFirstFlight, isInvoluntarilyCancelled=$isInvoluntarilyCancelled)"
    }
}
