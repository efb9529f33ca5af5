/*
 * Gson-mapped remaining meal limit for one passenger, keyed by passengerId; both nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PassengerRemainingMealLimit(
    @SerializedName("passengerId")
    val passengerId: String?,
    @SerializedName("remainingMealLimit")
    val remainingMealLimit: Int?
)
