package app.otp

import api.dto.SendOtpByPnrNoRequest
import api.dto.SendOtpByPnrNoResponse
import app.common.result.ViewState
import tb0.e_2

/**
 * Sends an OTP for a PNR number; the response comes wrapped in ViewState.
 */
interface OtpService {
    fun sendOtpByPnrNo(
        sendOtpByPnrNoRequest: SendOtpByPnrNoRequest
    ): e_2<ViewState<SendOtpByPnrNoResponse>>
}
