/*
 * Mutable Gson-mapped country record; every field defaults to null, so Kotlin generates a
 * no-argument constructor and absent JSON keys stay null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class Country(

        @SerializedName("code")
        var code: String? = null,

        @SerializedName("icaoCode")
        var icaoCode: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("phoneCode")
        var phoneCode: String? = null,

        @SerializedName("schengen")
        var schengen: Boolean? = null
)
