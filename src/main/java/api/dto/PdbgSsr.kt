/*
 * Holds two nullable flags, displayCabinBag and hasPdbg, each of which may be absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PdbgSsr(
    @SerializedName("displayCabinBag") val displayCabinBag: Boolean?,
    @SerializedName("hasPdbg") val hasPdbg: Boolean?
)
