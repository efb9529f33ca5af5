/*
 * Requests a set of runtime permissions for one activity or fragment through the Activity Result
 * API and reports the outcome through two callbacks. A public constructor registers the launcher
 * and must run before the host reaches STARTED. requestPermissions then asks only for the
 * permissions the host lacks, or calls onGranted at once if none are missing. The registered
 * result callback sorts each refused permission by whether a rationale should be shown, then
 * passes the list to onDenied, or calls onGranted when nothing was refused.
 */
package app.permission2

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.extensions.hasActivityPermission
import app.extensions.hasPermission
import java.lang.ref.WeakReference

/**
 * The private constructor only stores the callbacks; the public ones attach a host and a launcher.
 */
class PermissionHandler private constructor(
    private val permissions: List<String>,
    private val onDenied: (List<DeniedPermission>) -> Unit,
    private val onGranted: () -> Unit,
) {

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Only one of these two references is set, by whichever public constructor ran. Weak
     * references leave the host free to be collected, and a result that arrives after that is
     * ignored.
     */
    private var activityRef = WeakReference<Activity>(null)
    private var fragmentRef = WeakReference<Fragment>(null)

    constructor(
        activity: ComponentActivity,
        permissions: List<String>,
        onDenied: (List<DeniedPermission>) -> Unit,
        onGranted: () -> Unit,
    ) : this(permissions, onDenied, onGranted) {
        checkLifecycleState(activity)
        activityRef = WeakReference(activity)

        permissionLauncher = activity
            .registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                handleActivityResult(permissions)
            }
    }

    /**
     * Unlike the activity constructor, both callbacks default to no-ops here.
     */
    constructor(
        fragment: Fragment,
        permissions: List<String>,
        onDenied: (List<DeniedPermission>) -> Unit = {},
        onGranted: () -> Unit = {},
    ) : this(permissions, onDenied, onGranted) {
        checkLifecycleState(fragment)
        fragmentRef = WeakReference(fragment)
        permissionLauncher = fragment
            .registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                handleFragmentResult(permissions)
            }
    }

    fun requestPermissions() {

        val permissionsNeeded = mutableListOf<String>()

        permissions.forEach {
            val activity = activityRef.get()
            val fragment = fragmentRef.get()
            // Keeps only the permissions that the host extension check reports as not yet held, so
            // a later call skips any that were granted since.
            if (
                activity != null && !activity.hasPermission(it)
                || fragment != null && !fragment.hasActivityPermission(it)
            ) {
                permissionsNeeded += it
            }
        }

        // With nothing missing, no dialog is needed and onGranted runs synchronously.
        if (permissionsNeeded.isNotEmpty()) {
            permissionLauncher?.launch(permissionsNeeded.toTypedArray())
        } else {
            onGranted()
        }
    }

    /**
     * AndroidX throws if a host registers for an activity result after STARTED, so this fails
     * earlier with a clearer message.
     */
    private fun checkLifecycleState(lifecycleOwner: LifecycleOwner) {
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException(
                "LifecycleOwner $lifecycleOwner is attempting to initialize PermissionHandler while" +
                    " current state is ${lifecycleOwner.lifecycle.currentState}. LifecycleOwners" +
                    " must initialize PermissionHandler before they are STARTED."
            )
        }
    }

    private fun handleActivityResult(permissions: Map<String, Boolean>) {
        val activity = activityRef.get() ?: return
        val onDenied = onDenied
        val onGranted = onGranted
        // An empty result map triggers neither callback.
        if (permissions.isNotEmpty()) {
            val deniedPermissions = mutableListOf<DeniedPermission>()
            permissions.forEach {
                val name = it.key
                val isGranted = it.value
                if (!isGranted) {
                    // True means the user refused but may be asked again with an explanation;
                    // false is treated as a permanent refusal. Example: {CAMERA=true,
                    // LOCATION=false} with a rationale of true gives
                    // onDenied([DeniedPermission(LOCATION, SHOW_RATIONALE)]).
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                        deniedPermissions.add(
                            DeniedPermission(
                                name = name,
                                deniedAction = DeniedAction.SHOW_RATIONALE
                            )
                        )
                    } else {
                        deniedPermissions.add(
                            DeniedPermission(
                                name = name,
                                deniedAction = DeniedAction.SHOW_NEVER_ASK_AGAIN
                            )
                        )
                    }
                }
            }
            // onGranted runs only when every permission in the result map was granted.
            if (deniedPermissions.isEmpty()) {
                onGranted()
            } else {
                onDenied(deniedPermissions.toList())
            }
        }
    }

    private fun handleFragmentResult(permissions: Map<String, Boolean>) {
        val fragment = fragmentRef.get() ?: return
        val onDenied = onDenied
        val onGranted = onGranted
        // The rationale check needs an Activity, and requireActivity throws if the fragment is no
        // longer attached.
        val activity = fragment.requireActivity()
        // Mirrors handleActivityResult and differs only in where the Activity comes from.
        if (permissions.isNotEmpty()) {
            val deniedPermissions = mutableListOf<DeniedPermission>()
            permissions.forEach {
                val name = it.key
                val isGranted = it.value
                if (!isGranted) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                        deniedPermissions.add(
                            DeniedPermission(
                                name = name,
                                deniedAction = DeniedAction.SHOW_RATIONALE
                            )
                        )
                    } else {
                        deniedPermissions.add(
                            DeniedPermission(
                                name = name,
                                deniedAction = DeniedAction.SHOW_NEVER_ASK_AGAIN
                            )
                        )
                    }
                }
            }
            if (deniedPermissions.isEmpty()) {
                onGranted()
            } else {
                onDenied(deniedPermissions.toList())
            }
        }
    }
}
