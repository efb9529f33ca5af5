/*
 * Holds one port's names and codes for the port list, along with departure flags and, for a
 * departure, its arrival ports. The secondary constructors map a Destination, a last-searched
 * entry or either PortLocation type onto the primary constructor. They turn missing text into
 * empty strings and missing flags into false. Parcelling is written by hand: writeToParcel emits
 * fields in a fixed order and PortContentUIModelCreator reads them back in that same order, so any
 * field added or moved must change both sides together.
 */
package app.port.model

import android.os.Parcel
import android.os.Parcelable
import api.dto.Destination
import api.dto.PortLocation
import app.lastsearched.LastSearchedPortInfo
import app.util4.BooleanUtils.orFalse

data class PortContentUIModel(
        val portName: String = "",
        val portCode: String = "",
        val cityName: String = "",
        val countryName: String = "",
        val countryCode: String = "",
        val arrivalList: ArrayList<PortContentUIModel> = arrayListOf(),
        val eligibleSoldierStudent: Boolean = false,
        val multiplePort: Boolean = false,
        val isDirect: Boolean? = null
) : PortListUIModel(), Parcelable {

    /**
     * Port fields come from the departure; if departure is null every string is empty, both flags
     * are false and isDirect stays null. Each arrival element is mapped into a nested model.
     */
    constructor(destination: Destination) : this(
            destination.departure?.portName ?: "",
            destination.departure?.portCode ?: "",
            destination.departure?.cityName ?: "",
            destination.departure?.countryName ?: "",
            destination.departure?.countryCode ?: "",
            destination.arrivalList?.map { PortContentUIModel(it) }?.let { ArrayList(it) } ?: arrayListOf(),
            orFalse(destination.departure?.eligibleSoldierStudent),
            orFalse(destination.departure?.multiplePort),
            destination.departure?.isDirect
    )

    /**
     * Only four fields are copied, so countryName stays empty, the arrival list is empty, both
     * flags are false and isDirect is null.
     */
    constructor(lastSearchedInfo: LastSearchedPortInfo) : this(
            portName = lastSearchedInfo.portName,
            portCode = lastSearchedInfo.portCode,
            cityName = lastSearchedInfo.cityName,
            countryCode = lastSearchedInfo.countryCode
    )

    constructor(portLocation: PortLocation) : this(
            portLocation.portName ?: "",
            portLocation.portCode,
            portLocation.cityName ?: "",
            portLocation.countryName ?: "",
            portLocation.countryCode ?: "",
            eligibleSoldierStudent = orFalse(portLocation.eligibleSoldierStudent),
            multiplePort = orFalse(portLocation.multiplePort),
            isDirect = portLocation.isDirect
    )

    /**
     * The two flags are passed through as they are, without the orFalse fallback used by the
     * constructor above.
     */
    constructor(portLocation: app.model3.PortLocation) : this(
            portLocation.portName ?: "",
            portLocation.portCode,
            portLocation.cityName ?: "",
            portLocation.countryName ?: "",
            portLocation.countryCode ?: "",
            eligibleSoldierStudent = portLocation.eligibleSoldierStudent,
            multiplePort = portLocation.multiplePort,
            isDirect = portLocation.isDirect
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PortContentUIModel> = PortContentUIModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(portName)
        dest.writeString(portCode)
        dest.writeString(cityName)
        dest.writeString(countryName)
        dest.writeString(countryCode)
        // The count goes first so the reader knows how many nested models follow, and each nested
        // model writes its full layout, including its own arrivals.
        dest.writeInt(arrivalList.size)
        for (arrival in arrivalList) {
            arrival.writeToParcel(dest, flags)
        }
        dest.writeInt(if (eligibleSoldierStudent) 1 else 0)
        dest.writeInt(if (multiplePort) 1 else 0)
        // A null isDirect is written as a single 0, otherwise a 1 followed by the value
        if (isDirect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDirect) 1 else 0)
        }
    }

    class PortContentUIModelCreator : Parcelable.Creator<PortContentUIModel> {
        override fun createFromParcel(parcel: Parcel): PortContentUIModel {
            // Every read here follows the write order exactly, and a mismatch shifts all later
            // fields.
            val portName = parcel.readString()!!
            val portCode = parcel.readString()!!
            val cityName = parcel.readString()!!
            val countryName = parcel.readString()!!
            val countryCode = parcel.readString()!!
            val arrivalListSize = parcel.readInt()
            val arrivalList = ArrayList<PortContentUIModel>(arrivalListSize)
            for (i in 0 until arrivalListSize) {
                // Each arrival is rebuilt through CREATOR, consuming the same recursive layout
                // that writeToParcel produced.
                arrivalList.add(CREATOR.createFromParcel(parcel))
            }
            val eligibleSoldierStudent = parcel.readInt() != 0
            val multiplePort = parcel.readInt() != 0
            val nonNullIsDirect = parcel.readInt()
            // For example, a parcel holding 1 then 0 gives false, while a lone 0 gives null
            // without a second read.
            val isDirect: Boolean? = if (nonNullIsDirect == 0) null else parcel.readInt() != 0
            return PortContentUIModel(portName, portCode, cityName, countryName, countryCode, arrivalList, eligibleSoldierStudent, multiplePort, isDirect)
        }

        override fun newArray(size: Int): Array<PortContentUIModel?> {
            return kotlin.arrayOfNulls(size)
        }
    }

}
