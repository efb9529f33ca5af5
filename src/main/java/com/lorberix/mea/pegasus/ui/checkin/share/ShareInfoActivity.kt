/*
 * Builds a form with one share row per passenger model, each with an email field and a phone
 * field, and asks the presenter to send barcodes when the send button is tapped. populateItems
 * creates the rows. It stores each row's two validators on that row's view tag and adds them to a
 * shared form validator, then adds a section validator covering all rows. onResume keeps the send
 * button's enabled state in step with that form validator. The first row holds a select-for-all
 * switch that hides or shows the other rows. The view id handler is saved and restored with the
 * instance state.
 */
package com.lorberix.mea.pegasus.ui.checkin.share

import accessibility.ViewIdHandler
import android.os.Bundle
import android.widget.LinearLayout
import animation.setVisible
import app.ui.binding.ShareInfoBinding
import com.lorberix.mea.pegasus.ui.checkin.share.success.ValroNixSuccessBottomSheetDialog
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputViewV2
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import app.extensions.getChildViews
import login.validation.FormValidator
import app.localization.LocalizedStrings
import app.model3.Country
import app.model3.PassengerBarcode
import app.model3.PgsPnrInfo as PnrInfo
import app.model3.isEmpty
import app.navigation5.ActivityNavigationEvent
import text.validation.EmailValidationRule
import app.rx.ShareInfoAction
import share.BaseShareInfoActivity
import app.checkin.share.ShareBarcodePresenter
import app.checkin.share.ShareBarcodeView
import app.checkin.share.ShareInfoItemUIModel
import app.checkin.share.ShareInfoSection
import app.checkin.share.ShareInfoView
import app.checkin.share.ShareInfoViewState
import app.util4.isZero
import app.util4.orDefault
import app.util4.orFalse
import app.validation.PhoneNumberValidation2
import app.validation.TextInputValidation
import app.validation.ValidatableField

