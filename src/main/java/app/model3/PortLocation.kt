/*
 * Models a port location built from api.dto.PortLocation and convertible back to it or to the
 * smaller ADPortLocation summary. It is parcelled field by field, booleans as 0/1 ints and the
 * nullable isDirect as a presence flag plus value, so the Parcel constructor and writeToParcel
 * have to keep the same sequence.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.ADPortLocation
import app.util4.orFalse

@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
data class PortLocation(
    val cityCode: String,
    val cityName: String?,
    val countryCode: String?,
    val countryName: String?,
    val portCode: String,
    val portName: String?,
    val multiplePort: Boolean,
    val terminal: String?,
    val eligibleSoldierStudent: Boolean,
    val isDirect: Boolean?
) : Parcelable {

    /**
     * The nullable isDirect takes one int when null and two when set; the second read happens only
     * after a non-zero flag.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        0 != source.readInt(),
        source.readString(),
        0 != source.readInt(),
        source.readInt().let { if (it == 0) null else 0 != source.readInt() }
    )

    /**
     * eligibleSoldierStudent goes through orFalse to fill the non-null field, while isDirect is
     * copied with any null kept.
     */
    constructor(portLocation: api.dto.PortLocation) : this(
        cityCode = portLocation.cityCode,
        cityName = portLocation.cityName,
        countryCode = portLocation.countryCode,
        countryName = portLocation.countryName,
        portCode = portLocation.portCode,
        portName = portLocation.portName,
        multiplePort = portLocation.multiplePort,
        terminal = portLocation.terminal,
        eligibleSoldierStudent = portLocation.eligibleSoldierStudent.orFalse(),
        isDirect = portLocation.isDirect
    )

    /**
     * Falls back to portCode when portName is null, empty or whitespace; for example, portName " "
     * with portCode "IST" returns "IST".
     */
    fun getDisplayPortName(): String? {
        return if (!portName.isNullOrBlank()) portName else portCode
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cityCode)
        dest.writeString(cityName)
        dest.writeString(countryCode)
        dest.writeString(countryName)
        dest.writeString(portCode)
        dest.writeString(portName)
        dest.writeInt((if (multiplePort) 1 else 0))
        dest.writeString(terminal)
        dest.writeInt((if (eligibleSoldierStudent) 1 else 0))
        // A presence flag is written before a non-null value
        dest.writeInt(isDirect.let {
            if (it == null) {
                0
            } else {
                dest.writeInt(1)
                if (it) 1 else 0
            }
        })
    }

    /**
     * Leaves out multiplePort, eligibleSoldierStudent and isDirect, which ADPortLocation is not
     * given here.
     */
    fun toPortSummaryDto() = ADPortLocation(
        cityCode = cityCode,
        cityName = cityName,
        countryCode = countryCode,
        countryName = countryName,
        portCode = portCode,
        portName = portName,
        terminal = terminal
    )

    /**
     * Passes every field back, including isDirect as null when it is unset.
     */
    fun toPortLocationDto() = api.dto.PortLocation(
        cityCode = cityCode,
        portCode = portCode,
        multiplePort = multiplePort,
        cityName = cityName,
        countryCode = countryCode,
        countryName = countryName,
        portName = portName,
        terminal = terminal,
        eligibleSoldierStudent = eligibleSoldierStudent,
        isDirect = isDirect
    )

    override fun toString(): String {
        return "PGSPortLocation(cityCode=$cityCode, cityName=$cityName, countryCode=$countryCode, " +
            "countryName=$countryName, portCode=$portCode, portName=$portName, multiplePort=$multiplePort, " +
            "terminal=$terminal, eligibleSoldierStudent=$eligibleSoldierStudent, isDirect=$isDirect)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PortLocation> = object : Parcelable.Creator<PortLocation> {
            override fun createFromParcel(source: Parcel): PortLocation {
                return PortLocation(source)
            }

            override fun newArray(size: Int): Array<PortLocation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
