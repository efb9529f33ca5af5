package backend

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lorberix.mea.pegasus.api.AppInitApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start's call for the feature switches, through the app's endpoint setting. */
@RunWith(RobolectricTestRunner::class)
class BackendStartTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = Backend.stop()

    @Test
    fun theFeatureSwitchesComeFromTheDataFile() {
        val parameters = appApi(context, AppInitApi::class.java).getConfigParameterList().execute().body()!!.configParameterList!!
        assertEquals(
            // the data file's switches, and check-in's meal and IFE steps' computed from its meals and IFE
            mapOf("ffLoyalty" to true, "ffGiftCard" to true, "flexibleSearch" to true, "fareFreeze" to true, "ffMasterpass" to false,
                "displayBolPuanSwitch" to true, "groupPnr" to true, "documentReader" to true, "displayHesOnProfile" to true,
                "involuntaryControlEnable" to true, "numericPasswordEnable" to true, "displaySemiForcedLogin" to true,
                "hideSignupModalButtons" to false, "connectEnable" to true, "RRE" to false, "CRE" to false, "ORE" to false,
                "displayCheckinMeal" to true, "displayIfe" to true),
            parameters.associate { it.code to it.active },
        )
        // the loyalty ("ff") switches are marked as such
        assertEquals(setOf("ffLoyalty", "ffGiftCard", "ffMasterpass"), parameters.filter { it.ffUsage == true }.map { it.code }.toSet())
    }
}
