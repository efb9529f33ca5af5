/*
 * Holds a member's profile as read from JSON, covering identity, personal and family details,
 * related and referring member ids, and account codes and flags, each tied to its key by
 * SerializedName.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender
import java.time.LocalDateTime

/**
 * Every property is a nullable val, so any field may be missing from the payload and a built
 * instance cannot be changed; use copy() to get an altered one. startDate, birthDate and
 * marriageDate are LocalDateTime, not LocalDate, and sex uses the imported Gender type.
 */
data class Member(
    @SerializedName("memberId")
    val memberId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("surname")
    val surname: String?,
    @SerializedName("startDate")
    val startDate: LocalDateTime?,
    @SerializedName("birthDate")
    val birthDate: LocalDateTime?,
    @SerializedName("ssn")
    val ssn: String?,
    @SerializedName("sex")
    val sex: Gender?,
    @SerializedName("nationality")
    val nationality: String?,
    @SerializedName("maritalStatus")
    val maritalStatus: String?,
    @SerializedName("marriageDate")
    val marriageDate: LocalDateTime?,
    @SerializedName("placeOfBirth")
    val placeOfBirth: String?,
    @SerializedName("prefix")
    val prefix: String?,
    @SerializedName("referringMemberId")
    val referringMemberId: String?,
    @SerializedName("relatedMemberId")
    val relatedMemberId: String?,
    @SerializedName("relationType")
    val relationType: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("memberType")
    val memberType: String?,
    @SerializedName("communicationLanguage")
    val communicationLanguage: String?,
    @SerializedName("sourceCode")
    val sourceCode: String?,
    @SerializedName("hesCode")
    val hesCode: String?,
    @SerializedName("gameOpen")
    val gameOpen: Boolean?,
    @SerializedName("mernisClub")
    val mernisClub: Boolean?,
    @SerializedName("transferOpen")
    val transferOpen: Boolean?
)
