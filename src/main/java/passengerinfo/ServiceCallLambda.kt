/*
 * A suspending call that gets the presenter's redemption use case and returns whether the held
 * request is valid for redemption.
 */
package passengerinfo

import api.dto.RedemptionValidationRequest

class ServiceCallLambda(
    private val presenter: PassengerInfoPresenter,
    private val request: RedemptionValidationRequest
) {
    suspend fun invoke(): Boolean {
        val useCase = PassengerInfoPresenter.getBpRedemptionUseCase(presenter)
        return useCase.isValidForRedemption(request)
    }
}
