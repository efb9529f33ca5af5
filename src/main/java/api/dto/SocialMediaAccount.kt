/*
 * Records one social media account by id and type, with an optional token, insert time and
 * sequence id.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SocialMediaType
import java.time.LocalDateTime

/**
 * Properties are private, so Kotlin code outside this class cannot read them directly.
 */
data class SocialMediaAccount(
    @SerializedName("accountId")
    private var accountId: String,
    @SerializedName("accountType")
    private var accountType: SocialMediaType,
    @SerializedName("accessToken")
    private var accessToken: String? = null,
    @SerializedName("insertDate")
    private var insertDate: LocalDateTime? = null,
    @SerializedName("sequenceId")
    private var sequenceId: Long? = null
)
