/*
 * Inflates a view binding and ties an ARCore session to the activity's lifecycle. On each resume
 * it creates the session if needed, then resumes the scene view. It calls onCameraReady only when
 * camera permission is granted, no ARCore install is pending and no failure is recorded.
 * Subclasses supply the scene view and receive camera and session errors through the two abstract
 * callbacks.
 */
package app.ar

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ar.evtelin.ArTrackingWindowController
import arconfig.SessionConfigCallback
import app.arcore.measure.model.ArAvailability
import app.arcore.measure.model.CameraError
import bradadex.toAvailability
import app.mvp3.DefaultBaseActivity
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Session
import com.google.ar.core.exceptions.UnavailableException
import com.google.ar.sceneform.ArSceneView
import androidx.viewbinding.ViewBinding

abstract class BaseArActivity<T : ViewBinding>(
    val inflate: (LayoutInflater) -> T
) : DefaultBaseActivity() {
    /**
     * Set when session creation or scene resume throws; it blocks onCameraReady and, while no
     * session exists, any further creation attempt.
     */
    var sessionFailed = false
    /**
     * Holds the result of the latest install check; its negation is passed to requestInstall, so
     * the user is prompted only when no install was already requested.
     */
    var installRequested = false

    lateinit var binding: T
    abstract val arSceneView: ArSceneView

    lateinit var trackingStateHelper: ArTrackingWindowController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inflate(layoutInflater).also {
            binding = it
            setContentView(it.root)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs before resume so the scene view has a session attached whenever one can be created.
        ensureSession()
        runCatching {
            arSceneView.resume()
        }.onFailure {
            sessionFailed = true
            onCameraError(CameraError.CAMERA_UNAVAILABLE)
        }

        if (hasCameraPermission() && !installRequested && !sessionFailed) {
            onCameraReady()
        }
    }

    open fun onCameraReady() {
        // Noop
    }

    override fun onPause() {
        arSceneView.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // The session is closed before the view is destroyed; the null check skips closing when no
        // session was ever set up.
        arSceneView.session?.close()
        arSceneView.destroy()
        super.onDestroy()
    }

    fun hasCameraPermission(): Boolean = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED


    fun ensureSession() {
        if (arSceneView.session != null) {
            // ARCore already initialized.
            sessionFailed = false
            return
        }

        if (!hasCameraPermission()) {
            // Do not request permission.
            onCameraError(CameraError.CAMERA_PERMISSION_NOT_GRANTED)
            return
        }

        // sessionFailed is cleared after a successful createSession or when a session already exists,
        // so once it is set without a session, later resumes never retry.
        if (sessionFailed) {
            return
        }

        createSession()
    }


    fun createSession() {
        runCatching {
            // This return leaves createSession itself, so no session is built while an install is
            // pending and sessionFailed keeps its value.
            if (ensureArCoreInstalled()) return

            val session = Session(applicationContext)
            session.configure(SessionConfigCallback(session))
            arSceneView.setupSession(session)
            sessionFailed = false
        }.onFailure {
            sessionFailed = true
            // Any failure other than UnavailableException, such as a configure error, is reported
            // as UNAVAILABLE_UNKNOWN_ERROR.
            onSessionError((it as? UnavailableException)?.toAvailability() ?: ArAvailability.UNAVAILABLE_UNKNOWN_ERROR)
        }
    }

    abstract fun onSessionError(exception: ArAvailability)

    abstract fun onCameraError(error: CameraError)


    fun ensureArCoreInstalled(): Boolean {
        val installed = ArCoreApk.getInstance()
            .requestInstall(this, !installRequested) == ArCoreApk.InstallStatus.INSTALL_REQUESTED
        installRequested = installed
        return installed
    }
}
