/*
 * Combined availability response that pairs a status enum with an optional detail object for each
 * of IFE, insurance and flex.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.FlexStatusEnum
import com.lorberix.mea.pegasus.api.model.IfeStatusEnum
import com.lorberix.mea.pegasus.api.model.InsuranceStatusEnum

/**
 * Every field defaults to null, so any section may be missing; a status can be set while its
 * detail object stays null, so each detail needs its own null check.
 */
data class SearchOtherSsrAvailabilityResponse(
    @SerializedName("ifeStatus")
    val ifeStatus: IfeStatusEnum? = null,

    @SerializedName("ife")
    val ife: IfeAvailabilityResponse? = null,

    @SerializedName("insuranceStatus")
    val insuranceStatus: InsuranceStatusEnum? = null,

    @SerializedName("insurance")
    val insurance: GetInsuranceResponse? = null,

    @SerializedName("flexStatus")
    val flexStatus: FlexStatusEnum? = null,

    @SerializedName("flex")
    val flex: FlexAvailabilityResponse? = null
)
