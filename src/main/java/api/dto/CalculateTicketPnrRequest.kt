/*
 * Carries four nullable, reassignable fields; with no default values, the constructor still needs
 * every one passed, even when it is null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CalculateTicketPnrRequest(@SerializedName("pnrId") var pnrId: String?,
                                     @SerializedName("currency") var currency: String?,
                                     @SerializedName("smsSelected") var smsSelected: Boolean?,
                                     @SerializedName("insuranceSelected") var insuranceSelected: Boolean?)
