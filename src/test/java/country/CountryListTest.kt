package country

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model3.Country
import app.network3.RetrofitProvider
import app.network3.SharedPrefsNetworkConfig
import backend.Backend
import backend.appGson
import com.lorberix.mea.pegasus.Secrets
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The passenger and contact forms' country choices (nationality, document place, phone country)
 * come from the country list the app fetches once and then reads from its cache.
 */
@RunWith(RobolectricTestRunner::class)
class CountryListTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun pointTheAppAtTheBackend() {
        Backend.start(context)
        val settings = SharedPrefsNetworkConfig(context, Secrets())
        RetrofitProvider.configure(
            settings,
            Retrofit.Builder()
                .baseUrl(settings.getMwEndpoint())
                .addConverterFactory(GsonConverterFactory.create(appGson))
                .callbackExecutor { it.run() }
                .build()
        )
        CountryManager.setCountries(emptyList())
    }

    @After
    fun stop() = Backend.stop()

    @Test
    fun theFetchedListFillsTheCacheThatTheFormsSearchByCode() {
        val countries = CountryManager.getCountriesOrFetch().blockingGet()

        assertEquals("Turkey", countries.first { it.icaoCode == "TUR" }.name)
        assertEquals("Germany", CountryManager.findCountryByName("DEU")?.name)
        assertEquals("Netherlands", CountryManager.findCountryByCode("NL")?.name)
        assertEquals("Turkey", CountryManager.getCountryByDialCode("90").name)
        // A second call is served from the cache the first one filled.
        assertSame(CountryManager.getCountriesOrFetch().blockingGet(), CountryManager.getCountriesOrFetch().blockingGet())
    }

    @Test
    fun anUnknownOrMissingDialCodeFallsBackToTheDefaultCountry() {
        CountryManager.setCountries(listOf(Country(code = "TR", icaoCode = "TUR", name = "Turkey", phoneCode = "90")))

        assertSame(Country.DEFAULT, CountryManager.getCountryByDialCode("999"))
        assertSame(Country.DEFAULT, CountryManager.getCountryByDialCode(null))
        assertEquals(null, CountryManager.findCountryByName(null))
    }
}