class ShareInfoActivity :
    BaseShareInfoActivity<ShareBarcodeView, ShareBarcodePresenter, ShareInfoBinding>(),
    ShareBarcodeView {

    /**
     * Collects every row validator plus the section validator. Its validity is the only thing that
     * enables or disables the send button.
     */
    private val validationGroup = FormValidator()
    private lateinit var shareInfoItemGroupValidator: ShareInfoSection

    /**
     * Mirrors the rows in containerLayout in the same order, so an index here equals the model
     * index in populateItems and the index stored in the view state.
     */
    private val itemViews = ArrayList<ShareInfoView>()

    private lateinit var viewIdHandler: ViewIdHandler

    val sendButton: PGSButton
        get() = binding.sendButton

    val containerLayout: LinearLayout
        get() = binding.container

    override fun getLayoutResId(): Int {
        return R.layout.activity_share_info
    }

    override fun isSingleSelection(): Boolean {
        // A null view state counts as false, meaning each passenger gets separate information.
        return viewState?.allUserUseSameInformation.orFalse()
    }

    override fun createViewState(): ShareInfoViewState {
        return ShareInfoViewState()
    }

    override fun createNoModel(): Void? {
        // We don't have a model for this screen
        return null
    }

    override fun createPresenter(): ShareBarcodePresenter {
        val pnrInfoFromDeeplink =
            intent.getParcelableExtra<PnrInfo>("KEY_PNR_FOR_DEEPLINK")
        return ShareBarcodePresenter().apply {
            pnrSearchModel = pnrInfoFromDeeplink
        }
    }

    override fun getViewState(): ShareInfoViewState? {
        return super.getViewState() as? ShareInfoViewState
    }

    override fun createBinding(): ShareInfoBinding {
        return ShareInfoBinding.inflate(layoutInflater)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("viewIdHandler", viewIdHandler)
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        // This must run before populateItems, which uses the handler for accessibility ids.
        viewIdHandler = savedInstanceState?.getParcelable("viewIdHandler") ?: ViewIdHandler()
        headerView.setTitle(R.string.checkin_boardingPass_navigationBar_title)
        sendButton.setOnClickListener {
            presenter.sendBarcodes()
        }
        populateItems(presenter.loadPassengerList())

        // Clearing focus after the rows are built means no field starts focused.
        currentFocus?.clearFocus()
    }

    override fun getSelectedPassengerIndex(): Int {
        // Returns -1 when there is no view state or no stored index. populateItems stores the
        // index when a row's area-code picker is opened.
        return viewState?.itemIndexForPhoneNumberAreaCode.orDefault(-1)
    }

    override fun onStart() {
        super.onStart()
        presenter.subscribeToPassengers()
    }

    override fun updatePassengerCountry(country: Country, itemIndex: Int) {
        // itemIndex is expected to come from getSelectedPassengerIndex. A -1 or any index past the
        // row count throws.
        itemViews[itemIndex].setPhoneNumberCountryCode(country)
    }

    override fun setDefaultCountry(initialCountry: Country) {
        itemViews.forEach { itemView ->
            val currentCountry = itemView.phoneNumberView.editTextCountryCode.text
            // Only rows whose country code is still blank get the default, so a country the user
            // already picked is kept.
            if (currentCountry.isNullOrEmpty()) {
                itemView.setPhoneNumberCountryCode(initialCountry)
            }
        }
    }

    override fun showPassengerBarcodes(passengerBarcodeList: List<PassengerBarcode>) {
        // The first callback calls presenter.obteMex and the second navigates to the home page.
        ValroNixSuccessBottomSheetDialog(
            passengerBarcodeList,
            { presenter.obteMex() },
            { navigateToHomePage() }).show(
            supportFragmentManager,
            "TAG_DIALOG_SUCCESS"
        )
    }

    private fun navigateToHomePage() {
        onNavigationEvent(HomePageActivity.createIntent())
    }

    fun createEmailValidator(inputView: PGSInputViewV2): TextInputValidation {
        return TextInputValidation(inputView)
            .addRule(
                EmailValidationRule(
                    LocalizedStrings.get(R.string.passengerInformation_emailValidation_invalidEmail_errorMessage)
                )
            ).apply { validateWhenEmpty = false }
    }

    fun createPhoneValidator(phoneNumberView: PGSPhoneNumberViewV2): PhoneNumberValidation2 {
        return PhoneNumberValidation2(
            phoneNumberView,
            LocalizedStrings.get(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage)
        ).apply { validateWhenEmpty = false }
    }

    override fun setSelectAllVisible(visible: Boolean) {
        for ((i, childView) in containerLayout.getChildViews().withIndex()) {
            // Row 0 holds the select-for-all switch, so it always stays visible and validated.
            if (i == 0) {
                continue
            }
            // A child is basically a ShareInfoItem.
            childView as ShareInfoView
            @Suppress("UNCHECKED_CAST") val validators =
                childView.getTag(R.id.view_tag_validators) as ArrayList<ValidatableField>
            // Disabling a hidden row's validators keeps them from affecting the form's validity
            // while the row is hidden.
            validators.forEach { it.enabled = visible }
            childView.setVisible(visible)
        }

        // Hiding the other rows means one entry is shared by everyone, so passing visible false
        // sets allUserUseSameInformation to true.
        viewState?.allUserUseSameInformation = !visible

        // Triggers the section validator so it re-evaluates now that rows have been shown or
        // hidden.
        shareInfoItemGroupValidator.validationChanges.onNext(ShareInfoAction.TRIGGER)
    }

    override fun getPassengerUiModels(): ArrayList<ShareInfoItemUIModel> {
        val updatedShareInfoItems = ArrayList<ShareInfoItemUIModel>()
        for (itemView in itemViews) {
            val updatedUiModelFromView = itemView.getUpdatedUIModel()
            // Rows with neither an email nor a phone number are left out. For example, three rows
            // where only the first has an email give a list of one.
            if (updatedUiModelFromView.email.isNotEmpty() || !updatedUiModelFromView.phoneNumber.isEmpty()) {
                updatedShareInfoItems.add(itemView.getUpdatedUIModel())
            }
        }
        return updatedShareInfoItems
    }

    fun populateItems(modelList: ArrayList<ShareInfoItemUIModel>) {
        containerLayout.removeAllViews()
        itemViews.clear()

        for ((i, model) in modelList.withIndex()) {
            val shareInfoItemView = ShareInfoView(this)
            // The first row receives the passengers of every model flattened together. For
            // example, models with 1 and 2 passengers give it 3.
            if (i.isZero()) {
                shareInfoItemView.selectForAllSwitchListener = { presenter.onSelectAllToggled(it) }
                shareInfoItemView.bindUiModel(
                    model.copy(
                        passengerList = ArrayList(modelList.flatMap { it.passengerList })
                    )
                )
            } else {
                shareInfoItemView.bindUiModel(model)
            }
            containerLayout.addView(shareInfoItemView)

            shareInfoItemView.setPhoneNumberViewCurrencyCodeSelectionListener {
                // The index i is recorded so the country chosen in the picker is later applied to
                // this row through getSelectedPassengerIndex.
                viewState?.itemIndexForPhoneNumberAreaCode = i
                this@ShareInfoActivity.presenter.openCountryCodePicker()
            }

            // Keep the item's validators on its view so they can be toggled together later.
            val emailValidator = createEmailValidator(shareInfoItemView.inputViewEmail)
            val phoneNumberValidator =
                createPhoneValidator(shareInfoItemView.phoneNumberView)
            shareInfoItemView.setTag(
                R.id.view_tag_validators,
                arrayListOf(emailValidator, phoneNumberValidator)
            )

            validationGroup.addValidator(emailValidator)
            validationGroup.addValidator(phoneNumberValidator)

            itemViews.add(shareInfoItemView)
        }

        // This runs after all rows exist, so ids are created for the full list.
        viewIdHandler.createAccessibilityIds(itemViews)
        shareInfoItemGroupValidator = ShareInfoSection(itemViews)
        validationGroup.addValidator(shareInfoItemGroupValidator)
    }

    override fun isBarcodeSent(): Boolean {
        // Returns true only when every row has a country code. It also returns true when there are
        // no rows.
        return itemViews.all {
            !it.phoneNumberView.editTextCountryCode.text.isNullOrEmpty()
        }
    }

    override fun onResume() {
        super.onResume()
        // The enabled state is set once right away, then updated on each validity change. The
        // subscription is handed to addDisposable.
        sendButton.isEnabled = validationGroup.isValid(true)
        val disposable = validationGroup.validityObservable.subscribe {
            sendButton.isEnabled = it
        }
        addDisposable(disposable)
    }

    companion object {

        @JvmStatic
        fun createIntent(pnrInfoFromDeeplink: PnrInfo?): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable("KEY_PNR_FOR_DEEPLINK", pnrInfoFromDeeplink)
            return ActivityNavigationEvent(
                ShareInfoActivity::class.java,
                bundle
            )
        }
    }

}
