package app.network3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lorberix.mea.pegasus.Secrets
import extensions.createProxy
import extensions.proxyHostName
import extensions.proxyPort
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The endpoint setting the endpoint chooser writes and the network clients read.
 */
@RunWith(RobolectricTestRunner::class)
class SharedPrefsNetworkConfigTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun config() = SharedPrefsNetworkConfig(context, Secrets())

    @Test
    fun chosenEndpointsAreReadBackByALaterInstanceWithoutTheHiddenDefaults() {
        config().apply {
            setMwEndpoint("http://localhost:8080/api/")
            setCmsEndpoint("http://localhost:8081/")
            setManageBookingEndpoint("http://localhost:8082/")
        }

        val later = config()

        assertEquals("http://localhost:8080/api/", later.getMwEndpoint())
        assertEquals("http://localhost:8081/", later.getCmsEndpoint())
        assertEquals("http://localhost:8082/", later.getManageBookingEndpoint())
    }

    @Test
    fun aProxyIsKeptUntilItIsReset() {
        config().setProxy(createProxy("localhost", 3128))

        assertEquals("localhost", config().getProxy().proxyHostName())
        assertEquals(3128, config().getProxy().proxyPort())

        config().setProxy(null)

        assertNull(config().getProxy())
    }
}
