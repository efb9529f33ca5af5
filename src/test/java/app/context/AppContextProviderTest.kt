package app.context

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppContextProviderTest {

    @Test
    fun everyFormGivesTheApplicationThatRegistered() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        AppContextProvider.init(application)
        assertSame(application, AppContextProvider.getContext())
        assertSame(application, AppContextProvider.context)
        assertSame(application, AppContextProvider.getInstance())
    }
}
