// Stands in for the airline's backend: membership, as a plain sign-in stand-in (no identity service
// can be had). Signing up keeps the member; a one-time code "sent" to the phone or e-mail address is
// kept where a test reads it (Backend.lastCode); a validated code activates the member, who then
// sets a password, signs in with phone and password for a session token, and reads the profile
// with that token (alone or with the card's points, the overall profile; the account's screens first
// check that the session is the member's, check-user), and changes the password, naming the old one. A member who forgot the
// password asks for a reset code the same way and confirms it with the member id (verify-code), or
// opens the set-password link that carries the code (verify-link); a verified member first names a
// letter of the name and of the surname (wrong too often, the member is locked out for a while).
// A signed-in member's Masterpass token id is made once and kept with the member.
package backend

import api.dto.BaseMasterpassTokenIdResponse
import api.dto.CheckUserAlreadyMemberRequest
import api.dto.ConfirmFullNameRequest
import api.dto.ConfirmFullNameResponse
import api.dto.InquireFullNameRequest
import api.dto.InquireFullNameResponse
import api.dto.LoginRequest2
import api.dto.NameCheckDetails
import api.dto.NameSurnameCheckBlockDetails
import api.dto.LoginResponse2
import api.dto.Member
import api.dto.MemberContactNumber
import api.dto.MemberCardDetailResponse
import api.dto.MemberConsent
import api.dto.MemberEmail
import api.dto.MemberOverallProfileResponse
import api.dto.MemberProfileResponse
import api.dto.PhoneNumber
import api.dto.RegisterRequest2
import api.dto.RegisterResponse2
import api.dto.SendResetCodeRequest
import api.dto.SendResetCodeResponse
import api.dto.SendValidationCodeRequest
import api.dto.SendValidationCodeResponse
import api.dto.SetMemberPasswordRequest
import api.dto.TranslatableString
import api.dto.UpdateMemberPasswordRequest
import api.dto.ValidateMemberCodeRequest
import api.dto.VerifyResetPasswordCodeRequest
import api.dto.VerifyResetPasswordLinkRequest
import api.dto.VerifyResetPasswordLinkResponse
import com.lorberix.mea.pegasus.api.MasterpassApi
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import com.lorberix.mea.pegasus.api.model.ActivationTypeEnum
import com.lorberix.mea.pegasus.api.model.ConsentType
import com.lorberix.mea.pegasus.api.model.NameSurnameCheckNextStepEnum
import java.time.LocalDateTime

internal class MemberRoutes(private val server: BackendServer) {
    private val data = server.data
    private val state = server.state

