/*
 * Holds a last searched flight query, with its dates, port codes, country codes and passenger
 * counts by type, under fixed Gson field names and with Android parcel support. It can be built
 * from LastSearchedFlightUiModel by flattening its two ports, and the parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so both sides must change together.
 */
package app.lastsearched

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LastSearchedFlightModel(
    @SerializedName("departureDate")
    val departureDate: Date,
    @SerializedName("roundTrip")
    val roundTrip: Boolean,
    @SerializedName("returnDate")
    val returnDate: Date?,
    @SerializedName("departurePortCode")
    val departurePortCode: String,
    @SerializedName("returnPortCode")
    val returnPortCode: String,
    @SerializedName("adultCount")
    val adultCount: Int,
    @SerializedName("childCount")
    val childCount: Int,
    @SerializedName("infantCount")
    val infantCount: Int,
    @SerializedName("soldierCount")
    val soldierCount: Int,
    @SerializedName("departureCountryCode")
    val departureCountryCode: String?,
    @SerializedName("returnCountryCode")
    val returnCountryCode: String?
) : Parcelable {

    /**
     * Only portCode and countryCode are taken from each port of the UI model.
     */
    constructor(model: LastSearchedFlightUiModel) : this(
        model.departureDate,
        model.roundTrip,
        model.returnDate,
        model.departurePort.portCode,
        model.returnPort.portCode,
        model.adultCount,
        model.childCount,
        model.infantCount,
        model.soldierCount,
        model.departurePort.countryCode,
        model.returnPort.countryCode
    )

    /**
     * departureDate and both port codes are cast to non-null types, so reading a null in those
     * slots throws; returnDate may be null, as for a one-way search.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readInt() != 0,
        parcel.readSerializable() as Date?,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(departureDate)
        parcel.writeInt(if (roundTrip) 1 else 0)
        parcel.writeSerializable(returnDate)
        parcel.writeString(departurePortCode)
        parcel.writeString(returnPortCode)
        parcel.writeInt(adultCount)
        parcel.writeInt(childCount)
        parcel.writeInt(infantCount)
        parcel.writeInt(soldierCount)
        parcel.writeString(departureCountryCode)
        parcel.writeString(returnCountryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LastSearchedFlightModel> {
        override fun createFromParcel(parcel: Parcel): LastSearchedFlightModel {
            return LastSearchedFlightModel(parcel)
        }

        override fun newArray(size: Int): Array<LastSearchedFlightModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Replaces the data class default so the text reports the name PGSLastSearchedFlightModel and
     * lists all eleven fields.
     */
    override fun toString(): String {
        return "PGSLastSearchedFlightModel(departureDate=$departureDate, roundTrip=$roundTrip, returnDate=$returnDate, departurePortCode=$departurePortCode, returnPortCode=$returnPortCode, adultCount=$adultCount, childCount=$childCount, infantCount=$infantCount, soldierCount=$soldierCount, departureCountryCode=$departureCountryCode, returnCountryCode=$returnCountryCode)"
    }

}
