/*
 * Sends an OTP for a PNR number and returns the request's progression as a Flow of ViewState
 * values.
 */
package app.otp

import api.dto.SendOtpByPnrNoRequest
import api.dto.SendOtpByPnrNoResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface OtpService {
    fun sendOtpByPnrNo(
        sendOtpByPnrNoRequest: SendOtpByPnrNoRequest
    ): Flow<ViewState<SendOtpByPnrNoResponse>>
}
