/*
 * Holds a member's contact and personal details for JSON exchange, including name, sex, birth
 * date, email, title and passport info. It also has two separate PhoneNumber values, phone and
 * ffMemberPhone.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.Gender

import java.time.LocalDateTime

/**
 * Every property is nullable, so a partly filled contact is still valid. sex uses the Gender model
 * type rather than a plain string.
 */
data class MemberContact
(
		@SerializedName("memberId")
		val memberId: String?,
		@SerializedName("seqId")
		val seqId: Long?,
		@SerializedName("name")
		val name: String?,
		@SerializedName("surname")
		val surname: String?,
		@SerializedName("sex")
		val sex: Gender?,
		@SerializedName("birthDate")
		val birthDate: LocalDateTime?,
		@SerializedName("ssn")
		val ssn: String?,
		@SerializedName("phone")
		val phone: PhoneNumber?,
		@SerializedName("ffMemberPhone")
		val ffMemberPhone: PhoneNumber?,
		@SerializedName("email")
		val email: String?,
		@SerializedName("title")
		val title: String?,
		@SerializedName("passportInfo")
		val passportInfo: MemberPassportType?,
		@SerializedName("hesCode")
		val hesCode: String?
)