    fun register() = with(server) {
        on(MembershipRegistrationApi::register) { signUp(body()) }
        on(MembershipRegistrationApi::sendValidationCode) {
            val target = targetOf(body<SendValidationCodeRequest>().contactInfo.let { it.email to it.phoneNumber })
            sendCode(target)
        }
        on(MembershipRegistrationApi::validateMemberCode) {
            val request = body<ValidateMemberCodeRequest>()
            val target = targetOf(request.contactInfo.email to request.contactInfo.phoneNumber)
            val code = state.codes[target] ?: throw Errors.notFound(target)
            code.attempts++
            if (code.attempts > data.config.otpAttempts || LocalDateTime.now().isAfter(code.expires) || code.code != request.code) {
                throw BackendError(Errors.WRONG_CODE, "backend_error_wrongCode_message")
            }
            code.verified = true
            state.members.values.filter { it.email.equals(target, true) || phoneKey(it.phone) == target }.forEach { it.active = true }
            null
        }
        on(MembershipRegistrationApi::setMemberPassword) {
            val request = body<SetMemberPasswordRequest>()
            val member = state.members[request.memberId]?.takeIf { it.active } ?: throw Errors.notFound(request.memberId)
            if (request.password.length < 6) throw Errors.invalid("password")
            member.password = request.password
            null
        }
        on(MembershipRegistrationApi::sendCodeToResetPinCode) {
            val target = targetOf(body<SendResetCodeRequest>().contactInfo.let { it.email to it.phoneNumber })
            val member = state.members.values.firstOrNull { it.email.equals(target, true) || phoneKey(it.phone) == target }
                ?: throw Errors.notFound(target)
            val sent = sendCode(target)
            SendResetCodeResponse(sent.timer, member.id, sent.message, member.active)
        }
        on(MembershipRegistrationApi::verifyResetPasswordCode) {
            val request = body<VerifyResetPasswordCodeRequest>()
            val member = state.members[request.flyerId] ?: throw Errors.notFound(request.flyerId)
            val code = state.codes[phoneKey(member.phone)] ?: state.codes[member.email] ?: throw Errors.notFound(request.flyerId)
            code.attempts++
            if (code.attempts > data.config.otpAttempts || LocalDateTime.now().isAfter(code.expires) || code.code != request.code) {
                throw BackendError(Errors.WRONG_CODE, "backend_error_wrongCode_message")
            }
            code.verified = true
            null
        }
        on(MembershipRegistrationApi::verifyResetPasswordLink) {
            // The set-password link carries, as its activation string, the code last sent to the member.
            val request = body<VerifyResetPasswordLinkRequest>()
            val code = state.codes.values.firstOrNull { it.code == request.activationString && LocalDateTime.now().isBefore(it.expires) }
                ?: throw BackendError(Errors.WRONG_CODE, "backend_error_wrongCode_message")
            val member = state.members.values.firstOrNull { it.email.equals(code.target, true) || phoneKey(it.phone) == code.target }
                ?: throw Errors.notFound(code.target)
            code.verified = true
            // A sign-up's link activates the member; a forgotten password's finds an active one.
            if (!request.isNotEnrolment) member.active = true else if (!member.active) throw Errors.notFound(member.id)
            VerifyResetPasswordLinkResponse(member.id)
        }
        on(MemberApi::inquireFullName) {
            val member = nameCheckMember(body<InquireFullNameRequest>().flyerId)
            nameCheckBlock(member)?.let { InquireFullNameResponse(NameSurnameCheckNextStepEnum.BLOCK, null, it) }
                ?: InquireFullNameResponse(NameSurnameCheckNextStepEnum.VERIFICATION, nameCheckLetters(member), null)
        }
        on(MemberApi::confirmFullName) {
            val request = server.gson.toJsonTree(body<ConfirmFullNameRequest>()).asJsonObject
            val member = nameCheckMember(request.get("flyerId").asString)
            nameCheckBlock(member)?.let { return@on ConfirmFullNameResponse(NameSurnameCheckNextStepEnum.BLOCK, it) }
            val letters = nameCheckLetters(member)
            val right = request.get("nameLetter").asString.trim().equals(member.name[letters.indexName!!.toInt() - 1].toString(), true) &&
                request.get("surnameLetter").asString.trim().equals(member.surname[letters.indexSurname!!.toInt() - 1].toString(), true)
            when {
                right -> ConfirmFullNameResponse(NameSurnameCheckNextStepEnum.VALIDATED, null).also { member.nameCheckFailures = 0 }
                ++member.nameCheckFailures < data.config.otpAttempts -> ConfirmFullNameResponse(NameSurnameCheckNextStepEnum.VERIFICATION, null)
                else -> {
                    member.nameCheckFailures = 0
                    member.nameCheckBlocks++
                    member.nameCheckBlockedUntil = LocalDateTime.now().plusMinutes(data.config.nameCheckBlockMinutes)
                    ConfirmFullNameResponse(NameSurnameCheckNextStepEnum.BLOCK, nameCheckBlock(member))
                }
            }
        }
        on(MemberApi::login) { login(body()) }
        on(MemberApi::checkUserAlreadyMember) {
            // The member check the account's screens make before they show it: the session's member, by phone.
            val member = state.memberOf(token) ?: throw Errors.session()
            if (phoneKey(body<CheckUserAlreadyMemberRequest>().phoneNumber) != phoneKey(member.phone)) throw Errors.session()
            null
        }
        on(MemberApi::updateMemberPassword) {
            // A signed-in member's new password, once the old one is right.
            val request = body<UpdateMemberPasswordRequest>()
            val member = state.memberOf(token) ?: throw Errors.session()
            if (member.password != request.oldPassword) throw BackendError(Errors.WRONG_CREDENTIALS, "backend_error_wrongCredentials_message")
            if (request.password.orEmpty().length < 6) throw Errors.invalid("password")
            member.password = request.password
            null
        }
        on(MemberApi::getMemberProfile) { profile(state.memberOf(token) ?: throw Errors.session()) }
        on(MemberApi::getOverallMemberProfile) {
            val member = state.memberOf(token) ?: throw Errors.session()
            MemberOverallProfileResponse(profile(member), MemberCardDetailResponse(totalPoints = member.points.toDouble()))
        }
        on(MasterpassApi::retrieveTokenIdWithoutPhoneNumber) {
            val member = state.memberOf(token) ?: throw Errors.session()
            BaseMasterpassTokenIdResponse(member.masterpassToken ?: java.util.UUID.randomUUID().toString().also { member.masterpassToken = it })
        }
    }

    private fun phoneKey(phone: Phone?) = listOfNotNull(phone?.countryCode, phone?.areaCode, phone?.number).joinToString("")

