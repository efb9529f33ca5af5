/*
 * Splits a phone number into country code, area code and number strings, each nullable and
 * serialized under its own key.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PhoneNumber (

        @SerializedName("countryCode")
        val countryCode: String?,

        @SerializedName("areaCode")
        val areaCode: String?,

        @SerializedName("number")
        val number: String?
)
