/*
 * Registration request body sent through Gson. Name, surname, phone and email are required. The
 * SMS and email consent flags, the source, segment and invitation codes are optional.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RegisterRequest2(

    @SerializedName("name")
    val name: String,

    @SerializedName("surname")
    val surname: String,

    @SerializedName("phone")
    val phone: PhoneNumber,

    @SerializedName("email")
    val email: String,

    @SerializedName("smsSelected")
    val smsSelected: Boolean?,

    @SerializedName("emailSelected")
    val emailSelected: Boolean?,

    @SerializedName("sourceCode")
    val sourceCode: String?,

    @SerializedName("segmentId")
    val segmentId: String?,

    @SerializedName("segmentCode")
    val segmentCode: String?,

    @SerializedName("invitationCode")
    val invitationCode: String?

) {
    /**
     * Replaces the generated toString. It prints all ten fields in declaration order, but under
     * the label RegisterRequest rather than the class name, so log lines do not name the "2"
     * variant.
     */
    override fun toString(): String =
        "RegisterRequest(name=$name, surname=$surname, phone=$phone, email=$email, smsSelected=$smsSelected" +
            ", emailSelected=$emailSelected, sourceCode=$sourceCode, segmentId=$segmentId, segmentCode=$segmentCode" +
            ", invitationCode=$invitationCode)"
}
