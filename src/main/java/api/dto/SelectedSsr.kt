package api.dto

import com.google.gson.annotations.SerializedName

/**
 * SSR model to submit selected order
 */
@Suppress("unused")
data class SelectedSsr (
        /**
         * Ssr Segment Id
         */
        @field:SerializedName("segmentId")
        val segmentId:String?,

        /**
         * Ssr Passenger Id
         */
        @field:SerializedName("passengerId")
        val passengerId:String?,

        /**
         * Ssr Code
         */
        @field:SerializedName("code")
        val code:String?,

        /**
         * Ssr Name
         */
        @field:SerializedName("name")
        val name:String?,

        /**
         * Ssr Fare
         */
        @field:SerializedName("fare")
        val fare: Money?
)
