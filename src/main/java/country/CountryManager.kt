/*
 * Wraps the in-memory list of one CountryRepository for lookups. setCountries and the fetch calls
 * fill the list, and the find methods scan it in order and return the first match. Lookups never
 * start a fetch, so they find nothing until the list is filled.
 */
package country

import app.model3.Country
import app.rx.ShareInfoAction
import oa0.l_2

object CountryManager {

    private val repository: CountryRepository = CountryRepository()

    fun setCountries(countryList: List<Country>) {
        repository.setCountries(countryList)
    }

    /**
     * Compares against icaoCode, not a name. A null code and no match both give null.
     */
    fun findCountryByName(code: String?): Country? {
        code ?: return null
        repository.cachedCountries.forEach { country ->
            if (country.icaoCode == code) {
                return country
            }
        }
        return null
    }


    fun findCountryByCode(code : String?) : Country?{
        code ?: return null
        repository.cachedCountries.let { countries ->
            countries.forEach { country ->
                if (country.code == code){
                    return country
                }
            }
        }
        return null
    }

    // Fetches the list from the service and refreshes the cache
    fun getCountries(): l_2<ShareInfoAction> {
        return repository.loadCountries()
    }

    // Falls back to the default country when nothing matches
    fun getCountryByDialCode(phoneCode: String?): Country {
        // Example: a null dial code and an unmatched dial code both yield Country.DEFAULT, so this
        // never returns null.
        phoneCode ?: return Country.DEFAULT
        repository.cachedCountries.forEach { country ->
            if (country.phoneCode == phoneCode) {
                return country
            }
        }
        return Country.DEFAULT
    }

    fun getCountriesOrFetch(): l_2<ArrayList<Country>> {
        return repository.getCountriesOrFetch()
    }
}
