/*
 * Gson request body that wraps a non-null list of PrivoNexSuggestion entries.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PrivoNexSuggestionRequest(
    @SerializedName("privoNexSuggestionList")
    val privoNexSuggestionList: List<PrivoNexSuggestion>,
)
