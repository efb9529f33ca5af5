/*
 * Collects ViewState updates of the add-member-flight OTP check on the view model's dispatcher.
 * Every state is stored in notificationsState. On Success, a response that requires OTP starts the
 * retro-claim OTP action in the add-flight flow, and any other successful response re-runs onInit.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import api.dto.AddMemberFlightOtpCheckResponse
import com.lorberix.mea.pegasus.api.model.OtpActionEnum
import app.common.result.ViewState
import otp.OtpFlowType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ResourceCollector(
    private val viewModel: FlightDetailsViewModel,
) : FlowCollector<ViewState<AddMemberFlightOtpCheckResponse>> {
    override suspend fun emit(value: ViewState<AddMemberFlightOtpCheckResponse>) {
        withContext(viewModel.dispatcher) {
            value.let {
                viewModel.notificationsState.value = it
                // Non-Success states only update notificationsState and trigger nothing else.
                if (it is ViewState.Success) {
                    if (it.data.otpRequired)
                        viewModel.onOtpAction(OtpActionEnum.RETRO_CLAIM, OtpFlowType.ADD_FLIGHT)
                    else
                        viewModel.onInit()
                }
            }
        }
    }
}
