/*
 * Shows the edit form for one saved account, built from the detail model in the fragment's
 * arguments. The model's type key picks the presenter from the injected map, and a default
 * presenter is used when no entry matches. initViews sets the title, creates the view holder and
 * then the validator that wraps it. onViewCreated asks for the authorization check, onStart shows
 * the initial state, and the error view's retry button repeats the check. openItemDetail validates
 * the form before it passes the item on and, when enabled, warns about an invalid HES code.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.detail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import butterknife.BindView

import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.lorberix.mea.pegasus.ui.common.hes.PGSHesCodeView
import com.renbefen.pegasus.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import app.flow2.ConfigPreferences

import app.localization.localizedString

import animation.setVisible

import app.membership.MemberContactCreatePresenter

import app.model3.Country
import app.model3.PhoneNumber

import app.savedaccounts.SavedAccountItemModel

import errorview.ErrorViewUiModel

import membership.savedaccount.BaseSavedAccountDetailPresenter
import membership.savedaccount.SavedAccountDetailModel
import membership.savedaccount.SavedAccountDetailNavigator
import membership.savedaccount.SavedAccountDetailValidator
import membership.savedaccount.SavedAccountDetailView

@AndroidEntryPoint
class SavedAccountDetailFragment :
    Hilt_SavedAccountDetailFragment<SavedAccountDetailView, BaseSavedAccountDetailPresenter>(),
    SavedAccountDetailView, SavedAccountDetailNavigator {

    companion object {

        /**
         * newInstance is the only shown way to fill the argument that the model property requires.
         */
        fun newInstance(detailModel: SavedAccountDetailModel): SavedAccountDetailFragment {
            return SavedAccountDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("keySavedAccountDetailModel", detailModel)
                }
            }
        }
    }

    @BindView(R.id.errorView)
    lateinit var errorView: PGSErrorView

    @BindView(R.id.hesCodeView)
    lateinit var hesCodeView: PGSHesCodeView

    @BindView(R.id.layoutContainerView)
    lateinit var layoutContainerView: LinearLayout

    /**
     * Assigned in initViews. Any method that uses the view holder or the validator before then
     * throws.
     */
    lateinit var viewHolder: SavedAccountDetailViewHolder

    lateinit var validationController: SavedAccountDetailValidator

    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards BaseSavedAccountDetailPresenter>

    /**
     * Read once when the fragment is constructed. A later change to the preference does not affect
     * a fragment that already exists.
     */
    private val displayHesOnProfile: Boolean = ConfigPreferences.isDisplayHesOnProfile

    /**
     * The `!!` throws if the arguments lack the model. The lazy instance is the same object that
     * savedAccountDetailModel returns, so changes made to it are shared with the presenter.
     */
    private val model by lazy {
        arguments?.getParcelable<SavedAccountDetailModel>("keySavedAccountDetailModel")!!
    }

    // Falls back to the default presenter when no presenter is registered for the model's type.
    val currentPresenter by lazy {
        // Evaluated on first access, which must come after injection fills presenterMap, since
        // reading the lateinit map earlier throws.
        presenterMap[model.getTypeKey()] ?: MemberContactCreatePresenter()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_saved_account_detail

    override fun createPresenter(): BaseSavedAccountDetailPresenter = currentPresenter

    override fun initViews(inflater: LayoutInflater, rootView: View) {
        super.initViews(inflater, rootView)
        toolbarHost.setTitle(model.getTitleResId())
        viewHolder = SavedAccountDetailViewHolder(rootView, this).apply {
            bindDetailModel(model)
        }

        // Built after the view holder because it validates the fields that the holder owns.
        validationController = SavedAccountDetailValidator(
            viewHolder,
            model.type
        )
    }

    override val savedAccountDetailModel: SavedAccountDetailModel get() = model

    override val screenTitle: String get() = toolbarHost.getTitle().toString()

    /**
     * Creates an empty item model if needed so the chosen country's phone number has somewhere to
     * be stored. It then updates the model and the visible field together.
     */
    override fun setCountry(country: Country) {
        val phoneNumber = PhoneNumber(country)
        if (model.itemModel == null)
            model.itemModel = SavedAccountItemModel()
        model.itemModel?.also {
            it.phoneNumber = phoneNumber
        }
        viewHolder.setPhoneNumber(phoneNumber)
    }

    override fun onStart() {
        super.onStart()
        // In the fragment lifecycle this runs after onViewCreated, so the authorization check is
        // requested before the initial state is shown.
        presenter.showInitialState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.checkAuthorizationStatus()
    }

    override fun openUrl(url: String) {
        super.openUrl(url)
    }

    fun getHesCode(): String {
        // Returns an empty string when the HES view has no processed value.
        return hesCodeView.processedHesCodeValue.orEmpty()
    }

    override fun setContentVisible(visible: Boolean) {
        setVisible(layoutContainerView, visible)
    }

    override fun setErrorVisible(visible: Boolean) {
        setVisible(errorView, visible)
    }

    /**
     * Replaces the error view's content with an authorization error that has no message, and its
     * retry button reruns the same check as onViewCreated.
     */
    override fun showAuthorizationError() {
        errorView.uiModel = ErrorViewUiModel(
            errorIcon = R.drawable.ic_security_error,
            title = localizedString(R.string.accountSecurity_memberCheck_error_text),
            message = "",
            buttonText = localizedString(R.string.general_retry_button),
            applyRoundedButtonStyling = true
        )
        errorView.setBackgroundColor(Color.TRANSPARENT)
        errorView.setActionButtonClickListener {
            presenter.checkAuthorizationStatus()
        }
    }

    override fun goBack() {
        // The phone field's country code tap (the view holder's listener) opens the country
        // search through the presenter.
        presenter.onCountryCodeClicked()
    }

    override fun openItemDetail(detailModel: SavedAccountItemModel) {
        // The two checks are independent. A form that passes validation is displayed, and the HES
        // dialog can still appear afterwards if isAdultInvalid is true.
        if (validationController.validate()) {
            presenter.displayItem(detailModel)
        }

        // The HES dialog is considered only when the profile HES flag was on when the fragment was
        // created.
        if (displayHesOnProfile) {
            if (validationController.isAdultInvalid()) {
                generalDialogBuilder.showInformationDialog(
                    presenter.buildWrongHesCodeDialog()
                )
            }
        }
    }
}
