package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * According to context, for example if context is `BookingSummary`, service will return adultCount, childCount, infantCount,
 * createdDateTime and eventStartDateTime, if context is `PnrSearch`, service will return the pnrNo.
 */
data class ADPnrInfo (
        /**
         * The pnrId of pnr
         */
        @field:SerializedName( "pnrId")
        val pnrId: String?,

        /**
         * The pnrNo of pnr
         */
        @field:SerializedName( "pnrNo")
        val pnrNo: String?,

        /**
         * The adult count of pnr
         */
        @field:SerializedName( "adultCount")
        val adultCount: Int?,

        /**
         * The child count of pnr
         */
        @field:SerializedName( "childCount")
        val childCount: Int?,

        /**
         * The infant count of pnr
         */
        @field:SerializedName( "infantCount")
        val infantCount: Int?,

        /**
         * The created date time of pnr
         */
        @field:SerializedName( "createdDateTime")
        val createdDateTime: LocalDateTime?,

        /**
         * The event starts date time of pnr
         */
        @field:SerializedName( "eventStartDateTime")
        val eventStartDateTime: LocalDateTime?) {
}
