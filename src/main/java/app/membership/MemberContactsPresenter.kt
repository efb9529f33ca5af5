/*
 * Shared base for contact add and edit screens: it fills the phone country field, either from the
 * country search result or from the loaded country list when the account has no phone number, and
 * reloads the contacts after the success dialog. The event bus delivers that reload response to
 * onResponseMemberContacts, which maps it to MemberContact models and leaves storing and notifying
 * to each subclass through onMemberContactsLoaded.
 */
package app.membership

import android.content.Intent
import android.os.Bundle
import app.network3.RetrofitProvider
import api.dto.GetMemberContactsResponse
import country.CountryManager
import org.greenrobot.eventbus.Subscribe
import com.lorberix.mea.pegasus.core.exception.CountryListFailError
import app.localization.LocalizedStrings
import membership.savedaccount.BaseSavedAccountDetailPresenter
import app.model3.Country
import app.model3.MemberContact
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.renbefen.pegasus.R

abstract class MemberContactsPresenter : BaseSavedAccountDetailPresenter() {

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        // 65533 is the request code of the country code search started in onCountryCodeClicked
        if (data != null && requestCode == 65533) {
            val result = SearchActivity.getSelectedItem(data)
            // An absent result yields an empty Bundle, whose lookup finds no country and so
            // reaches the throw below.
            val savedInstanceState = result?.data ?: Bundle()
            // The class loader is set before reading so the Parcelable Country can be unmarshalled
            // from the bundle.
            savedInstanceState.classLoader = Country::class.java.classLoader
            val pgsCountry = savedInstanceState.getParcelable<Country?>("KEY_BUNDLE_DATA") ?: throw NullPointerException("null cannot be cast to non-null type com.lorberix.mea.core.model.PGSCountry")
            view.setCountry(pgsCountry)
        }
    }

    @Subscribe
    fun onResponseMemberContacts(response: GetMemberContactsResponse) {
        loadingScreenDisplayer.dismiss()
        // A null contact list becomes an empty list, so subclasses always receive a list.
        val memberContacts = response.memberContactList?.map {
            MemberContact(it)
        } ?: emptyList()
        onMemberContactsLoaded(memberContacts)
    }

    override fun onCountryCodeClicked() {
        // Passes 65533 so the result is matched in onActivityResultReceived.
        presenter.showCountryCodeList(LocalizedStrings.getString(R.string.passengerInformation_phoneNumberCountryCode_title), 65533)
    }

    /** The form starts on the account's phone country, or the default one for a new entry. */
    override fun showInitialState() = loadCountries()

    abstract fun onMemberContactsLoaded(memberContacts: List<MemberContact>)

    override fun loadCountries() {
        addDisposable(CountryManager.getCountriesOrFetch().s({ countries ->
            // default to Turkey when the account has no phone number yet
            if (view.savedAccountDetailModel.itemModel?.phoneNumber == null) view.setCountry(countries.find { it.code.equals("TR") }
                    ?: countries.first())
        }, {
            // A failed country load is only reported, and the country field is left unset.
            CountryListFailError(it).report()
        }))
    }

    override fun onSuccessDialogConfirmed() {
        executeRequest(RetrofitProvider.api(MemberApi::class).getMemberContacts())
    }
}
