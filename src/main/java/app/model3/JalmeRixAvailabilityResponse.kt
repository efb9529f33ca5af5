/*
 * Carries a login user, an optional list of related contacts and an optional display flag. It is
 * built either from the API's SearchJalmeRixAvailabilityResponse or by reading a Parcel. Data
 * comes in through the DTO constructor, which wraps each member in JalmeRixMemberInfo, and goes
 * out through writeToParcel. The private Parcel constructor must read the fields back in the same
 * order: loginUser, relatedContactList, displayJalmeRix.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.SearchJalmeRixAvailabilityResponse

/**
 * loginUser, relatedContactList and displayJalmeRix may each be null. Parceling keeps null
 * distinct from an empty list or from false.
 */
class JalmeRixAvailabilityResponse(
    val loginUser: JalmeRixMemberInfo?, val relatedContactList: List<JalmeRixMemberInfo>?,
    val displayJalmeRix: Boolean?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<JalmeRixAvailabilityResponse> {
        override fun createFromParcel(parcel: Parcel): JalmeRixAvailabilityResponse {
            return JalmeRixAvailabilityResponse(parcel)
        }

        override fun newArray(size: Int): Array<JalmeRixAvailabilityResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Converts only what is present: a null DTO user or list stays null instead of becoming an
     * empty or default value, so the later parcel round trip can keep that difference.
     */
    constructor(jalmeRixAvailabilityResponse: SearchJalmeRixAvailabilityResponse) : this(
        loginUser = jalmeRixAvailabilityResponse.loginUser?.let { JalmeRixMemberInfo(it) },
        relatedContactList = jalmeRixAvailabilityResponse.relatedContactList?.map {
            JalmeRixMemberInfo(
                it
            )
        },
        displayJalmeRix = jalmeRixAvailabilityResponse.displayJalmeRix
    )

    /**
     * Mirrors writeToParcel. loginUser is a flag followed by its data. The list is a flag, a
     * count, then that many entries. displayJalmeRix is a flag, then 0 or 1. The count also
     * sizes the ArrayList up front.
     */
    private constructor(parcel: Parcel) : this(
        loginUser = if (parcel.readInt() == 0) null else JalmeRixMemberInfo.CREATOR.createFromParcel(
            parcel
        ),
        relatedContactList = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<JalmeRixMemberInfo>(size).apply {
                // Reads exactly size entries. If the count and the entries written do not match,
                // the following displayJalmeRix read would start at the wrong position in the
                // parcel.
                for (i in 0 until size) {
                    add(JalmeRixMemberInfo.CREATOR.createFromParcel(parcel))
                }
            }
        },

        displayJalmeRix = if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all three fields. The list comparison is element by element and in order, so the
     * same contacts in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JalmeRixAvailabilityResponse) return false

        if (loginUser != other.loginUser) return false
        if (relatedContactList != other.relatedContactList) return false
        if (displayJalmeRix != other.displayJalmeRix) return false

        return true
    }

    /**
     * Folds the same three fields that equals uses, each null adding 0. With all three fields null
     * the result is 0.
     */
    override fun hashCode(): Int {
        var result = loginUser?.hashCode() ?: 0
        result = 31 * result + (relatedContactList?.hashCode() ?: 0)
        result = 31 * result + (displayJalmeRix?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "PGSSearchJalmeRixAvailabilityResponse(loginUser=$loginUser, relatedContactList=$relatedContactList, displayJalmeRix=$displayJalmeRix)"
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Each nullable field is written as a presence int (0 for null, 1 for present) followed by
        // its data only when present. The private constructor depends on this exact order.
        loginUser.let { info ->
            when (info) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    info.writeToParcel(dest, flags)
                }
            }

        }
        relatedContactList.let { list ->
            when (list) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    // Two contacts produce 1, then 2, then two member records. An empty list
                    // produces 1, 0 and no records, which stays distinct from a null list's single
                    // 0.
                    dest.writeInt(list.size) //array size
                    list.forEach {
                        it.writeToParcel(dest, flags)
                    }

                }
            }
        }
        displayJalmeRix.let { info ->
            when (info) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    // The Boolean takes two ints, so false becomes 1 then 0 and true becomes 1
                    // then 1.
                    dest.writeInt(if (info) 1 else 0)
                }
            }

        }


    }




}
