/*
 * Backs a dialog for editing membership name fields. The view registers each input view with its
 * text rules, and submitIfValid emits a FinishWithResult holding the inputs' texts once the form
 * validator reports valid. loadCountries builds search items from the country list and opens the
 * search screen under a private request code. onActivityResult matches that code, reads the chosen
 * Country from the item's bundle and emits it as SetPhoneNumberViewCountryCodes. All outcomes
 * travel through the events shared flow, which has no replay, so an emission made with no active
 * collector is lost.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.membershipeditname

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.errors.DialogViewModel
import com.lorberix.mea.pegasus.core.exception.CountryListFailError
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.renbefen.pegasus.R
import country.CountryManager
import login.validation.FormValidator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.localization.LocalizedStrings
import app.model3.Country
import app.navigation5.ActivityNavigationEvent
import text.validation.TextValidationRuleUIModel
import app.common.search.SearchItem
import app.validation.InputValidation
import app.validation.ValidatableField

class MembershipEditNameViewModel : DialogViewModel() {

    private val validationHelper = FormValidator()
    /**
     * Registration order here sets the order of texts in FinishWithResult.
     */
    private val inputViews = mutableListOf<PGSInputView>()

    private val eventFlow = MutableSharedFlow<MembershipInfoEditEvent>()
    val events = eventFlow.asSharedFlow()

    fun addValidator(validator: ValidatableField) {
        validationHelper.addValidator(validator)
    }

    /** Drops the inputs and validators of a view that is gone (the fragment's view is built again). */
    fun clearInputs() {
        inputViews.clear()
        validationHelper.clearAll()
    }

    fun registerInput(inputView: PGSInputView, validationRuleList: List<TextValidationRuleUIModel>) {
        inputViews.add(inputView)
        // Each rule becomes its own InputValidation, so an input with three rules adds three
        // validators, and an empty list adds none.
        validationRuleList.forEach { validator ->
            addValidator(InputValidation(inputView).addRule(TextValidationRuleUIModel.ValidationRuleFactory.create(validator)))
        }
    }


    fun submitSearch(event: ActivityNavigationEvent) {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(event)
        }
    }

    /**
     * When the form is invalid nothing is emitted, and the dialog stays open.
     */
    fun submitIfValid() {
        if (validationHelper.isValid()) {
            sendState(
                MembershipInfoEditEvent.FinishWithResult(ArrayList(inputViews.map {
                    it.text
                }))
            )
        }
    }

    fun loadCountries() {
        CountryManager.getCountriesOrFetch().s(
                { countryList ->
                    val data = countryList.mapIndexed { index, country ->
                        val searchableText = "${country.name.orEmpty()} ${country.phoneCode.orEmpty()}"
                        SearchItem(
                            originalIndex = index,
                            text = searchableText,
                            data = SearchItem.wrapInBundle(country)
                        )
                    }

                    SearchActivity.createIntent(
                        itemList = ArrayList(data),
                        title = LocalizedStrings.getString(R.string.passengerInformation_phoneNumberCountryCode_title)
                    ).apply { requestCode = REQUEST_CODE_SEARCH_COUNTRY_CODE }
                        .run { submitSearch(this) }
                }, { throwable ->
                    CountryListFailError(throwable).report()
                }
            ).bindDisposable()
    }

    fun sendState(state: MembershipInfoEditEvent) {
        viewModelScope.launch {
            eventFlow.emit(state)
        }
    }

    override fun onActivityResult(result: g.a_2, requestCode: Int) {
        super.onActivityResult(result, requestCode)

        // Any result other than RESULT_OK is ignored before the request code is checked.
        if (result.b() != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_CODE_SEARCH_COUNTRY_CODE -> {
                val activityArgs = result.a() ?: return
                val selectedItem = SearchActivity.getSelectedItem(activityArgs)
                // The selected country is stored as a Parcelable in the item's bundle
                val bundle = selectedItem?.data ?: Bundle()
                // Without this class loader the Country parcelable in the bundle cannot be
                // unmarshalled.
                bundle.classLoader = Country::class.java.classLoader
                val countryCode = bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as Country
                sendState(MembershipInfoEditEvent.SetPhoneNumberViewCountryCodes(countryCode))
            }
            else -> {}
        }
    }

    companion object {
        /**
         * onActivityResult matches this code to tell the country search result apart from other
         * results.
         */
        private const val REQUEST_CODE_SEARCH_COUNTRY_CODE = 65533
    }
}
