/*
 * Gson-mapped member address in which every property is nullable, so a partial JSON object still
 * maps, with each missing field left null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so Kotlin callers must pass all fourteen arguments, using null where
 * unknown; preferred and status can therefore be true, false or absent.
 */
data class MemberAddress(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("addressLine1")
    val addressLine1: String?,
    @SerializedName("addressLine2")
    val addressLine2: String?,
    @SerializedName("addressLine3")
    val addressLine3: String?,
    @SerializedName("company")
    val company: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("postOfficeBox")
    val postOfficeBox: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("preferred")
    val preferred: Boolean?,
    @SerializedName("status")
    val status: Boolean?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("zipCode")
    val zipCode: String?
)
