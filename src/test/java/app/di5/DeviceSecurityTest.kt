package app.di5

import android.Manifest
import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.view.Surface
import androidx.test.core.app.ApplicationProvider
import app.crypto.Collector
import app.crypto.DisclosureResult
import app.crypto.DisclosureStore
import app.crypto.PermissionDenial
import app.crypto.DataIdentifier
import app.crypto.DisplayInfo
import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import com.belnevio.MMENetworking
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.typeOf

@RunWith(RobolectricTestRunner::class)
class DeviceSecurityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The SDK's own modules, with the file-backed key vault of the legacy module. */
    private fun koin(): xf0.a_2 = jg0.a_2.a {
        e(
            AppModules.createContextModule(context),
            AppModules.serviceModule,
            AppModules.legacyModule,
            AppModules.mmeModule,
            AppModules.mainModule,
            AppModules2.module,
        )
    }.b()

    @Test
    fun koinModulesResolveTheMmeClientGraph() {
        val scope = koin().d().b()
        val client = scope.b<MmeClient>(MmeClient::class, null, null)
        // PayloadClient is a singleton, and the sender is bound under MMENetworking too.
        assertSame(scope.b<MmeClient.PayloadClient>(MmeClient.PayloadClient::class, null, null), client.payloadsProperty)
        assertTrue(scope.b<Any>(MMENetworking::class, null, null) is app.crypto.PayloadSender)
    }

    @Test
    fun disclosureResolverChecksPermissionBeforeTheUsersDisclosure() {
        val store = DisclosureStore()
        val resolver = DisclosureResolver(
            context, store,
            permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION),
            disclosures = listOf(MMEConstants.DISCLOSURES.LOCATION),
        )
        store.setDisclosures(mapOf(MMEConstants.DISCLOSURES.LOCATION to false))
        assertTrue(resolver.resolveStatus() is PermissionDenial)

        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(MMEConstants.DISCLOSURES.LOCATION, (resolver.resolveStatus() as DisclosureResult).disclosure)

        // Only an explicit false withholds the datum; a disclosure given, or none at all, passes.
        store.setDisclosures(mapOf(MMEConstants.DISCLOSURES.LOCATION to true))
        assertNull(resolver.resolveStatus())
        store.setDisclosures(emptyMap())
        assertNull(resolver.resolveStatus())
    }

    @Test
    fun registrationDataRefusesATokenWithoutInAuthenticate() = runBlocking {
        val payloads = koin().d().b().b<MmeClient.PayloadClient>(MmeClient.PayloadClient::class, null, null)
        try {
            payloads.buildRegistrationData(emptyMap(), forInAuthenticate = false, deviceToken = "token")
            fail("a device token without forInAuthenticate must be refused")
        } catch (e: InvalidParameterException) {
            assertEquals("deviceToken should not be specified unless forInAuthenticate=true", e.message)
        }
    }

    @Test
    fun dataFetcherCoercesValuesAndKeepsFailuresPerDatum() = runBlocking {
        val count = DataIdentifier<Int>("test_count", typeOf<Int>())
        val broken = DataIdentifier<String>("test_broken", typeOf<String>())
        val unserved = DataIdentifier<String>("test_unserved", typeOf<String>())
        val fetcher = DataFetcher()
        fetcher.registerProviders(listOf(object : Collector {
            override fun getItems(): List<DataIdentifier<*>> = listOf(count, broken)
            override suspend fun collect(identifier: DataIdentifier<*>): Any? =
                if (identifier == count) "42" else throw IllegalStateException("sensor off")
        }))

        val results = fetcher.fetchAll(listOf(count, broken, unserved))

        assertEquals(42, results.getOrThrow(count))
        assertNull(results.getOrNull(broken))
        try {
            results.getOrThrow(unserved)
            fail("a datum without a provider must not be served")
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!.contains("No DataProvider"))
        }
    }

    @Test
    fun screenLogsReportTheBoundsAndTheDensityOfTheDisplay() = runBlocking {
        val metrics = DisplayMetrics().apply {
            widthPixels = 1080
            heightPixels = 2400
            density = 2.625f
            densityDpi = 420
        }
        val fetcher = DataFetcher()
        fetcher.registerProviders(listOf(object : Collector {
            override fun getItems(): List<DataIdentifier<*>> = listOf(DeviceFieldRegistry.displayInfo)
            override suspend fun collect(identifier: DataIdentifier<*>): Any? = listOf(DisplayInfo(Surface.ROTATION_0, metrics))
        }))

        val screen = ApplicationInfoCollector(context, fetcher).build().single().jsonObject

        assertEquals("2400", screen["bounds_height"]!!.jsonPrimitive.content)
        assertEquals("1080", screen["bounds_width"]!!.jsonPrimitive.content)
        assertEquals("2.625", screen["density"]!!.jsonPrimitive.content)
        assertEquals("420", screen["density_dpi"]!!.jsonPrimitive.content)
    }

    @Test
    fun wifiScanWaitsForFineLocationOnAndroid10AndLater() = runBlocking {
        val collector = WifiScanCollector(context, DisclosureStore())
        shadowOf(context as Application).grantPermissions(
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        // Scan results need fine location from Android 10 on, so coarse alone leaves the datum denied.
        assertTrue(collector.collect(DeviceFieldRegistry.LogFields.wifiNeighborLogs) is PermissionDenial)

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertTrue(collector.collect(DeviceFieldRegistry.LogFields.wifiNeighborLogs) is JsonArray)
    }
}
