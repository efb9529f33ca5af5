/*
 * Drives a check in which the user must enter one letter of their name and one of their surname,
 * then sends the letters to a member API and reacts to the outcome. Inquire and confirm requests
 * are sent through executeRequest, and their responses come back through the EventBus subscriber
 * methods. Those methods either rebuild the screen model with setUiModel, show a locked-user
 * dialog, or move on to the set-password screen. The view reads a single StateFlow of view state.
 * That state is replaced by setUiModel and patched by the timer, validity and block updates. The
 * field validators must be bound before validity changes can enable submitting.
 */
package solrania

import android.content.Context
import app.base.dialog.BaseDialogPresenter
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.model.NameSurnameCheckNextStepEnum
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordFragment
import com.renbefen.pegasus.R
import api.dto.ConfirmFullNameRequest
import api.dto.ConfirmFullNameResponse
import api.dto.InquireFullNameRequest
import api.dto.InquireFullNameResponse
import org.greenrobot.eventbus.Subscribe
import login.validation.FormValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.model2.LockedUserUiModel
import app.membership2.MembershipActivityPresenter
import app.navigation5.MvpFragmentNavigationEvent
import app.network3.RetrofitProvider
import io.reactivex.Observable
import text.validation.MinLengthRule
import app.setpassword.SetPasswordModel
import app.flow2.TimeUtils
import app.util4.isTrue
import app.util4.longOrZero
import app.util4.orZero
import app.validation.InputValidation

/**
 * validationController holds the per-field rules, and its validityObservable sets canSubmit in the
 * view state.
 */
