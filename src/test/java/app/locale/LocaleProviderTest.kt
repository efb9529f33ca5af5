package app.locale

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocaleProviderTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theChosenLanguageIsKeptForTheNextStart() {
        LocaleProvider.LocaleStore.setLocale(context, LocaleProvider.turkishLocale)

        assertTrue(LocaleProvider.LocaleStore.isLocaleStored(context))
        assertEquals("tr", LocaleProvider.resolveLocale(context)?.language)
        LocaleProvider.LocaleStore.setLocale(context, Locale.ENGLISH)
        assertEquals(Locale.ENGLISH, LocaleProvider.LocaleStore.getLocale(context))
    }
}
