/*
 * Pairs a passenger's gender with a passenger id read from the JSON key "id".
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender

data class PassengerSummary(
    @SerializedName("gender")
    val gender: Gender,

    @SerializedName("id")
    val passengerId: String?
)
