/*
 * Wraps a single ConsentType under the JSON key "consent".
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.ConsentType

data class ConsentRequest(
    @SerializedName("consent") var consent: ConsentType
)
