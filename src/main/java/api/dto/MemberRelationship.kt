package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender
import java.time.LocalDateTime

/**
 * A member to be linked to the current member (currentMemberId) as a related account, with the
 * relation type and the profile the new account starts with. Every field may be null.
 */
data class MemberRelationship(
    @SerializedName("memberId")
    val memberId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("surname")
    val surname: String? = null,
    @SerializedName("registerDateTime")
    val registerDateTime: LocalDateTime? = null,
    @SerializedName("birthDate")
    val birthDate: LocalDateTime? = null,
    @SerializedName("ssn")
    val ssn: String? = null,
    @SerializedName("gender")
    val gender: Gender? = null,
    @SerializedName("nationality")
    val nationality: String? = null,
    @SerializedName("maritalStatus")
    val maritalStatus: String? = null,
    @SerializedName("marriageDate")
    val marriageDate: LocalDateTime? = null,
    @SerializedName("placeOfBirth")
    val placeOfBirth: String? = null,
    @SerializedName("prefix")
    val prefix: String? = null,
    @SerializedName("referringMemberId")
    val referringMemberId: String? = null,
    @SerializedName("currentMemberId")
    val currentMemberId: String? = null,
    @SerializedName("relationType")
    val relationType: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("memberType")
    val memberType: String? = null,
    @SerializedName("communicationLanguage")
    val communicationLanguage: String? = null,
    @SerializedName("sourceCode")
    val sourceCode: String? = null,
    @SerializedName("hesCode")
    val hesCode: String? = null,
    @SerializedName("isFlyerClub")
    val isFlyerClub: Boolean? = null,
    @SerializedName("isMernisClub")
    val isMernisClub: Boolean? = null,
    @SerializedName("isTransferOpen")
    val isTransferOpen: Boolean? = null,
)
