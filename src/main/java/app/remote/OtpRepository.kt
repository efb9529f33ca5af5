package app.remote

import api.dto.SendOtpByPnrNoRequest
import api.dto.SendOtpByPnrNoResponse
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import app.otp.OtpService
import com.lorberix.mea.pegasus.api.OTPApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OtpRepository(private val api: OTPApi) : OtpService {

    override fun sendOtpByPnrNo(sendOtpByPnrNoRequest: SendOtpByPnrNoRequest): Flow<ViewState<SendOtpByPnrNoResponse>> = flow {
        emit(ViewState.Loading)
        api.sendOtpByPnrNo(sendOtpByPnrNoRequest).collectResult(
            onSuccess = { emit(ViewState.Success(it.data)) },
            onError = { emit(ViewState.Error(ResultException(it.error))) }
        )
    }
}
