/*
 * Runs the Masterpass saved-card screen: it lists, deletes and links cards through
 * MasterPassHelper callbacks, and starts OTP verification whose results come back through
 * onActivityResultReceived. masterPassServices is created lazily in openCardList, so openCardList
 * must run before loadCards, onDeleteCard or unlinkCard, which otherwise skip the service call.
 * Each network step shows the loading screen, and each callback path dismisses it before showing
 * cards, a dialog or an error. The view's uiModel.linkCardToClientRequired flag is passed into
 * add-card and OTP navigation and is cleared after an OTP success or retry.
 */
package app.masterpass.cards

import android.content.Context
import android.content.Intent
import api.dto.BaseMasterpassTokenIdResponse
import api.dto.RetrieveUnlinkedTokenIdRequest
import app.base.dialog.BaseDialogPresenter
import app.dialog.ActionButtonDetails
import org.greenrobot.eventbus.Subscribe as EventHandler
import app.localization.LocalizedStrings
import app.masterpass3.MasterPassHelper
import app.model3.PhoneNumber
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.session.SessionManager2
import app.util4.CollectionUtils
import analytics2.AnalyticsTracker
import pelriren.masterpass.MasterPassServices
import pelriren.masterpass.data.MasterPassCard
import com.lorberix.mea.pegasus.api.MasterpassApi
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.payment.masterpass.addcard.MasterpassAddCardActivity
import com.lorberix.mea.pegasus.ui.payment.masterpass.otp.MasterpassOtpFragment
import com.renbefen.pegasus.R
import masterpass.MasterpassOtpModel

