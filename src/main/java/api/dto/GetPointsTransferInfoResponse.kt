/*
 * Says whether sending points is available, gives the per-transfer minimum and maximum, and adds
 * send and receive limits, as decoded by Gson.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Point bounds are Doubles, not integers, and every value stays null if missing.
 */
data class GetPointsTransferInfoResponse(
    @SerializedName("senderAvailable")
    var senderAvailable: Boolean? = null,
    @SerializedName("maxPointPerTransfer")
    var maxPointPerTransfer: Double? = null,
    @SerializedName("minPointPerTransfer")
    var minPointPerTransfer: Double? = null,
    @SerializedName("sendLimit")
    var sendLimit: TransferLimit? = null,
    @SerializedName("receiveLimit")
    var receiveLimit: TransferLimit? = null
)
