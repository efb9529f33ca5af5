/*
 * Keeps the country list in a shared mutable cache and fetches it from CommonApi with an
 * asynchronous Retrofit call. The callback writes a successful result into the cache and passes it
 * to the emitter. loadCountries then replaces the cache again and signals ShareInfoAction.TRIGGER.
 * getCountriesOrFetch serves the cache whenever it has entries.
 */
package country

import api.dto.CountriesResponse
import app.model3.Country
import app.network3.RetrofitProvider
import app.rx.ShareInfoAction
import com.lorberix.mea.pegasus.api.CommonApi
import com.lorberix.mea.pegasus.core.exception.CountryServiceFailedException
import oa0.l_2
import oa0.m_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CountryRepository {

    val cachedCountries = ArrayList<Country>()

    fun loadCountries(): l_2<ShareInfoAction> {
        return fetchCountriesRemote().m { countries: ArrayList<Country> ->
            cachedCountries.clear()
            cachedCountries.addAll(countries)
            return@m l_2.h { it.onSuccess(ShareInfoAction.TRIGGER) }
        }
    }

    fun getCountriesOrFetch(): l_2<ArrayList<Country>> {
        return if (cachedCountries.isNotEmpty()) {
            // Passes the live cache list itself, so the receiver sees any later clear or addAll.
            l_2.h { it.onSuccess(cachedCountries) }
        } else {
            fetchCountriesRemote()
        }
    }

    fun fetchCountriesRemote(): l_2<ArrayList<Country>> {
        // enqueue returns at once, and the result arrives later in CountriesCallback.
        return l_2.h { emitter ->
            //Sends our request to the Retrofit API which will handle the Api call and parse the response.
            RetrofitProvider
                .getApi(CommonApi::class)
                .getCountryList().enqueue(CountriesCallback(emitter, this))
        }
    }

    class CountriesCallback(private val emitter : m_2<ArrayList<Country>>, private val repository: CountryRepository) : Callback<CountriesResponse> {

        override fun onResponse(call: Call<CountriesResponse>, response: Response<CountriesResponse>?) {

        val countries = ArrayList<Country>()

            if (response?.isSuccessful == true) {
                // Any successful response clears the cache. A body with no countries therefore
                // leaves the cache empty and goes to the error branch below.
                repository.cachedCountries.clear()
                response.body()
                    ?.countryList?.map { Country(it) }?.apply {
                    countries.addAll(this)
                    repository.cachedCountries.addAll(this)
                }
            }

            if (countries.isNotEmpty()){
                emitter.onSuccess(countries)
            }
            else if (!emitter.b()) {
                // An unsuccessful status and an empty list both end here. After an unsuccessful
                // status the cache is unchanged.
                emitter.onError(CountryServiceFailedException())
            }
        }

        override fun onFailure(call: Call<CountriesResponse>, t: Throwable) {
            if (!emitter.b()) {
                emitter.onError(CountryServiceFailedException())
            }
        }
    }


    fun setCountries(countries: List<Country>) {
        cachedCountries.clear()
        cachedCountries.addAll(countries)
    }
}
