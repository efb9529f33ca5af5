/*
 * Gson request body that applies one wheelchair SSR code to a single passenger across a list of
 * segment ids.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.WheelChairSsrCode

data class WheelChairRequest(
    @SerializedName("passengerId")
    val passengerId: String, 
    @SerializedName("segmentIdList")
    val segmentIdList: List<String>, 
    @SerializedName("ssrCode")
    val ssrCode: WheelChairSsrCode
) {
    /**
     * Replaces the generated toString so that logs show the prefix Prm rather than the class name.
     * Fields still print in declaration order.
     */
    override fun toString(): String =
        "Prm(passengerId=$passengerId, segmentIdList=$segmentIdList, ssrCode=$ssrCode)"
}
