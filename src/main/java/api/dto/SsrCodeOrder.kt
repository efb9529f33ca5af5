package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SsrType

/**
 * The SSR codes that will be shown on UI. Corporate partner can determine the priority of which SSR codes will be shown by Customer
 * Note: If no ssrCode has been sent, all SSRs areMISC SSRS except special ssrCodes (ex: baggage)
 */
@Suppress("unused")
data class SsrCodeOrder(

    /**
     * SSR type (ex: MEAL)+ the acceptable SsrType values in web request are [SsrType.MEAL, SsrType.MISC]
     */
    @field:SerializedName("ssrType")
    val ssrType: SsrType?,

    /**
     * The SSR codes that will be shown on UI
     */
    @field:SerializedName("ssrCodeList")
    val ssrCodeList: List<String>?
)