class MasterpassCardPresenter(
    private val masterPassHelper: MasterPassHelper
) : BaseDialogPresenter<MasterpassCardView>() {
    private var masterPassServices: MasterPassServices? = null
    /**
     * Full phone number of the signed-in member, or an empty string when any link in the chain is
     * null.
     */
    val customerToken: String get() = SessionManager2.memberProfile?.contactNumber?.phone?.fullNumber.orEmpty()

    /**
     * Throws if there is no member profile, contact number or phone, so onAddCardClicked needs a
     * signed-in member with a phone.
     */
    private val phoneNumber: PhoneNumber get() = SessionManager2.memberProfile?.contactNumber?.phone!!

    fun onAddCardClicked() {
        trackAddCardClick()
        view?.onNavigationEvent(
            MasterpassAddCardActivity.create(
                phoneNumber,
                masterPassHelper.token,
                view.uiModel.linkCardToClientRequired
            )
        )
    }

    /**
     * Does nothing, not even showing the loading screen, until openCardList has created the
     * services.
     */
    fun onDeleteCard(cardName: String) {
        masterPassServices?.let { services ->
            loadingScreenDisplayer.show()
            masterPassHelper.deleteCard(
                services,
                cardName,
                { deleteCard(cardName) },
                { onDeleteError(it) })
        }
    }

    private fun deleteCard(cardName: String) {
        // A card is removed only if its name matches and its uniqueId equals the selected card's.
        // With no selection the comparison is against null, so only cards whose uniqueId is null
        // can match.
        CollectionUtils.removeIf(view.cards) { it.name == cardName && it.uniqueId == view?.selectedCard?.uniqueId }
        view.setSelectedCard(null)
        loadingScreenDisplayer.dismiss()
        trackCardDeleted()
        // Confirming the success dialog calls loadCards, so the list is fetched again rather than
        // relying only on the local removal.
        view.generalDialogBuilder.showGeneralInteractiveDialog {
            showDeleteSuccessDialog(this)
        }
    }

    private fun showDeleteSuccessDialog(generalDialogBuilder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        generalDialogBuilder.setMainImageResId(R.drawable.ic_success)
        generalDialogBuilder.setMessage(LocalizedStrings.getString(R.string.masterpass_myCreditCards_delete_successMessage))
        generalDialogBuilder.setPrimaryActionButtonDetails(
            ActionButtonDetails(
                text = LocalizedStrings.getString(R.string.general_ok_button),
                onAction = ::onDeleteSuccessOk
            )
        )
        // Clearing the secondary button leaves the dialog with a single OK action.
        return generalDialogBuilder.setSecondaryActionButtonDetails(null)

    }

    private fun onDeleteSuccessOk() {
        loadCards()
    }

    private fun onDeleteError(errorMessage: String) {
        loadingScreenDisplayer.dismiss()
        showError(errorMessage)
    }

    fun loadCards() {
        // On success, onCardsLoaded reaches showCards, which dismisses the loading screen; the
        // error and cancel paths dismiss it themselves.
        loadingScreenDisplayer.show()
        masterPassServices?.let {
            masterPassHelper.getCards(
                it,
                ::onCardsLoaded,
                ::onCardsLoadError,
                ::onCardsLoadCancelled
            )
        }
    }

    private fun onCardsLoaded(cards: List<MasterPassCard>) {
        showCards(cards)
    }

    private fun onCardsLoadError(errorMessage: String) {
        loadingScreenDisplayer.dismiss()
        showError(errorMessage)
    }

    private fun onCardsLoadCancelled() {
        loadingScreenDisplayer.dismiss()
        // An empty message makes showError keep the error dialog's default text.
        showError("")
    }

    private fun onRetryAfterOtp() {
        // The flag is cleared before reloading, so later add-card and OTP navigations no longer
        // ask for card linking.
        view.uiModel.linkCardToClientRequired = false
        loadCards()
    }

    private fun onOtpCancelled() {
        showError("")
    }

    private fun onOtpRetryRequested() {
        view.uiModel.linkCardToClientRequired = false
        // Clearing the flag first means the new OTP model is built with linkCardToClientRequired
        // false, using the token the helper currently holds.
        startOtpVerification(masterPassHelper.token)
    }

    override fun onDialogError(error: ServiceError2): Boolean {
        loadingScreenDisplayer.dismiss()
        // Errors tagged for the unlink-token request are handled here: the view refreshes, ERR_P27
        // also starts unlinkCard, and true is returned without calling the base handler. Any other
        // tag falls through to super.
        return when (error.responseTag) {
            "TAG_MASTERPASS_UNLINK_CARD" -> {
                view.refreshView()

                if (error.errorCode == "ERR_P27") {
                    unlinkCard()
                }

                true
            }

            else -> super.onDialogError(error)
        }

    }

    /**
     * Calls MasterPassHelper.linkCardToClient with the three OTP outcomes: success clears the flag
     * and reloads, back shows an error, and retry restarts OTP.
     */
    fun unlinkCard() {
        masterPassServices?.let {
            val onOtpSuccess = ::onRetryAfterOtp
            val onOtpPressBack = ::onOtpCancelled
            val onOtpDidRetry = ::onOtpRetryRequested
            masterPassHelper.linkCardToClient(
                it,
                onOtpSuccess,
                onOtpPressBack,
                onOtpDidRetry
            )
        }
    }

    /**
     * The default request code 65514 routes an OKAY result back to loadCards in
     * onActivityResultReceived; a null token is sent as an empty string.
     */
    fun startOtpVerification(
        token: String?,
        requestCode: Int = 65514
    ) {
        view.onPgsNavigationEvent(
            MasterpassOtpFragment.navigationEvent(
                MasterpassOtpModel(
                    customerToken,
                    token.orEmpty(),
                    view.uiModel.linkCardToClientRequired
                ),
                requestCode
            )
        )
    }

    fun refreshCardList() {
        loadingScreenDisplayer.show()
        view.navigateBack6()
    }

    fun openCardList(context: Context) {
        // The services and the helper's token, taken from the view's session id, are set up only
        // once; later calls reuse them.
        if (masterPassServices == null) {
            masterPassServices = MasterPassServices(context, customerToken)
            masterPassHelper.updateToken(view.sessionId)
        }
        val cards = view.cards

        // An invalid UI state takes priority over the cached list: the view is refreshed instead
        // of showing cards or the empty state.
        if (view.uiModel.isInvalidState) {
            view.refreshView()

        } else when {
            cards.isNotEmpty() -> {
                view.showCards(cards)
            }
            else -> {
                view.showEmptyCards()

            }
        }
    }

    fun showCards(cards: List<MasterPassCard>) {
        loadingScreenDisplayer.dismiss()
        // The list is copied into a new ArrayList because the view takes an ArrayList; the loading
        // screen is dismissed first.
        view.showCards(ArrayList(cards))
    }

    fun requestUnlinkToken() {
        val service =
            RetrofitProvider.getApi(MasterpassApi::class)
        // Both request fields are null. Failures come back to onDialogError under the same tag,
        // where ERR_P27 leads to unlinkCard.
        executeRequest(
            service.retrieveUnlinkedTokenId(RetrieveUnlinkedTokenIdRequest(null, null)),
            "TAG_MASTERPASS_UNLINK_CARD"
        )
    }

    fun trackAddCardClick() {
        AnalyticsTracker.sendGaEvent(
            "Membership Actions",
            "Masterpass Card Add Button Click"
        )
    }

    fun trackCardDeleted() {
        AnalyticsTracker.sendGaEvent(
            "Membership Actions",
            "Masterpass Card Deleted"
        )
    }

    fun showError(errorDescription: String?) {
        view.generalDialogBuilder.showErrorDialog {
            if (!errorDescription.isNullOrEmpty()) {
                setMessage(errorDescription)
            }

            this
        }
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        // 65461 results, from the OTP started in onMasterpassTokenResponse, reload on OKAY and
        // refresh the view otherwise. 65512 and 65514 reload only on OKAY and ignore other
        // results. Any other code goes to the base presenter.
        when (requestCode) {
            65461 ->
                when (resultCode) {
                    "OKAY" -> loadCards()
                    else -> view.refreshView()
                }
            65512 ->
                when (resultCode) {
                    "OKAY" -> loadCards()
                }
            65514 ->
                when (resultCode) {
                    "OKAY" -> loadCards()
                }

            else -> super.onActivityResultReceived(requestCode, resultCode, data)
        }
    }

    /**
     * Event bus subscriber: stores the new token in the helper and opens OTP with code 65461, so
     * its result is handled by the first branch of onActivityResultReceived. A null tokenId is
     * stored as it is but sent to OTP as an empty string.
     */
    @EventHandler
    fun onMasterpassTokenResponse(response: BaseMasterpassTokenIdResponse) {
        loadingScreenDisplayer.dismiss()
        masterPassHelper.updateToken(response.tokenId)
        startOtpVerification(response.tokenId.orEmpty(), 65461)
    }
}
