package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Which letters of the name and surname the user must enter, and how long the check stays open.
 * Every field may be null.
 */
data class NameCheckDetails(
    @SerializedName("indexName")
    val indexName: Long? = null,
    @SerializedName("indexSurname")
    val indexSurname: Long? = null,
    @SerializedName("timeInMinutes")
    val timeInMinutes: Int? = null,
)
