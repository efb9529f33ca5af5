/*
 * Holds the screen's check data: letter positions, time limit, flyer id, lock state with its block
 * details, and the login-flow flag. It writes this data to a Parcel and reads it back field by
 * field in one fixed order.
 */
package solrania

import android.os.Parcel
import android.os.Parcelable

class SolraNiaUiModel(
    val indexName: Long? = null,
    val indexSurname: Long? = null,
    val timeInMinutes: Int? = null,
    val flyerId: String,
    val isLockedUser: Boolean = false,
    val blockDetails: BlockDetailsModel? = null,
    val isPassengerInfoLoginFlow: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as a 1 or 0 presence flag, followed by its value only when it
     * is present. For example, a null indexName writes just 0, while an indexName of 5 writes 1
     * and then 5L.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            indexName?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            indexSurname?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            timeInMinutes?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            writeString(flyerId)
            writeInt(if (isLockedUser) 1 else 0)
            blockDetails?.let {
                writeInt(1)
                // The block details are written inline into this same parcel after their flag, and
                // createFromParcel reads them back with BlockDetailsModel.createFromParcel at the
                // same position.
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            writeInt(if (isPassengerInfoLoginFlow) 1 else 0)

        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolraNiaUiModel) return false

        if (indexName != other.indexName) return false
        if (indexSurname != other.indexSurname) return false
        if (timeInMinutes != other.timeInMinutes) return false
        if (flyerId != other.flyerId) return false
        if (isLockedUser != other.isLockedUser) return false
        if (blockDetails != other.blockDetails) return false
        if (isPassengerInfoLoginFlow != other.isPassengerInfoLoginFlow) return false

        return true
    }

    override fun hashCode(): Int {
        // Chains all seven fields with multiplier 31, in the same order as equals; a null field
        // hashes as 0 through Kotlin's nullable hashCode.
        val hashCodeInit = indexName.hashCode()
        val hashCode = 31 * hashCodeInit + indexSurname.hashCode()
        val multiplied = 31 * hashCode + timeInMinutes.hashCode()
        val bigNum = 31 * multiplied + flyerId.hashCode()
        return 31 * (31 * (31 * bigNum + isLockedUser.hashCode()) + blockDetails.hashCode()) +
            isPassengerInfoLoginFlow.hashCode()
    }


    override fun toString(): String {
        return "SolraNiaUIModel(indexName=$indexName, " +
                "indexSurname=$indexSurname, timeInMinutes=$timeInMinutes, " +
                "flyerId=$flyerId, isLockedUser=$isLockedUser, " +
                "blockDetails=$blockDetails, " +
                "isPassengerInfoLoginFlow=$isPassengerInfoLoginFlow)"
    }

    companion object CREATOR : Parcelable.Creator<SolraNiaUiModel> {
        override fun createFromParcel(parcel: Parcel): SolraNiaUiModel {
            // The reads must match the write order in writeToParcel exactly. Each presence flag is
            // read before its value, and the !! on flyerId holds because that field is always
            // written non-null.
            return SolraNiaUiModel(
                indexName = if (parcel.readInt() != 0) parcel.readLong() else null,
                indexSurname = if (parcel.readInt() != 0) parcel.readLong() else null,
                timeInMinutes = if (parcel.readInt() != 0) parcel.readInt() else null,
                flyerId = parcel.readString()!!,
                isLockedUser = parcel.readInt() != 0,
                blockDetails = if (parcel.readInt() != 0)
                    BlockDetailsModel.createFromParcel(parcel) else null,
                isPassengerInfoLoginFlow = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SolraNiaUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
