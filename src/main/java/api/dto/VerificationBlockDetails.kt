/*
 * Holds three nullable details read from the reason, remainingTime and lockCount keys, with
 * remainingTime kept as a String rather than a number.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.VerificationBlockReasonEnum

data class VerificationBlockDetails(@SerializedName("reason") val reason: VerificationBlockReasonEnum?,
                                    @SerializedName("remainingTime") val remainingTime: String?,
                                    @SerializedName("lockCount") val lockCount: Int?)
