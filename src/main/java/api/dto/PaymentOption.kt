/*
 * Describes one payment option as sixteen nullable, mutable fields, each bound by Gson to the JSON
 * key of the same name. The type field is a PaymentOptionTypeEnum and optionName a
 * TranslatableString; the others are strings, flags, a count and a list of country codes.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.PaymentOptionTypeEnum

/**
 * Every parameter defaults to null, so Kotlin generates a no-argument constructor, and an instance
 * can be built empty and then filled through the var properties.
 */
data class PaymentOption (

        @SerializedName("optionIdentifier")
        var optionIdentifier: String? = null,

        @SerializedName("optionName")
        var optionName: TranslatableString? = null,

        @SerializedName("type")
        var type: PaymentOptionTypeEnum? = null,

        @SerializedName("subType")
        var subType: String? = null,

        @SerializedName("logoUrl")
        var logoUrl: String? = null,

        @SerializedName("text")
        var text: String? = null,

        @SerializedName("count")
        var count: Int? = null,

        @SerializedName("captureCardInfo")
        var captureCardInfo: Boolean? = null,

        @SerializedName("method")
        var method: String? = null,

        @SerializedName("countryCodeList")
        var countryCodeList: List<String>? = null,

        @SerializedName("bankIcaCode")
        var bankIcaCode: String? = null,

        @SerializedName("display3DOption")
        var display3DOption: Boolean? = null,

        @SerializedName("vPos")
        var vPos: String? = null,

        @SerializedName("addressVerificationRequired")
        var addressVerificationRequired: Boolean? = null,

        @SerializedName("psp")
        var psp: String? = null,

        @SerializedName("pspToken")
        var pspToken: String? = null
)
