/*
 * Describes one member: an id, club info, a message, a flag for showing a button and a process
 * message, each nullable and null by default.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.ClubInfo

data class JalmeRixMemberInfo(
        @SerializedName("memberId")
    var memberId: String? = null,
        @SerializedName("clubInfo")
    var clubInfo: ClubInfo? = null,
        @SerializedName("message")
    var message: TranslatableString? = null,
        @SerializedName("displayButton")
    var displayButton: Boolean? = null,
        @SerializedName("processMessage")
    var processMessage: TranslatableString? = null
)
