/*
 * Drives the member invitation screen. observeState copies each state from the invite use case
 * into mutableState, and booleanFlow reports from that state whether the invite is loading. A
 * Success state triggers navigation to the success fragment. An error whose origin matches the use
 * case opens an error modal. showReferralInfo opens a bottom sheet of referral texts, but only
 * when all of those texts resolve to valid strings.
 */
package app.membership.invitation

import android.content.Context
import androidx.lifecycle.viewModelScope
import api.dto.InviteMemberResponse
import app.common.result.BooleanFlowProvider
import app.common.result.ViewState
import app.common.result.ViewStateProvider
import app.common.result.mergeStates
import app.dialog.ActionButtonDetails
import app.dialog.MessageBottomSheetDialog
import app.error2.TaggedError
import app.errors.DialogViewModel
import app.localization.LocalizationHelper
import app.localization.LocalizedStrings
import app.pnr.usecase.PresenterSource
import app.ui.dialog.ShowInfoDialog
import com.lorberix.mea.pegasus.ui.membership.invitation.success.BolBolInvitationSuccessFragment
import com.renbefen.pegasus.R
import invitation.InvitationSuccessUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import pegasus.parametric.text.ParametricLocalizedTextModel

class BolBolInvitationViewModel(private val inviteMemberUseCase: PresenterSource, private val ioDispatcher: CoroutineDispatcher) : DialogViewModel(), ViewStateProvider, BooleanFlowProvider {
    /**
     * Stays Idle until observeState is called and the use case emits.
     */
    private val mutableState = MutableStateFlow<ViewState<InviteMemberResponse>>(ViewState.Idle)

    /**
     * combine over a single flow yields a one-element array, so the flag is true only while the
     * current state is Loading. Sharing keeps the upstream alive 5 seconds after the last
     * subscriber leaves, and the flag starts as false.
     */
    override val booleanFlow: StateFlow<Boolean> = combine(mutableState) { states ->
        states.any { it is ViewState.Loading }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    override val viewStateFlow = mergeStates(this, this, mutableState)

    fun showReferralInfo(context: Context) {
        val textResIds = listOf(
            R.string.pegasusPlus_bolbolInvitation_invitationForm_referralInfo_1_informationText,
            R.string.pegasusPlus_bolbolInvitation_invitationForm_referralInfo_2_informationText,
            R.string.pegasusPlus_bolbolInvitation_invitationForm_referralInfo_3_informationText,
            R.string.pegasusPlus_bolbolInvitation_invitationForm_referralInfo_4_informationText,
            R.string.pegasusPlus_bolbolInvitation_invitationForm_referralInfo_5_informationText
        )
        // all stops at the first invalid string, and the sheet is then never shown. No partial
        // list is displayed.
        textResIds.all {
            LocalizationHelper.isValidText(LocalizedStrings.getString(it))
        }.let {
            if (it) {
                val messageBottomSheetDialog = MessageBottomSheetDialog(context)
                messageBottomSheetDialog.setTitle(
                    LocalizedStrings.getString(R.string.pegasusPlus_bolbolInvitation_invitationForm_referralInfo_title)
                )
                messageBottomSheetDialog.showMessages(
                    textResIds.map {
                        // Each model receives the string resource id, not the resolved text,
                        // together with a text style.
                        ParametricLocalizedTextModel(it, R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase)
                    },
                    true
                )
                messageBottomSheetDialog.show()
            }
        }
    }

    fun observeState() {
        // Collection runs on ioDispatcher. Navigation still happens in showSuccess's own coroutine
        // on viewModelScope. Each Success emission triggers navigation again, and every call to
        // this method starts one more collector.
        viewModelScope.launch(ioDispatcher) {
            inviteMemberUseCase.stateFlow().collectLatest { state ->
                mutableState.value = state
                if (state is ViewState.Success) {
                    showSuccess(state.data)
                }
            }
        }
    }

    private fun showErrorModal() {
        // The modal is launched on viewModelScope, not on ioDispatcher. The user can dismiss it,
        // and it has one OK button.
        viewModelScope.launch {
            dialogDelegateOwner.send(
                ShowInfoDialog { modalBuilder ->
                    with(modalBuilder) {
                        title = LocalizedStrings.getString(R.string.pegasusPlus_bolbolInvitation_errorModal_title)
                        message = LocalizedStrings.getString(R.string.pegasusPlus_bolbolInvitation_errorModal_informationText)
                        primaryActionButtonDetails = ActionButtonDetails(text = LocalizedStrings.getString(R.string.pegasusPlus_bolbolInvitation_errorModal_ok_button))
                        setCancelableDialog(true)
                    }
                }
            )
        }
    }

    /**
     * Returning true marks the error as handled here. Errors from any other origin return false
     * and get no modal.
     */
    override fun onRecoverableUseCaseError(taggedError: TaggedError): Boolean = if (taggedError.origin == inviteMemberUseCase.errorOrigin()) {
        showErrorModal()
        true
    } else {
        false
    }

    private fun showSuccess(inviteMember: InviteMemberResponse) {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                BolBolInvitationSuccessFragment.createArguments(InvitationSuccessUiModel(inviteMember.url.orEmpty()), true)
            )
        }
    }
}
