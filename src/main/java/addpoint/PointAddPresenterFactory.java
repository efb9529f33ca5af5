/*
 * Builds AddFlightViewModel instances from saved state, three use cases and two coroutine
 * dispatchers. Each create call returns a new instance, and the factory keeps no state.
 */
package addpoint;

import androidx.lifecycle.SavedStateHandle;

import app.pnr.usecase.AddMemberFlightUseCase;
import app.pnr.usecase.CheckOtpRequirementUseCase;

import app.otp.SendOtpByPnrNoUseCase;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PointAddPresenterFactory implements na0.d_2 {
    /**
     * Arguments are passed by position, so the two dispatchers must keep this order to line up
     * with the view model constructor.
     */
    public static AddFlightViewModel create(SavedStateHandle savedStateHandle, AddMemberFlightUseCase addMemberFlightUseCase, SendOtpByPnrNoUseCase sendOtpByPnrNoUseCase, CheckOtpRequirementUseCase checkOtpRequirementUseCase, CoroutineDispatcher coroutineDispatcher, CoroutineDispatcher coroutineDispatcher2) {
        return new AddFlightViewModel(savedStateHandle, addMemberFlightUseCase, sendOtpByPnrNoUseCase, checkOtpRequirementUseCase, coroutineDispatcher, coroutineDispatcher2);
    }
}
