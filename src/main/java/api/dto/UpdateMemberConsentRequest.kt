/*
 * Request body that sets one consent. The ConsentType and its Boolean value are required, while
 * consentSource defaults to null when a Kotlin caller omits it.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.ConsentSourceEnum
import com.lorberix.mea.pegasus.api.model.ConsentType

data class UpdateMemberConsentRequest(
    @SerializedName("consentName")
    val consentName: ConsentType,
    @SerializedName("consentValue")
    val consentValue: Boolean,
    @SerializedName("consentSource")
    val consentSource: ConsentSourceEnum? = null
)
