/*
 * Carries the result of creating a reservation (its pnrId, passenger summaries, fare totals and
 * several flags), converted from the API DTO and shipped between Android components as a
 * Parcelable. The secondary constructor fills in values for DTO fields that back non-null
 * properties and wraps nested DTOs in their model types. writeToParcel and createFromParcel walk
 * the fields in the same fixed order. Lists are written as a count followed by each element, and
 * nullable nested objects carry a leading 0/1 flag.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.util4.orFalse
import java.math.BigDecimal

data class CreateEasyPnrResponse(
    val pnrId: String?,
    val checkHesCode: Boolean,
    val bundleUnavailabilityWarningMessage: List<String>?,
    val apisNeeded: Boolean,
    val passengerSummaryList: List<PassengerSummary>,
    val apisNationality: String?,
    val departureFlightPrmAvailable: Boolean,
    val returnFlightPrmAvailable: Boolean,
    val flightPoint: BigDecimal?,
    val totalFare: FareAmount?,
    val totalFareDetailList: List<Fare>?
): Parcelable {
    constructor(createEasyPnrResponse: api.dto.CreateEasyPnrResponse)
            : this(
        createEasyPnrResponse.pnrId,
        createEasyPnrResponse.checkHesCode,
        createEasyPnrResponse.bundleUnavailabilityWarningMessage,
        createEasyPnrResponse.apisNeeded.orFalse(),
        (createEasyPnrResponse.passengerSummaryList ?: emptyList()).map { PassengerSummary(it) },
        createEasyPnrResponse.apisNationality,
        createEasyPnrResponse.departureFlightPrmAvailable.orFalse(),
        createEasyPnrResponse.returnFlightPrmAvailable.orFalse(),
        createEasyPnrResponse.flightPoint,
        createEasyPnrResponse.totalFare?.let { FareAmount(it) },
        createEasyPnrResponse.totalFareDetailList?.map { Fare(it) }
    )

    override fun describeContents() = 0

    override fun toString(): String {
        return "PGSCreateEasyPnrResponse(pnrId=$pnrId, checkHesCode=$checkHesCode, bundleUnavailabilityWarningMessage=$bundleUnavailabilityWarningMessage, apisNeeded=$apisNeeded, passengerSummaryList=$passengerSummaryList, apisNationality=$apisNationality, departureFlightPrmAvailable=$departureFlightPrmAvailable, returnFlightPrmAvailable=$returnFlightPrmAvailable, flightPoint=$flightPoint, totalFare=$totalFare, totalFareDetailList=$totalFareDetailList)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pnrId)
        parcel.writeInt(if (checkHesCode) 1 else 0)
        // Parcel handles a null list itself, and createStringArrayList returns it as null, so no
        // presence flag is written here.
        parcel.writeStringList(bundleUnavailabilityWarningMessage)
        parcel.writeInt(if (apisNeeded) 1 else 0)
        // No null flag is needed because the list is non-null; the count tells the reader how many
        // records follow, e.g. 2 passengers write 2 and then two PassengerSummary records.
        parcel.writeInt(passengerSummaryList.size)
        passengerSummaryList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(apisNationality)
        parcel.writeInt(if (departureFlightPrmAvailable) 1 else 0)
        parcel.writeInt(if (returnFlightPrmAvailable) 1 else 0)
        // The BigDecimal goes through Java serialization; a null value is accepted as well and
        // comes back as null from readSerializable.
        parcel.writeSerializable(flightPoint)
        if (totalFare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalFare.writeToParcel(parcel, flags)
        }
        // The flag keeps null apart from an empty list: null writes 0, while an empty list writes
        // 1 and then a count of 0.
        if (totalFareDetailList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalFareDetailList.size)
            totalFareDetailList.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateEasyPnrResponse> = object : Parcelable.Creator<CreateEasyPnrResponse> {
            override fun createFromParcel(parcel: Parcel): CreateEasyPnrResponse {
                val pnrId = parcel.readString()
                val checkHesCode = parcel.readInt() != 0
                val bundleUnavailabilityWarningMessage = parcel.createStringArrayList()
                val apisNeeded = parcel.readInt() != 0
                val passengerSummarySize = parcel.readInt()
                // Capacity is preset from the count, and the repeat loop consumes exactly that
                // many records, so the next read lands on apisNationality.
                val passengerSummary = ArrayList<PassengerSummary>(passengerSummarySize)
                repeat(passengerSummarySize) { passengerSummary.add(PassengerSummary.CREATOR.createFromParcel(parcel)) }
                val apisNationality = parcel.readString()
                val departureFlightPrmAvailable = parcel.readInt() != 0
                val returnFlightPrmAvailable = parcel.readInt() != 0
                // The cast restores the type lost through serialization; a null written earlier
                // stays null.
                val flightPoint = parcel.readSerializable() as BigDecimal?
                val totalFare = if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(parcel)
                val totalFareDetailList = if (parcel.readInt() != 0) {
                    val totalFareDetailListSize = parcel.readInt()
                    val list = ArrayList<Fare>(totalFareDetailListSize)
                    repeat(totalFareDetailListSize) { list.add(Fare.CREATOR.createFromParcel(parcel)) }
                    list
                } else {
                    null
                }
                return CreateEasyPnrResponse(
                    pnrId,
                    checkHesCode,
                    bundleUnavailabilityWarningMessage,
                    apisNeeded,
                    passengerSummary,
                    apisNationality,
                    departureFlightPrmAvailable,
                    returnFlightPrmAvailable,
                    flightPoint,
                    totalFare,
                    totalFareDetailList
                )
            }

            override fun newArray(size: Int): Array<CreateEasyPnrResponse?> = arrayOfNulls(size)
        }
    }
}
