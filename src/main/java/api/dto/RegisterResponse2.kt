/*
 * Registration reply read through Gson, with each property under its annotated key.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.ActivationTypeEnum

/**
 * All parameters default to null, so Kotlin adds a no-arg constructor and absent keys stay null.
 */
data class RegisterResponse2(

        @field:SerializedName("memberId")
        val memberId: String? = null,

        @field:SerializedName("timer")
        val timer: Int? = null,

        @field:SerializedName("lastSignupFromDevice")
        val lastSignupFromDevice: Boolean? = null,

        @field:SerializedName("activationType")
        val activationType: ActivationTypeEnum? = null
) {
    /**
     * Replaces the generated text. With all defaults it yields "RegisterResponse(memberId=null,
     * timer=null, lastSignupFromDevice=null, activationType=null)".
     */
    override fun toString(): String =
            "RegisterResponse(memberId=" + memberId + ", timer=" + timer + ", lastSignupFromDevice=" +
                    lastSignupFromDevice + ", activationType=" + activationType + ")"
}
