/*
 * Holds a reservation's special-service-request (SSR) data. That data has four required flags
 * (seat, meal, baggage, IFE), an optional free-baggage flag, two translatable baggage texts, and
 * three optional lists. The DTO constructor accepts a null DTO, sends the four flags through
 * orFalse, and uses the SsrMapper companion to rebuild the lists. groupSsrs merges SSRs into one
 * group per resolved SSR type, and orderSsrs maps the order list one element at a time.
 * writeToParcel and CREATOR must keep the same field order. Lists are written with a presence flag
 * and then a size, so a null list and an empty list stay distinct. toDto converts each field back
 * to its API form.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.lorberix.mea.pegasus.api.model.SsrType
import app.util4.orFalse

data class ReservationSsrInfo(
    val isSeatRequired: Boolean,
    val isMealRequired: Boolean,
    val isBaggageRequired: Boolean,
    val isIfeRequired: Boolean,
    val freeBaggageIncluded: Boolean?,
    val freeCabinBaggage: TranslatableString?,
    val availableCabinBaggage: TranslatableString?,
    val ssrGroupList: ArrayList<SsrGroup>?,
    val ssrOrderList: ArrayList<SsrType2>?,
    val ssrCodeOrderList: List<SsrCodeOrder>?
) : Parcelable {

    /**
     * When the DTO is null, every nullable field becomes null through the safe calls, and the four
     * required flags take whatever orFalse returns for a null input. Each list is rebuilt only
     * when the DTO supplies it.
     */
    constructor(reservationSSRInfo: api.dto.ReservationSsrInfo?) : this(
        isSeatRequired = reservationSSRInfo?.seatRequired.orFalse(),
        isMealRequired = reservationSSRInfo?.mealRequired.orFalse(),
        isBaggageRequired = reservationSSRInfo?.baggageRequired.orFalse(),
        isIfeRequired = reservationSSRInfo?.ifeRequired.orFalse(),
        freeBaggageIncluded = reservationSSRInfo?.freeBaggageIncluded,
        freeCabinBaggage = reservationSSRInfo?.freeCabinBaggage?.run { TranslatableString(this) },
        availableCabinBaggage = reservationSSRInfo?.availableCabinBaggage?.run { TranslatableString(this) },
        ssrGroupList = reservationSSRInfo?.ssrGroupList?.let { groupSsrs(it) },
        ssrOrderList = reservationSSRInfo?.ssrOrderList?.let { orderSsrs(it) },
        ssrCodeOrderList = reservationSSRInfo?.ssrCodeOrderList?.map { SsrCodeOrder(it) }
    )

    companion object SsrMapper {
        // Merges the SSRs of all groups into one group per resolved SSR type.
        private fun groupSsrs(ssrGroupList: List<api.dto.SsrGroup>): ArrayList<SsrGroup> {
            // Empty input gives an empty list. For each SSR, a linear search over the groups built
            // so far finds where it goes, so the work grows with the number of SSRs times the
            // number of distinct types.
            val result = ArrayList<SsrGroup>()
            ssrGroupList.forEach { ssrGroup ->
                val service = ssrGroup.ssrType
                ssrGroup.ssrList.forEach { ssr ->
                    val ssrType = SsrType2.fromSsrType(service, ssr.ssrCode)
                    // Matching uses identity (===), so SSRs merge only when fromSsrType returns
                    // the same instance. Groups keep first-seen order and SSRs keep input order.
                    // Example: [A:(x,y), B:(z)] where x and z resolve to T and y to U gives
                    // [T:(x,z), U:(y)].
                    result.firstOrNull { it.ssrType === ssrType }?.ssrList?.add(PgsSsr(ssr)) ?: result.add(
                        SsrGroup(ssrType, arrayListOf(PgsSsr(ssr)))
                    )
                }
            }
            return result
        }

        // The order list is mapped one for one with the single-argument fromSsrType, keeping input
        // order and length. Duplicates are kept, and empty input gives an empty list.
        private fun orderSsrs(ssrOrderList: List<SsrType>): ArrayList<SsrType2> {
            val result = ArrayList<SsrType2>()
            ssrOrderList.forEach {
                result.add(SsrType2.fromSsrType(it))
            }
            return result
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ReservationSsrInfo> = object : Parcelable.Creator<ReservationSsrInfo> {
            override fun createFromParcel(parcel: Parcel): ReservationSsrInfo {
                // The four required flags are read as bare ints, with any non-zero value meaning
                // true, because writeToParcel writes them with no presence flag. Every later field
                // starts with a presence flag. Each list also has a size int, followed by exactly
                // that many nested elements.
                val pGSReservationSSRInfo =
                    ReservationSsrInfo(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) {
                            // The size written by writeToParcel sets both the list capacity and
                            // the loop count. For example, the stream 1, 2, g1, g2 gives a list of
                            // two groups.
                            val readInt = parcel.readInt()
                            val arrayList = ArrayList<SsrGroup>(readInt)
                            // With a size of 0 the loop never runs, so the result is an empty list
                            // rather than null. This matches writeToParcel, which writes 1 then 0
                            // for an empty list.
                            for (i in 0..<readInt) {
                                arrayList.add(SsrGroup.CREATOR.createFromParcel(parcel))
                            }
                            arrayList
                        } else {
                            null
                        },
                        if (parcel.readInt() != 0) {
                            val readInt = parcel.readInt()
                            val arrayList2 = ArrayList<SsrType2>(readInt)
                            for (i in 0..<readInt) {
                                arrayList2.add(SsrType2.CREATOR.createFromParcel(parcel))
                            }
                            arrayList2
                        } else {
                            null
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val readInt = parcel.readInt()
                            val arrayList3 = ArrayList<SsrCodeOrder>(readInt)
                            for (i in 0..<readInt) {
                                arrayList3.add(SsrCodeOrder.CREATOR.createFromParcel(parcel))
                            }
                            arrayList3
                        })
                return pGSReservationSSRInfo
            }

            override fun newArray(size: Int): Array<ReservationSsrInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The list comparisons work element by element and depend on order. Two instances holding the
     * same SSR groups in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReservationSsrInfo) return false
        if (isSeatRequired != other.isSeatRequired) return false
        if (isMealRequired != other.isMealRequired) return false
        if (isBaggageRequired != other.isBaggageRequired) return false
        if (isIfeRequired != other.isIfeRequired) return false
        if (freeBaggageIncluded != other.freeBaggageIncluded) return false
        if (freeCabinBaggage != other.freeCabinBaggage) return false
        if (availableCabinBaggage != other.availableCabinBaggage) return false
        if (ssrGroupList != other.ssrGroupList) return false
        if (ssrOrderList != other.ssrOrderList) return false
        return ssrCodeOrderList == other.ssrCodeOrderList
    }

    override fun hashCode(): Int {
        var result = isSeatRequired.hashCode()
        result = 31 * result + isMealRequired.hashCode()
        result = 31 * result + isBaggageRequired.hashCode()
        result = 31 * result + isIfeRequired.hashCode()
        result = 31 * result + (freeBaggageIncluded?.hashCode() ?: 0)
        result = 31 * result + (freeCabinBaggage?.hashCode() ?: 0)
        result = 31 * result + (availableCabinBaggage?.hashCode() ?: 0)
        result = 31 * result + (ssrGroupList?.hashCode() ?: 0)
        result = 31 * result + (ssrOrderList?.hashCode() ?: 0)
        result = 31 * result + (ssrCodeOrderList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSReservationSSRInfo(seatRequired=$isSeatRequired, mealRequired=$isMealRequired, baggageRequired=$isBaggageRequired, ifeRequired=$isIfeRequired, freeBaggageIncluded=$freeBaggageIncluded, freeCabinBaggage=$freeCabinBaggage, availableCabinBaggage=$availableCabinBaggage, ssrGroupList=$ssrGroupList, ssrOrderList=$ssrOrderList, ssrCodeOrderList=$ssrCodeOrderList)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These four fields are non-nullable, so each takes one int with no presence flag.
        // createFromParcel reads them in this same order.
        dest.writeInt(if (isSeatRequired) 1 else 0)
        dest.writeInt(if (isMealRequired) 1 else 0)
        dest.writeInt(if (isBaggageRequired) 1 else 0)
        dest.writeInt(if (isIfeRequired) 1 else 0)
        if (freeBaggageIncluded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (freeBaggageIncluded) 1 else 0)
        }
        if (freeCabinBaggage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            freeCabinBaggage.writeToParcel(dest, flags)
        }
        if (availableCabinBaggage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            availableCabinBaggage.writeToParcel(dest, flags)
        }
        // A null list writes only 0. An empty list writes 1 then 0, so the reader can rebuild each
        // case exactly.
        if (ssrGroupList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ssrGroupList.size)
            for (ssrGroup in ssrGroupList) {
                ssrGroup.writeToParcel(dest, flags)
            }
        }
        if (ssrOrderList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ssrOrderList.size)
            for (ssrType in ssrOrderList) {
                ssrType.writeToParcel(dest, flags)
            }
        }
        if (ssrCodeOrderList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ssrCodeOrderList.size)
            for (ssrCodeOrder in ssrCodeOrderList) {
                ssrCodeOrder.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * ssrGroupList is converted from the merged groups built by groupSsrs. A DTO that went through
     * the constructor therefore comes back with one group per resolved type, not with its original
     * grouping. Nullable fields and lists stay null when absent.
     */
    fun toDto(): api.dto.ReservationSsrInfo {
        return api.dto.ReservationSsrInfo(
            seatRequired = isSeatRequired,
            mealRequired = isMealRequired,
            baggageRequired = isBaggageRequired,
            ifeRequired = isIfeRequired,
            freeBaggageIncluded = freeBaggageIncluded,
            freeCabinBaggage = freeCabinBaggage?.toApiTranslatableString(),
            availableCabinBaggage = availableCabinBaggage?.toApiTranslatableString(),
            ssrGroupList = ssrGroupList?.map { it.toDto() },
            ssrOrderList = ssrOrderList?.map { it.toSsrType() },
            ssrCodeOrderList = ssrCodeOrderList?.map { it.toApiModel() }
        )
    }
}