class SolraNiaPresenter(
    private val validationController: FormValidator
) : BaseDialogPresenter<SolraNiaView>() {

    /**
     * Set only by a BLOCK confirm response. showBlockDialog and the MODAL_ display texts read it,
     * and they fall back to 0 or empty text until such a response arrives.
     */
    private var confirmResponse: ConfirmFullNameResponse? = null
    private var uiModel: SolraNiaUiModel? = null
    private var setPasswordModel: SetPasswordModel? = null
    /**
     * Prevents a second subscription to validityObservable when setUiModel runs again;
     * onRetainInstanceChanged clears it so the recreated view subscribes once more.
     */
    private var isValidationObserved = false

    private val uiState = MutableStateFlow(SolraNiaViewState())
    private val validationChanged = MutableStateFlow(false)

    /**
     * The base handler is tried first, and handleNavigationBack runs only when that handler
     * declines the event.
     */
    override fun onBackPressed(): Boolean {
        return super.onBackPressed() || handleNavigationBack()
    }

    override fun onUpPressed(): Boolean {
        return super.onUpPressed() || handleNavigationBack()
    }

    /**
     * Always consumes the event. In the passenger-info login flow the view goes straight back; in
     * any other flow it shows a warning instead of leaving.
     */
    fun handleNavigationBack(): Boolean {
        if (uiModel?.isPassengerInfoLoginFlow.isTrue()) {
            view.navigateBack()
        } else {
            view.showBackNavigationWarning()
        }
        return true
    }

    fun bindInputValidators(
        nameInputView: PGSInputView,
        surnameInputView: PGSInputView,
        context: Context
    ) {
        // The name and surname fields get the same minimum-length rule, and the length comes from
        // the same integer resource, so both need the same number of characters.
        validationController.addValidatorWithoutDistinctUntilChanged(
            InputValidation(nameInputView) {
                addRule(
                    MinLengthRule(
                        R.string.pegasusPlus_membership_fullNameCheck_missingLetter_text,
                        context.resources.getInteger(R.integer.additional_security_character_length
                        )
                    )
                )
            }
        )

        validationController.addValidatorWithoutDistinctUntilChanged(
            InputValidation(surnameInputView) {
                addRule(
                    MinLengthRule(
                        R.string.pegasusPlus_membership_fullNameCheck_missingLetter_text,
                        context.resources.getInteger(R.integer.additional_security_character_length
                        )
                    )
                )

            }
        )
    }

    fun navigateHome() {
        val intent = HomePageActivity.createIntent()
        view.onNavigationEvent(intent)
    }

    /**
     * Does nothing when setUiModel received a null SetPasswordModel.
     */
    private fun navigateToSetPassword() {
        setPasswordModel?.let {
            val event = MvpFragmentNavigationEvent(SetPasswordFragment.newInstance(it))
            view.onNavigationEvent(event)
        }
    }

    /**
     * Builds a fresh view state from the model alone, so earlier canSubmit, timer and isBlocked
     * changes are not carried over to the new model.
     */
    fun setUiModel(model: SolraNiaUiModel, setPassModel: SetPasswordModel?) {
        this.uiModel = model
        this.setPasswordModel = setPassModel
        uiState.value = SolraNiaViewState(model)
        if (!isValidationObserved) {
            observeValidation(validationController.validityObservable)
            isValidationObserved = true
        }
        // Toggling the value makes each call emit, because a StateFlow skips a value that equals
        // its current one; collectors of getValidationChanged react even when the new model is
        // unchanged.
        validationChanged.value = !validationChanged.value

        (parentPresenter as? MembershipActivityPresenter)?.showPhoneEntry()
    }

    fun markBlocked() {
        uiState.update { it.copy(isBlocked = true) }
    }

    /**
     * Before any BLOCK confirm response, the dialog shows count 0 and an empty duration. Its
     * action leads to the home page.
     */
    fun showBlockDialog() {
        val count = confirmResponse?.blockDetails?.blockCount.longOrZero()
        val duration = confirmResponse?.blockDetails?.remainingDuration.orEmpty()

        view.generalDialogBuilder.showLockedUserDialog(
            LockedUserUiModel(duration, count) {
                navigateHome()
            }
        )
    }

    /**
     * The validity subscription is disposed with the view (MvpPresenter.onRetainInstanceChanged),
     * so the next setUiModel, from the recreated view's onViewBound, subscribes again.
     */
    override fun onRetainInstanceChanged(retainInstance: Boolean) {
        isValidationObserved = false
        super.onRetainInstanceChanged(retainInstance)
    }

    fun observeValidation(validationChangeObservable: Observable<Boolean>) {
        validationChangeObservable.subscribe { setCanSubmit(it) }.let { addDisposable(it) }
    }

    fun setCanSubmit(value: Boolean?) {
        uiState.update { it.copy(canSubmit = value.isTrue()) }
    }

    /**
     * Negative values are ignored, and 0 marks the timer as finished. For example, 75 stores 75
     * seconds, the TimeUtils text for 75, and isTimerFinished false.
     */
    fun setRemainingSeconds(second: Int) {
        if (second < 0) return
        uiState.update {
            it.copy(
                remainingSeconds = second,
                remainingDurationText = TimeUtils.formatMinutesSeconds(second),
                isTimerFinished = second == 0
            )
        }
    }

    @Subscribe
    fun onConfirmFullNameResponse(response: ConfirmFullNameResponse) {
        // The loading screen is dismissed before branching, so it closes for every outcome.
        loadingScreenDisplayer.dismiss()
        when (response.nextStep) {
            NameSurnameCheckNextStepEnum.BLOCK -> {
                // The response is stored before showBlockDialog because the dialog reads its count
                // and duration from confirmResponse.
                confirmResponse = response
                showBlockDialog()
            }

            NameSurnameCheckNextStepEnum.VALIDATED -> navigateToSetPassword()
            NameSurnameCheckNextStepEnum.VERIFICATION -> {} // Nothing to do.
        }
    }

    @Subscribe
    fun onInquireFullNameResponse(response: InquireFullNameResponse) {
        loadingScreenDisplayer.dismiss()
        when (response.nextStep) {
            NameSurnameCheckNextStepEnum.VERIFICATION -> {
                // Keeps the current flyerId and takes the letter positions and time from the
                // response, using 1 and 2 when the details are missing; every other field takes
                // its constructor default.
                val inquireModel = SolraNiaUiModel(
                    indexName = response.verificationDetails?.indexName ?: 1,
                    indexSurname = response.verificationDetails?.indexSurname ?: 2,
                    timeInMinutes = response.verificationDetails?.timeInMinutes.orZero(),
                    flyerId = uiModel?.flyerId.orEmpty(),
                )

                setUiModel(inquireModel, setPasswordModel)
            }

            NameSurnameCheckNextStepEnum.BLOCK -> {
                val flyerId = uiModel?.flyerId.orEmpty()
                // Missing block details become empty text and count 0, so the locked screen still
                // gets a model.
                val blockDetails = BlockDetailsModel(
                    response.blockDetails?.remainingDuration.orEmpty(),
                    response.blockDetails?.blockCount.longOrZero(),
                )

                val model = SolraNiaUiModel(
                    flyerId = flyerId,
                    isLockedUser = true,
                    blockDetails = blockDetails
                )

                // setPasswordModel is passed back unchanged so that it survives the model swap.
                setUiModel(model, setPasswordModel)
            }

            NameSurnameCheckNextStepEnum.VALIDATED -> { } // Nothing to do.
        }
    }

    /**
     * Sends the entered letters with the current flyerId, which is empty if no model has been set.
     * The call returns the ConfirmFullNameResponse type that onConfirmFullNameResponse takes.
     */
    fun confirmFullName(nameLetter: String, surnameLetter: String) {
        val confirmFullNameRequest = ConfirmFullNameRequest(
            flyerId = uiModel?.flyerId.orEmpty(),
            nameLetter = nameLetter,
            surnameLetter = surnameLetter,
        )

        executeRequest(
            RetrofitProvider.getApi(MemberApi::class).confirmFullName(confirmFullNameRequest),
            "TAG_CONFIRM_FULL_NAME_CODE"
        )
    }

    fun inquireFullName() {
        val inquireFullNameRequest = InquireFullNameRequest(uiModel?.flyerId.orEmpty())

        executeRequest(
            RetrofitProvider.getApi(MemberApi::class).inquireFullName(inquireFullNameRequest),
            "TAG_INQUIRE_FULL_NAME_CODE"
        )
    }

    /**
     * The screen texts come from uiState, while the MODAL_ texts come from the last BLOCK confirm
     * response, so the two sets can differ. BLOCK_COUNT is empty when the model has no block
     * details, whereas MODAL_BLOCK_COUNT shows 0.
     */
    fun resolveDisplayText(type: DurationType): String {
        return when (type) {
            DurationType.REMAINING_DURATION -> uiState.value.remainingDurationText.orEmpty()
            DurationType.BLOCK_COUNT -> uiState.value.blockDetails?.blockCount?.toString().orEmpty()
            DurationType.MODAL_BLOCK_COUNT -> confirmResponse?.blockDetails?.blockCount.longOrZero().toString()
            DurationType.MODAL_REMAINING_DURATION -> confirmResponse?.blockDetails?.remainingDuration.orEmpty()
        }
    }

    fun getValidationChanged(): StateFlow<Boolean> = validationChanged

    fun getUiState(): StateFlow<SolraNiaViewState> = uiState

    fun getUiModel() = uiModel
}
