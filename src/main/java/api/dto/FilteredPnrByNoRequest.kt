/*
 * Builds a request around two required strings, pnrNo and surname, while the other eight
 * properties default to null so Kotlin callers can name only those they need. Two of the optional
 * ones use enum types from the model package, and one holds a list of SeatReissue entries.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.FareCalculationTypeEnum
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum

/**
 * Each annotation repeats its property name, so the JSON key stays fixed even if a property is
 * renamed. The two required strings come first and have no defaults, which lets positional calls
 * pass just pnrNo and surname.
 */
data class FilteredPnrByNoRequest(@SerializedName("pnrNo") val pnrNo: String,
                                  @SerializedName("surname") val surname: String,
                                  @SerializedName("pnrId") val pnrId: String? = null,
                                  @SerializedName("currency") val currency: String? = null,
                                  @SerializedName("fareCalculationType") val fareCalculationType: FareCalculationTypeEnum? = null,
                                  @SerializedName("deleteOptionalSsr") val deleteOptionalSsr: Boolean? = null,
                                  @SerializedName("filter") val filter: FlowTypeEnum? = null,
                                  @SerializedName("campaignCode") val campaignCode: String? = null,
                                  @SerializedName("campaignPinNumber") val campaignPinNumber: String? = null,
                                  @SerializedName("seatReissueList") val seatReissueList: List<SeatReissue>? = null)
