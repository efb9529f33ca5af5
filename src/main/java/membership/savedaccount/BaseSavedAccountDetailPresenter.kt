/*
 * Shared presenter logic for the saved-account add and edit forms; subclasses supply the initial
 * state, item display, country loading and success handling. Overridden BaseDialogPresenter hooks
 * toggle the view's content and error areas around loading and network errors. A TaggedValue event
 * ends loading with a success dialog, and confirming that dialog calls onSuccessDialogConfirmed.
 */
package membership.savedaccount

import app.base.dialog.BaseDialogPresenter
import app.dialog.InformationDialogUIModel as InformationDialogUiModel
import org.greenrobot.eventbus.Subscribe
import app.localization.LocalizedStrings
import app.network3.ServiceError
import ir.TaggedValue
import app.savedaccounts.SavedAccountItemModel
import com.renbefen.pegasus.R
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

abstract class BaseSavedAccountDetailPresenter : BaseDialogPresenter<SavedAccountDetailView>() {

    abstract fun showInitialState()

    abstract fun onSuccessDialogConfirmed()

    abstract fun displayItem(model: SavedAccountItemModel)

    abstract fun loadCountries()

    /** Opens the phone country search; only the contact forms have a phone field. */
    open fun onCountryCodeClicked() {}

    open fun onSaveCompleted() {}

    /**
     * Makes the authorization error appear at most once per presenter instance, while the error
     * area is still shown on every later non-ignorable error.
     */
    private var hasShownError = false

    fun checkAuthorizationStatus() {
        runWithLoading("TAG_SAVED_ACCOUNT_DETAIL_CHECK_AUTHORIZATION_STATUS") {
            getView().setContentVisible(false)
        }
    }

    /**
     * Runs after the base class, so each end of loading reveals the content and hides the error
     * area that checkAuthorizationStatus and onNetworkErrorReceived may have set.
     */
    override fun hideLoading() {
        super.hideLoading()
        getView()?.setContentVisible(true)
        getView()?.setErrorVisible(false)
    }

    override fun onNetworkErrorReceived(error: ServiceError) {
        super.onNetworkErrorReceived(error)
        if (isIgnorableError(error)) return

        if (!hasShownError) {
            getView()?.showAuthorizationError()
            hasShownError = true
        }
        getView()?.setErrorVisible(true)
    }

    /**
     * The base class gets first claim on each click; only the success dialog's tag is handled
     * here, and false lets the caller handle other dialogs.
     */
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        return if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            true
        } else if (dialogTag == "TAG_DIALOG_SUCCESS") {
            onSuccessDialogConfirmed()
            true
        } else {
            false
        }
    }

    @Subscribe
    fun onResponseAction(response: TaggedValue) {
        loadingDialog.dismiss()
        getView().generalDialogBuilder.showSuccessDialog {
            setTitle(LocalizedStrings.getString(getView().savedAccountDetailModel.getLabelResId()))
        }
    }

    /**
     * Title and button text are resolved to strings now, while the message keeps resource ids so
     * the bold format label is styled inside the main text.
     */
    fun buildWrongHesCodeDialog(): InformationDialogUiModel {
        return InformationDialogUiModel(
            title = LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_wrongHesCode_title),
            message = ParametricLocalizedTextModel(
                mainTextId = R.string.pegasusPlus_membership_accountSettings_wrongHesCode_text,
                mainTextStyle = R.style.PGSTextAppearance_RobotoRegular_14_GreyBase,
                parametricPairList = listOf(
                    ParametricTextStylePair(
                        textId = R.string.pegasusPlus_membership_accountSettings_wrongHesCode_format_label,
                        textStyle = R.style.PGSTextAppearance_RobotoBold_14_GreyBase
                    )
                ),
            ),
            buttonText = LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_wrongHesCode_ok_button)
        )
    }

    /**
     * The parent presenter must be a SavedAccountDetailPresenter or the cast throws; a null id is
     * passed through unchanged.
     */
    fun notifyAccountsUpdated(updatedItemSeqId: Long? = null) {
        (parentPresenter as SavedAccountDetailPresenter).notifyItemSeqChanged(updatedItemSeqId)
    }
}
