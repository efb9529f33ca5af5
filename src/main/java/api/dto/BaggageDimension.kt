package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Size and weight texts of the under-seat bag and of the paid cabin bag (PDBG), as shown to the user.
 */
data class BaggageDimension(
    @SerializedName("underSeatBagDimension")
    val underSeatBagDimension: String?,
    @SerializedName("underSeatBagWeight")
    val underSeatBagWeight: String?,
    @SerializedName("pdbgDimension")
    val pdbgDimension: String?,
    @SerializedName("pdbgWeight")
    val pdbgWeight: String?,
)
