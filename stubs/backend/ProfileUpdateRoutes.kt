// Stands in for the airline's backend: a signed-in member's name change behind a one-time code (no
// identity service can be had). The name check keeps the requested name and asks for a code when it
// differs from the member's; the code is "sent" to the member's phone (Backend.lastCode) and its
// validation applies the kept name. Wrong codes up to backend-data.json's otpAttempts ask again; the
// last one blocks the code for the rest of its lifetime, and a code asked for while the member is
// blocked is refused the same way.
package backend

import api.dto.SendMemberOtpResponse
import api.dto.UpdateBasicMemberProfileCheckResponse
import api.dto.UpdateBasicMemberProfileRequest
import api.dto.ValidateMemberOtpRequest
import api.dto.ValidateMemberOtpResponse
import api.dto.VerificationBlockDetails
import api.dto.VerificationDetails
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.OTPApi
import com.lorberix.mea.pegasus.api.model.VerificationBlockReasonEnum
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum
import java.time.Duration
import java.time.LocalDateTime

internal class ProfileUpdateRoutes(private val server: BackendServer) {
    private val data = server.data
    private val state = server.state

    /** The name each member asked for, until a code confirms it. */
    private val pendingNames = mutableMapOf<String, Pair<String, String>>()

    fun register() = with(server) {
        on(MemberApi::updateBasicMemberProfileCheck) {
            val member = member()
            val update = body<UpdateBasicMemberProfileRequest>().member ?: throw Errors.invalid("member")
            val name = update.name?.trim()?.takeIf { it.isNotEmpty() } ?: throw Errors.invalid("name")
            val surname = update.surname?.trim()?.takeIf { it.isNotEmpty() } ?: throw Errors.invalid("surname")
            if (name == member.name && surname == member.surname) {
                UpdateBasicMemberProfileCheckResponse(VerificationNextStepEnum.VALIDATED)
            } else {
                pendingNames[member.id] = name to surname
                UpdateBasicMemberProfileCheckResponse(VerificationNextStepEnum.OTP_REQUIRED)
            }
        }
        on(OTPApi::sendMemberOtpCode) {
            val member = member()
            val target = phoneKey(member)
            blocked(target)?.let { return@on SendMemberOtpResponse(VerificationNextStepEnum.BLOCK, null, it) }
            state.codes[target] = CodeRecord(state.nextDigits(6), target, LocalDateTime.now().plusSeconds(data.config.otpSeconds.toLong()))
            SendMemberOtpResponse(
                VerificationNextStepEnum.VERIFICATION,
                VerificationDetails(timer = data.config.otpSeconds / 60, ffMemberPhone = target, ffMemberEmail = member.email),
                null,
            )
        }
        on(OTPApi::validateMemberOtpCode) {
            val member = member()
            val target = phoneKey(member)
            val code = state.codes[target]?.takeIf { LocalDateTime.now().isBefore(it.expires) } ?: throw Errors.notFound(target)
            blocked(target)?.let { return@on ValidateMemberOtpResponse(null, VerificationNextStepEnum.BLOCK, it) }
            if (code.code != body<ValidateMemberOtpRequest>().verificationCode) {
                code.attempts++
                val block = blocked(target)
                return@on ValidateMemberOtpResponse(null, if (block == null) VerificationNextStepEnum.VERIFICATION else VerificationNextStepEnum.BLOCK, block)
            }
            code.verified = true
            pendingNames.remove(member.id)?.let { (name, surname) -> member.name = name; member.surname = surname }
            ValidateMemberOtpResponse(null, VerificationNextStepEnum.VALIDATED, null)
        }
    }

    private fun BackendCall.member(): MemberRecord = state.memberOf(token) ?: throw Errors.session()

    private fun phoneKey(member: MemberRecord) = listOfNotNull(member.phone.countryCode, member.phone.areaCode, member.phone.number).joinToString("")

    /** The block on the member's live code once its wrong tries reach the limit, with the time it has left ("HH:mm"). */
    private fun blocked(target: String): VerificationBlockDetails? {
        val code = state.codes[target]?.takeIf { it.attempts >= data.config.otpAttempts && LocalDateTime.now().isBefore(it.expires) } ?: return null
        val left = Duration.between(LocalDateTime.now(), code.expires).toMinutes() + 1
        return VerificationBlockDetails(VerificationBlockReasonEnum.INVALID_CODE_LIMIT_REACHED, "%02d:%02d".format(left / 60, left % 60), code.attempts)
    }
}
