package app.otp

import api.dto.SendOtpByPnrNoRequest
import api.dto.SendOtpByPnrNoResponse
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Sends a one-time code for a booking, found by its PNR number (or ticket number) and surname, to
 * the contact details the booking holds.
 */
class SendOtpByPnrNoUseCase(private val repository: OtpService) : ClassNameHolder() {
    fun execute(requestModel: SendOtpByPnrNoRequest): Flow<ViewState<SendOtpByPnrNoResponse>> =
        repository.sendOtpByPnrNo(requestModel)
}
