/*
 * Pairs a gift card definition id and its fare with two date-times bounding its sales validity;
 * all four are non-null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class GiftCard(
    @SerializedName("fare")
    var fare: Money,
    @SerializedName("giftCardDefId")
    var giftCardDefId: Long,
    @SerializedName("salesValidFrom")
    var salesValidFrom: LocalDateTime,
    @SerializedName("salesValidUntil")
    var salesValidUntil: LocalDateTime
)
