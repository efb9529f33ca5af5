/*
 * Invoice billing details: address, company, tax number and office, and national id; every field
 * is nullable and read-only.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class InvoiceInfo(
    @SerializedName("address") val address: String?,
    @SerializedName("company") val company: String?,
    @SerializedName("taxNumber") val taxNumber: String?,
    @SerializedName("taxOffice") val taxOffice: String?,
    @SerializedName("nationalId") val nationalId: String?
)
