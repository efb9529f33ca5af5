/*
 * Drives the gift card contact step by reading the contact model owned by the parent gift card
 * presenter and pushing it to the view. It opens search screens for sender and recipient country
 * codes and for saved member contacts. Each picked result comes back through
 * onActivityResultReceived and is routed to the view by its request code. When either country code
 * is still unset, default countries load asynchronously. The step counts as complete only when the
 * view reports valid input, and completing it hands control back to the parent.
 */
package app.giftcard2

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import app.common.search.SearchItem
import country.CountryManager
import app.giftcard.di.GiftCardSelectionFragment as GiftCardPresenter
import app.giftcard.di.GiftCardStepListener
import app.localization.LocalizedStrings
import app.model3.Country as PGSCountry
import app.model3.MemberContact as PGSMemberContact
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.renbefen.pegasus.R

class GiftCardContactFragment2: BaseDialogPresenter<GiftCardContactView>(), GiftCardStepListener {
    /**
     * The cast runs on every access, so the parent presenter must be a GiftCardPresenter or a
     * ClassCastException is thrown.
     */
    val giftCardPresenter: GiftCardPresenter get() = parentPresenter as GiftCardPresenter
    /**
     * This reads through the parent each time, so changes the parent makes to its model are always
     * seen here.
     */
    val contactModel: GiftCardContactModel get() = giftCardPresenter.giftCardModel.contactModel

    fun trackSendToggle(checked: Boolean) {
        AnalyticsTracker.trackGiftCard("GiftCard Contact Info", if (checked) "Send - others" else "Send - me")
    }

    // Request code 65500: sender's country code, 65499: recipient's country code
    fun openCountryCodeFrom() { presenter.showCountryCodeList(LocalizedStrings.getString(R.string.passengerInformation_phoneNumberCountryCode_title), 65500) }
    fun openCountryCodeTo() { presenter.showCountryCodeList(LocalizedStrings.getString(R.string.passengerInformation_phoneNumberCountryCode_title), 65499) }

    fun loadContacts() {
        // This only registers this presenter as the parent's step listener; nothing is fetched
        // here.
        giftCardPresenter.setListener(this)
    }

    /**
     * Each search item uses the contact's list index as its id and "name surname" as its label,
     * with a missing part replaced by an empty string, so name "Ali" with a null surname gives
     * "Ali ".
     */
    fun showSavedContactSearch() {
        val rawMemberContactList = contactModel.contactToModel.memberContacts
        var searchItems: ArrayList<SearchItem>? = null
        if (rawMemberContactList != null) {
            searchItems = ArrayList<SearchItem>()
            for ((index, contact) in rawMemberContactList.withIndex()) {
                searchItems.add(SearchItem(index, (contact.name ?: "") + " " + (contact.surname ?: ""), SearchItem.wrapInBundle(contact)))
            }
        }

        // Request code 65506: saved member contact
        view.onNavigationEvent(SearchActivity.Companion.createIntent(searchItems!!, LocalizedStrings.getString(R.string.passengerInformation_savedContacts_title), false).apply { requestCode = 65506 })
    }

    fun pushContactModel() {
        view.showContactModel(contactModel)
    }

    /**
     * Results without data are ignored. In each branch a missing selection falls back to an empty
     * Bundle, so the cast yields null and the view is not touched.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        if (data != null) {
            when (requestCode) {
                65499 -> {
                    val bundle = SearchActivity.Companion.getSelectedItem(data)?.data ?: Bundle()
                    // The class loader must be set before getParcelable so the bundle can
                    // unmarshal the app's model class.
                    bundle.classLoader = PGSCountry::class.java.classLoader
                    (bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as? PGSCountry)?.let { view.setCountryCodeTo(it) }
                }
                65500 -> {
                    val bundle = SearchActivity.Companion.getSelectedItem(data)?.data ?: Bundle()
                    bundle.classLoader = PGSCountry::class.java.classLoader
                    (bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as? PGSCountry)?.let { view.setCountryCodeFrom(it) }
                }
                65506 -> {
                    val bundle = SearchActivity.Companion.getSelectedItem(data)?.data ?: Bundle()
                    bundle.classLoader = PGSMemberContact::class.java.classLoader
                    (bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as? PGSMemberContact)?.let { view.setMemberContact(it) }
                }
            }
        }
    }

    /**
     * Skips the fetch when both codes are already set. Otherwise the subscription is added to the
     * presenter's disposables, and only the codes still unset are filled.
     */
    fun loadCountriesIfNeeded(codeFromInitialized: Boolean, codeToInitialized: Boolean) {
        if (codeFromInitialized && codeToInitialized) return

        this.addDisposable(CountryManager.getCountriesOrFetch().subscribe(
                { countries -> selectDefaultCountries(this, codeFromInitialized, codeToInitialized, countries) },
                { onContactLoadError(this, it) }))
    }

    override fun onComplete() {
        // Completing this step moves the gift card presenter on to the next page.
        giftCardPresenter.onContinue()
    }

    /**
     * Step completeness is left to the view's own validation.
     */
    override fun isComplete(): Boolean {
        return view.hasValidInput()
    }

    companion object {
        /**
         * The hasView check drops results that arrive after the view has detached. The default is
         * the country coded "TR", falling back to the first one in the list, and first() throws on
         * an empty list. Example: with codeFromInitialized true and codeToInitialized false, only
         * the recipient code is set.
         */
        private fun selectDefaultCountries(presenter: GiftCardContactFragment2, codeFromInitialized: Boolean, codeToInitialized: Boolean, countries: ArrayList<PGSCountry>) {
            if (presenter.hasView()) {
                val searchItemSelected = countries.firstOrNull { it.code == "TR" } ?: countries.first()

                if (!codeFromInitialized) presenter.view.setCountryCodeFrom(searchItemSelected)
                if (!codeToInitialized) presenter.view.setCountryCodeTo(searchItemSelected)
            }
        }

        /**
         * The throwable is not inspected; any failure shows the generic error dialog, and nothing
         * happens if the view is gone.
         */
        private fun onContactLoadError(presenter: GiftCardContactFragment2, it: Throwable) {
            presenter.view?.generalDialogBuilder?.showGenericErrorDialog()
        }
    }
}
