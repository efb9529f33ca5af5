/*
 * Describes one special service request on a booking: its codes, its passenger and PNR links, its
 * status and payment status, its option date, its seat sell code and its translatable labels.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SeatSellCode
import java.time.LocalDateTime

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson uses;
 * keys missing from the JSON keep these defaults (allowReissue and allowRefund false,
 * additionalInfoList an empty ArrayList), while an explicit JSON null still overwrites them with
 * null.
 */
data class Ssr(
    @SerializedName("ssrCode")
    val ssrCode: String? = null,
    @SerializedName("passengerId")
    val passengerId: String? = null,
    @SerializedName("pnrSsrId")
    val pnrSsrId: String? = null,
    @SerializedName("ssrStatus")
    val ssrStatus: String? = null,
    @SerializedName("ssrPaymentStatus")
    val ssrPaymentStatus: String? = null,
    @SerializedName("selectedSsrCode")
    val selectedSsrCode: String? = null,
    @SerializedName("ssrOptionDate")
    val ssrOptionDate: LocalDateTime? = null,
    @SerializedName("ssrName")
    val ssrName: TranslatableString? = null,
    @SerializedName("seatSellCode")
    val seatSellCode: SeatSellCode? = null,
    @SerializedName("seatSellCodeLabel")
    val seatSellCodeLabel: TranslatableString? = null,
    @SerializedName("srType")
    val srType: String? = null,
    @SerializedName("allowReissue")
    val allowReissue: Boolean? = false,
    @SerializedName("allowRefund")
    val allowRefund: Boolean? = false,
    @SerializedName("shortLabel")
    val shortLabel: TranslatableString? = null,
    @SerializedName("paymentLabel")
    val paymentLabel: TranslatableString? = null,
    @SerializedName("label")
    val label: TranslatableString? = null,
    @SerializedName("additionalInfoList")
    val additionalInfoList: List<TranslatableString>? = ArrayList()
)
