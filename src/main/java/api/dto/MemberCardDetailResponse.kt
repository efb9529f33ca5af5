package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * Detailed card information. It contains points that expire on given dates
 * order: 1 -> 2 -> 3
 */
@Suppress("unused")
data class MemberCardDetailResponse(

    @field:SerializedName("totalPoints")
    var totalPoints: Double? = null,

    /**
     * Total points since enrolment (till now) ++ This value is equal or bigger than totalPoints field
     */
    @field:SerializedName("totalPointsSinceEnrolment")
    var totalPointsSinceEnrolment: Double? = null,

    /**
     * Points that have been redeemed till now
     */
    @field:SerializedName("redeemedMiles")
    var redeemedMiles: Double? = null,

    /**
     * Number of points that will expire at pointsToExpireDate1 (If there is any other points expiring that date it sums up with the field value)
     */
    @field:SerializedName("pointsToExpire1")
    var pointsToExpire1: Double? = null,

    /**
     * Number of points that will expire at pointsToExpireDate2 (If there is any other points expiring that date it sums up with the field value)
     */
    @field:SerializedName("pointsToExpire2")
    var pointsToExpire2: Double? = null,

    /**
     * Number of points that will expire at pointsToExpireDate3 (If there is any other points expiring that date it sums up with the field value)
     */
    @field:SerializedName("pointsToExpire3")
    var pointsToExpire3: Double? = null,

    /**
     * Date the pointToExpire1 will expire
     */
    @field:SerializedName("pointsToExpireDate1")
    var pointsToExpireDate1: LocalDateTime? = null,

    /**
     * Date the pointToExpire2 will expire
     */
    @field:SerializedName("pointsToExpireDate2")
    var pointsToExpireDate2: LocalDateTime? = null,

    /**
     * Date the pointToExpire3 will expire
     */
    @field:SerializedName("pointsToExpireDate3")
    var pointsToExpireDate3: LocalDateTime? = null

)
