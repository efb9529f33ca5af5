package domain.redemption

import api.dto.RedemptionValidationRequest
import app.base2.ClassNameHolder
import app.common.result.ViewState
import app.pnr.usecase.CancelRequestUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class FirstPassengerRedemptionChecker(
    private val validateFirstPassengerForRedemptionUseCase: CancelRequestUseCase
) : ClassNameHolder() {

    suspend fun isValidForRedemption(request: RedemptionValidationRequest): Boolean {
        // first() suspends until the first non-loading state, then stops collecting. It throws
        // NoSuchElementException if the flow ends with only loading states. The result is true
        // for every state except ViewState.Error.
        return ValidationFlowMapper(
            validateFirstPassengerForRedemptionUseCase.execute(request)
        ).first() !is ViewState.Error
    }

    // Passes on only the states that are no longer loading.
    private class ValidationFlowMapper<T>(
        private val flow: Flow<ViewState<T>>
    ) : Flow<ViewState<T>> {

        override suspend fun collect(collector: FlowCollector<ViewState<T>>) {
            flow.collect(ValidationFlowFilter(collector))
        }

        private class ValidationFlowFilter<T>(
            private val collector: FlowCollector<T>
        ) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                // Every value must be a ViewState, or this cast throws.
                if (!(value as ViewState<*>).isLoading) {
                    collector.emit(value)
                }
            }
        }
    }
}
