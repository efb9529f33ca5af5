/*
 * Holds nullable lists of FlightIfe for the departure and return flights, plus a nullable
 * disableSsrs flag and reason. The secondary constructor builds it from the API DTO and toResponse
 * maps it back, converting nested items through FlightIfe and TranslatableString. For parcelling,
 * every field is written behind a 1/0 presence flag and lists also carry a size; the creator reads
 * the fields in the same order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.IfeAvailabilityResponse as ApiIfeAvailabilityResponse
import app.util4.BooleanUtils

class IfeAvailabilityResponse(
   val departureFlightIfeAvailabilityList: List<FlightIfe>? = null,
   val returnFlightIfeAvailabilityList: List<FlightIfe>? = null,
   val disableSsrs: Boolean? = null,
   val disableSsrReason: TranslatableString? = null,
) : Parcelable {
    /**
     * A null response or null DTO list stays null rather than becoming empty; disableSsrs is
     * whatever BooleanUtils.normalize returns for the DTO value, so it may differ from the raw
     * flag.
     */
    constructor(response: ApiIfeAvailabilityResponse?) : this(
        response?.departureFlightIfeAvailabilityList?.map { FlightIfe(it) },
        response?.returnFlightIfeAvailabilityList?.map { FlightIfe(it) },
        BooleanUtils.normalize(response?.disableSsrs),
        response?.disableSsrReason?.let { TranslatableString(it) },
    )

    /**
     * disableSsrs passes through as stored, so a DTO-to-model-to-DTO round trip carries the
     * normalized value, not the original one.
     */
    fun toResponse(): ApiIfeAvailabilityResponse {
        return ApiIfeAvailabilityResponse(
            departureFlightIfeAvailabilityList?.map { it.toModel() },
            returnFlightIfeAvailabilityList?.map { it.toModel() },
            disableSsrs,
            disableSsrReason?.toApiTranslatableString(),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IfeAvailabilityResponse) return false

        if (departureFlightIfeAvailabilityList != other.departureFlightIfeAvailabilityList) return false
        if (returnFlightIfeAvailabilityList != other.returnFlightIfeAvailabilityList) return false
        if (disableSsrs != other.disableSsrs) return false
        if (disableSsrReason != other.disableSsrReason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = departureFlightIfeAvailabilityList?.hashCode() ?: 0
        result = 31 * result + (returnFlightIfeAvailabilityList?.hashCode() ?: 0)
        result = 31 * result + (disableSsrs?.hashCode() ?: 0)
        result = 31 * result + (disableSsrReason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSIfeAvailabilityResponse(departureFlightIfeAvailabilityList=$departureFlightIfeAvailabilityList, returnFlightIfeAvailabilityList=$returnFlightIfeAvailabilityList, disableSsrs=$disableSsrs, disableSsrReason=$disableSsrReason)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list is written as flag 1, then its count, then each FlightIfe, and null is a single 0;
     * a two-item departure list with a null return list writes 1, 2, item, item, 0 before the
     * remaining fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        departureFlightIfeAvailabilityList?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (v in it) {
                v.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        returnFlightIfeAvailabilityList?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (v in it) {
                v.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        // A Boolean? takes two ints when present (1, then 1 or 0) and a lone 0 when null, so null,
        // false and true stay distinguishable.
        disableSsrs?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        disableSsrReason?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class IfeAvailabilityResponseCreator : Parcelable.Creator<IfeAvailabilityResponse> {
        override fun createFromParcel(parcel: Parcel): IfeAvailabilityResponse {
            // Arguments are evaluated top to bottom, which keeps the reads aligned with the
            // writes; each inner readInt for a count or boolean runs only after its flag read
            // returned nonzero.
            return IfeAvailabilityResponse(
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<FlightIfe>(count).apply {
                        // Runs count times, so a count of 0 gives an empty list, which is distinct
                        // from the null produced by a 0 flag.
                        for (index in 0 until count) {
                            this@apply.add(FlightIfe.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<FlightIfe>(count).apply {
                        for (index in 0 until count) {
                            this@apply.add(FlightIfe.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(
                    parcel,
                ),
            )
        }

        override fun newArray(size: Int): Array<IfeAvailabilityResponse?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IfeAvailabilityResponse> = IfeAvailabilityResponseCreator()
    }

}
