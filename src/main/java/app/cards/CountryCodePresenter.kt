/*
 * Lets a phone-number view pick its country calling code from a search screen. Construction loads
 * the countries, preselects a default and registers the click handler. A click opens the country
 * list under REQUEST_COUNTRY_LIST. The owner must forward results to onActivityResult, which reads
 * the chosen country from the result bundle and sets it on the view. A load failure shows an error
 * dialog only when a dialog manager exists.
 */
package app.cards

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.flow2.WeakViewRef
import app.localization.LocalizedStrings
import app.model3.Country as PGSCountry
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.renbefen.pegasus.R
import country.CountryManager
import mvp2.BackNavigationWarningHost

private const val REQUEST_COUNTRY_LIST = 65533

class CountryCodePresenter(
        private val phoneNumberView : PGSPhoneNumberViewV2,
        private val dialogDelegate : DialogManager?,
        private val navigationHelper : WeakViewRef<BackNavigationWarningHost>
) : ActivityResultListener {

    init {
        loadCountries()
        phoneNumberView.countryCodeSelectionListener = this::onClickPhoneCountryCode
    }

    // Preselects "TR", falling back to the first country in the list.
    private fun selectDefaultCountry(list : ArrayList<PGSCountry>) {
        // Matching is case-sensitive, so only an exact "TR" code wins, and an empty list makes
        // first() throw.
        val country = list.find {
            it.code.equals("TR", ignoreCase = false)
        } ?: list.first()
        phoneNumberView.setCountryCode(country)
    }

    fun loadCountries() {
        CountryManager.getCountriesOrFetch()
                .subscribe(this::selectDefaultCountry, this::onLoadError)
    }

    private fun onLoadError(e : Throwable) {
        dialogDelegate?.showGenericErrorDialog()
    }

    fun onClickPhoneCountryCode(view : PGSPhoneNumberViewV2) {
        navigationHelper.showCountryCodeList(
                LocalizedStrings.getString(R.string.passengerInformation_phoneNumberCountryCode_title),
                REQUEST_COUNTRY_LIST
        )
    }

    override fun onActivityResult(requestCode : Int, data : Intent?) {
        if (data != null && requestCode == REQUEST_COUNTRY_LIST) {
            val searchItem = SearchActivity.getSelectedItem(data)
            // A missing selection yields an empty bundle, so the parcelable lookup returns null
            // and the method returns without changing the view.
            val dataBundle = searchItem?.data ?: Bundle()
            // Set before reading so the bundle can unmarshal the country class.
            dataBundle.classLoader = PGSCountry::class.java.classLoader
            val country =
                    dataBundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as? PGSCountry ?: return
            phoneNumberView.setCountryCode(country)
        }
    }

}
