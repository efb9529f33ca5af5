/*
 * Holds the baggage availability reply parsed from JSON. Each property is bound by @SerializedName
 * to a key of the same spelling, so renaming a Kotlin property leaves the wire name unchanged.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.CabinBaggageState

/**
 * Gson fills this object by reflection, not through the constructor. The four non-nullable String
 * fields are therefore unchecked and stay null when their keys are absent. Every property is a var
 * and can be reassigned after parsing.
 */
data class BaggageAvailabilityResponse(
    @SerializedName("pdbgDimension") var pdbgDimension: String,
    @SerializedName("pdbgWeight") var pdbgWeight: String,
    @SerializedName("underSeatBagDimension") var underSeatBagDimension: String,
    @SerializedName("underSeatBagWeight") var underSeatBagWeight: String,
    @SerializedName("bundleName") var bundleName: TranslatableString?,
    @SerializedName("disableSsrs") var disableSsrs: Boolean?,
    @SerializedName("disableSsrReason") var disableSsrReason: TranslatableString?,
    @SerializedName("productCategory") var productCategory: String?,
    @SerializedName("displaySkip") var displaySkip: Boolean?,
    @SerializedName("freeBaggageMessage") var freeBaggageMessage: TranslatableString?,
    @SerializedName("extraBaggageMessage") var extraBaggageMessage: TranslatableString?,
    @SerializedName("enableNoBaggageSelection") var enableNoBaggageSelection: Boolean?,
    @SerializedName("passengerBaggageList") var passengerBaggageList: List<PassengerBaggage>?,
    @SerializedName("cabinBaggageState") var cabinBaggageState: CabinBaggageState?,
    @SerializedName("pdbgPassengerList") var pdbgPassengerList: List<PdbgPassenger>?
)
