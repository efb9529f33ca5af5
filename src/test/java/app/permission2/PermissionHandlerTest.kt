package app.permission2

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Asking for runtime permissions (location for nearby deals, camera for the luggage measurement). */
@RunWith(RobolectricTestRunner::class)
class PermissionHandlerTest {

    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity = controller.get()

    private var granted = 0
    private var denied: List<DeniedPermission>? = null

    private fun handler(vararg permissions: String) =
        PermissionHandler(activity, permissions.toList(), { denied = it }, { granted++ })

    @Test
    fun permissionsAlreadyHeldAreNotAskedForAgain() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val handler = handler(Manifest.permission.CAMERA)
        controller.start().resume()

        handler.requestPermissions()

        assertEquals(1, granted)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun onlyTheMissingPermissionIsAskedForAndARefusalIsReported() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val handler = handler(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        controller.start().resume()

        handler.requestPermissions()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())

        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )

        assertEquals(0, granted)
        // The system would not show a rationale here, so the user is to be sent to the settings.
        assertEquals(
            listOf(DeniedPermission(Manifest.permission.ACCESS_FINE_LOCATION, DeniedAction.SHOW_NEVER_ASK_AGAIN)),
            denied,
        )
    }

    @Test
    fun aHandlerMadeAfterTheScreenStartedIsRefused() {
        controller.start()

        val refused = runCatching { handler(Manifest.permission.CAMERA) }

        assertTrue(refused.exceptionOrNull() is IllegalStateException)
        assertFalse(granted > 0)
    }
}