    private fun phoneKey(phone: PhoneNumber?) = phoneKey(phone?.let { Phone(it.countryCode, it.areaCode, it.number) })

    private fun targetOf(contact: Pair<String?, PhoneNumber?>): String =
        contact.first?.takeIf { '@' in it } ?: phoneKey(contact.second).takeIf { it.length >= 7 } ?: throw Errors.invalid("contactInfo")

    private fun nameCheckMember(flyerId: String) = state.members[flyerId]?.takeIf { it.active } ?: throw Errors.notFound(flyerId)

    /** The letters asked for: the name's second (or only) and the surname's last. */
    private fun nameCheckLetters(member: MemberRecord) =
        NameCheckDetails(minOf(2, member.name.length).toLong(), member.surname.length.toLong(), data.config.otpSeconds / 60)

    /** The member's current lockout as the app shows it (minutes:seconds left), or null. */
    private fun nameCheckBlock(member: MemberRecord): NameSurnameCheckBlockDetails? {
        val left = member.nameCheckBlockedUntil?.let { java.time.Duration.between(LocalDateTime.now(), it) }?.takeIf { !it.isNegative } ?: return null
        return NameSurnameCheckBlockDetails("%02d:%02d".format(left.toMinutes(), left.toSecondsPart()), member.nameCheckBlocks)
    }

    private fun sendCode(target: String): SendValidationCodeResponse {
        val code = state.nextDigits(6)
        state.codes[target] = CodeRecord(code, target, LocalDateTime.now().plusSeconds(data.config.otpSeconds.toLong()))
        return SendValidationCodeResponse(TranslatableString("backend_otp_sent_message", listOf(target)), data.config.otpSeconds)
    }

    private fun signUp(request: RegisterRequest2): RegisterResponse2 {
        if (request.name.isBlank()) throw Errors.invalid("name")
        if (request.surname.isBlank()) throw Errors.invalid("surname")
        if ('@' !in request.email) throw Errors.invalid("email")
        val phone = Phone(request.phone.countryCode, request.phone.areaCode, request.phone.number)
        if (phoneKey(phone).length < 7) throw Errors.invalid("phone")
        if (state.members.values.any { it.email.equals(request.email, true) || phoneKey(it.phone) == phoneKey(phone) }) {
            throw BackendError(Errors.ALREADY_MEMBER, "backend_error_alreadyMember_message")
        }
        val member = MemberRecord(state.nextId("M"), request.name, request.surname, phone, request.email, LocalDateTime.now())
        member.points = data.loyalty.welcomePoints
        member.pointActivities += PointActivity(member.joined, member.points, "WELCOME", "backend_points_welcome")
        state.members[member.id] = member
        sendCode(phoneKey(phone))
        return RegisterResponse2(memberId = member.id, timer = data.config.otpSeconds, activationType = ActivationTypeEnum.SMS)
    }

    private fun login(request: LoginRequest2): LoginResponse2 {
        val member = state.members.values.firstOrNull { it.active && phoneKey(it.phone) == phoneKey(request.phone) }
        if (member?.password == null || member.password != request.password) {
            throw BackendError(Errors.WRONG_CREDENTIALS, "backend_error_wrongCredentials_message", status = 401)
        }
        val token = "T" + state.nextDigits(16)
        val refresh = "R" + state.nextDigits(16)
        state.sessions[token] = member.id
        state.refreshTokens[refresh] = member.id
        // Terms accepted at sign-up stand until new ones are published (Backend.publishTerms); then the
        // member accepts them again (the consent update) before the profile is read.
        return LoginResponse2(token, refresh, member.consents[ConsentType.ASTERMS_AND_CONDITIONS.value] ?: true)
    }

    private fun profile(member: MemberRecord) = MemberProfileResponse(
        contactNumber = MemberContactNumber(
            1, PhoneNumber(member.phone.countryCode, member.phone.areaCode, member.phone.number), null, null,
            phoneKey(member.phone), true, true, "MOBILE", true,
        ),
        member = server.dto<Member>(
            "memberId" to member.id, "name" to member.name, "surname" to member.surname, "startDate" to member.joined,
            "status" to if (member.active) "ACTIVE" else "PENDING", "birthDate" to member.birthDate, "gameOpen" to member.active,
        ),
        email = MemberEmail(1, member.email, true, true, "PERSONAL", true),
        memberConsent = MemberConsent(true, member.consents["LOYALTY_CAMPAIGNS_EMAIL"] ?: false, member.consents["LOYALTY_CAMPAIGNS_SMS"] ?: false),
        memberContactList = memberContacts(server, member),
    )
}
