package ancillaries

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.luggage.base.BaggageMeasurementViewModel
import app.luggage.base.MeasurementState
import androidx.lifecycle.ViewModelProvider
import com.lorberix.mea.pegasus.ui.luggagemeasurement.LuggageMeasurementActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cabin luggage measuring screen, as the onboarding's measure button opens it: on the camera stand-in it starts
 * by looking for the floor's plane.
 */
@RunWith(RobolectricTestRunner::class)
class LuggageMeasurementTest {

    @Test
    fun theMeasuringScreenStartsByLookingForThePlane() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = open<LuggageMeasurementActivity>(app, LuggageMeasurementActivity.navigationEvent())
        idle(1)
        val state = ViewModelProvider(screen)[BaggageMeasurementViewModel::class.java].stateLiveData.value
        assertEquals(MeasurementState.DetectingPlane, state)
    }
}
