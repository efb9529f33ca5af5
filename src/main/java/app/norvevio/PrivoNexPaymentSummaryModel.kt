/*
 * Holds the data behind a bundle upgrade payment summary (booking reference, fares, refund and
 * discount amounts, bundles, SSRs, campaigns and old bundle ids per segment) and carries it across
 * a Parcel. writeToParcel lays the fields out in a fixed order, and the Parcel constructor reads
 * them back in exactly that order, so any added, removed or reordered field must change on both
 * sides together. The nullable lists, the nullable maps and the result enum are each preceded by
 * an int flag of 0 or 1. The non-null lists carry only a size prefix. The CREATOR companion is the
 * entry point the platform uses to rebuild instances.
 */
package app.norvevio

import android.os.Parcel
import android.os.Parcelable
import app.model3.AvailableCampaign
import app.model3.Fare
import app.model3.FareAmount
import app.model3.PgsPnrInfo
import app.model3.ReissueBundle
import app.model3.SelectedBundleLeg
import app.model3.SelectedSsr
import com.lorberix.mea.pegasus.api.model.ResultTypeEnum

/**
 * Data class for bundle upgrade payment summary
 */
data class PrivoNexPaymentSummaryModel(
    val pnrNo: String? = null,
    val surname: String? = null,
    val totalFare: Fare? = null,
    val refundAmount: FareAmount? = null,
    val discountAmount: FareAmount? = null,
    val resultType: ResultTypeEnum? = null,
    val pnrInfo: PgsPnrInfo? = null,
    val reissueBundleList: List<ReissueBundle> = emptyList(),
    val selectedSsrList: List<SelectedSsr> = emptyList(),
    val flightBundleList: List<PrivoNexPaymentFlightBundleModel> = emptyList(),
    val autoAppliedCampaignCode: String? = null,
    val campaignList: List<AvailableCampaign>? = null,
    val selectedCampaign: AvailableCampaign? = null,
    val selectedBundleLegList: List<SelectedBundleLeg>? = null,
    val campaignPinNumber: String? = null,
    val oldBundleIdBySegmentMap: Map<String, String>? = null,
    val oldBundleFareIdBySegmentMap: Map<String, String>? = null
) : Parcelable {

    // Entries that read back as null are kept as they are, hence the nullable element types and casts.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PrivoNexPaymentSummaryModel::class.java.classLoader),
        parcel.readParcelable(PrivoNexPaymentSummaryModel::class.java.classLoader),
        parcel.readParcelable(PrivoNexPaymentSummaryModel::class.java.classLoader),
        parcel.readInt().let { if (it == 0) null else ResultTypeEnum.valueOf(parcel.readString()!!) },
        parcel.readParcelable(PrivoNexPaymentSummaryModel::class.java.classLoader),
        mutableListOf<ReissueBundle?>().apply {
            // Each list is read as an int count followed by that many items; the count comes from
            // the matching writeInt in writeToParcel, and a mismatch would shift every later field
            // to the wrong offset.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readParcelable<ReissueBundle>(PrivoNexPaymentSummaryModel::class.java.classLoader))
            }
        } as List<ReissueBundle>,
        mutableListOf<SelectedSsr?>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readParcelable<SelectedSsr>(PrivoNexPaymentSummaryModel::class.java.classLoader))
            }
        } as List<SelectedSsr>,
        mutableListOf<PrivoNexPaymentFlightBundleModel>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(PrivoNexPaymentFlightBundleModel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readInt().let { hasCampaignList ->
            if (hasCampaignList == 0) null else mutableListOf<AvailableCampaign?>().apply {
                // Reached only when the preceding flag is nonzero; a flag of 0 yields null instead
                // of an empty list, so null and empty stay distinct after the round trip.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(
                        parcel.readParcelable<AvailableCampaign>(
                            PrivoNexPaymentSummaryModel::class.java.classLoader
                        )
                    )
                }
            } as List<AvailableCampaign>
        },
        parcel.readParcelable(PrivoNexPaymentSummaryModel::class.java.classLoader),
        parcel.readInt().let { hasSelectedBundleLegList ->
            if (hasSelectedBundleLegList == 0) null
            else mutableListOf<SelectedBundleLeg?>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(
                        parcel.readParcelable<SelectedBundleLeg>(
                            PrivoNexPaymentSummaryModel::class.java.classLoader
                        )
                    )
                }
            } as List<SelectedBundleLeg>
        },
        parcel.readString(),
        parcel.readInt().let { hasMap ->
            if (hasMap == 0) null
            else
                mutableMapOf<String?, String?>().apply {
                    // Reads strings in key then value pairs: for a map with keys "s1" and "s2" the
                    // parcel holds flag 1, size 2, "s1", its value, "s2", its value, and this loop
                    // consumes the last four.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        put(parcel.readString(), parcel.readString())
                    }
                } as Map<String, String>
        },
        parcel.readInt().let { hasMap ->
            if (hasMap == 0) null
            else
                mutableMapOf<String?, String?>().apply {
                    // Same layout as the previous map; the two maps are told apart only by their
                    // position in the parcel.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        put(parcel.readString(), parcel.readString())
                    }
                } as Map<String, String>
        }
    )

    /**
     * Writes the fields in the exact order the Parcel constructor reads them, and passes flags on
     * to every nested Parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(pnrNo)
            writeString(surname)
            writeParcelable(totalFare, flags)
            writeParcelable(refundAmount, flags)
            writeParcelable(discountAmount, flags)
            // The flag is written even for null, so the reader always consumes one int here; the
            // enum then travels by its name, which the reader turns back with valueOf, so both
            // sides need the same constant names.
            writeInt(if (resultType == null) 0 else 1)
            resultType?.let { writeString(it.name) }
            writeParcelable(pnrInfo, flags)
            // Non-null lists have no presence flag: an empty list writes just the count 0 and
            // reads back as an empty list.
            writeInt(reissueBundleList.size)
            for (i in reissueBundleList) {
                writeParcelable(i, flags)
            }
            writeInt(selectedSsrList.size)
            for (selectedSsr in selectedSsrList) {
                writeParcelable(selectedSsr, flags)
            }
            // Items go straight into the parcel with no class name in front. The reader must
            // rebuild them through PrivoNexPaymentFlightBundleModel.CREATOR, not
            // readParcelable.
            writeInt(flightBundleList.size)
            for (item in flightBundleList) {
                item.writeToParcel(dest, flags)
            }
            writeString(autoAppliedCampaignCode)
            // Unlike the lists above, this nullable list gets a 0/1 flag before its count, so null
            // is written as a single int 0 with no count after it.
            writeInt(if (campaignList == null) 0 else 1)
            campaignList?.let { l ->
                writeInt(l.size)
                for (availableCampaign in l) {
                    writeParcelable(availableCampaign, flags)
                }
            }
            writeParcelable(selectedCampaign, flags)
            // Same flag-then-count pattern; selectedCampaign just before it is a single nullable
            // Parcelable, and writeParcelable records its null itself.
            writeInt(if (selectedBundleLegList == null) 0 else 1)
            selectedBundleLegList?.let { l ->
                writeInt(l.size)
                for (leg in l) {
                    writeParcelable(leg, flags)
                }
            }
            writeString(campaignPinNumber)
            writeInt(if (oldBundleIdBySegmentMap == null) 0 else 1)
            oldBundleIdBySegmentMap?.let { map ->
                writeInt(map.size)
                // Each entry is written as key then value, matching the reader's put(readString(),
                // readString()) order.
                for ((k, v) in map.entries) {
                    writeString(k)
                    writeString(v)
                }
            }
            writeInt(if (oldBundleFareIdBySegmentMap == null) 0 else 1)
            oldBundleFareIdBySegmentMap?.let { map ->
                writeInt(map.size)
                for ((k, v) in map.entries) {
                    writeString(k)
                    writeString(v)
                }
            }
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are declared for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform finds it as the Creator for this class; it delegates straight
     * to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PrivoNexPaymentSummaryModel> {
        override fun createFromParcel(parcel: Parcel): PrivoNexPaymentSummaryModel {
            return PrivoNexPaymentSummaryModel(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, used when a Parcel reads an array of
         * these models.
         */
        override fun newArray(size: Int): Array<PrivoNexPaymentSummaryModel?> {
            return arrayOfNulls(size)
        }
    }
}
