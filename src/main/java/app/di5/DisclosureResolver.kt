/*
 * Finds the first unmet requirement (SDK level, then each permission, then each disclosure) and
 * returns an EvalResult for it, or null when none fails, caching per-key results for reuse.
 */
package app.di5

import android.content.Context
import android.os.Build
import app.crypto.DisclosureStore
import app.crypto.DisclosureUtils
import com.belnevio.MMEConstants

class DisclosureResolver(
    val appContext: Context,
    val disclosureService: DisclosureStore,
    val minSdkVersion: Int = 1,
    val permissions: Collection<String>? = null,
    val disclosures: Collection<MMEConstants.DISCLOSURES>? = null
) {
    val defaultStatus = EvalResult.empty()
    val permissionStatuses  = mutableMapOf<String, EvalResult>()
    val disclosureStatuses = mutableMapOf<MMEConstants.DISCLOSURES, EvalResult>()

    fun resolveStatus(): EvalResult? {
        // 1) SDK version check
        if (Build.VERSION.SDK_INT < minSdkVersion) {
            // Returns the single defaultStatus built at construction, so an SDK failure yields the
            // same object on every call.
            return defaultStatus
        }

        // 2) Permissions check
        permissions?.let {
            it.forEach { permission ->
                if (!DisclosureUtils.isGranted(appContext, permission)) {
                    // Returns on the first missing permission, so later permissions and all
                    // disclosures go unchecked.
                    return permissionStatuses.getOrPut(permission) {
                        EvalResult.fromPermission(permission)
                    }
                }
            }
        }

        // The disclosure map is fetched again for each key, and a null map, a missing key or true
        // all count as passing.
        disclosures?.let { discs ->
            discs.forEach { key ->
                val map = disclosureService.getDisclosures()
                // Only a disclosure explicitly set to false is reported
                if (map != null && map[key] == false) {
                    return disclosureStatuses.getOrPut(key) {
                        EvalResult.fromDisclosure(key)
                    }
                }
            }
        }

        // If everything is OK, return null
        return null
    }

    fun resolveStatusOrElse(resume: () -> EvalResult?): EvalResult? {
        // resume is called only when every check passes; its own result, null included, is
        // returned as is.
        return resolveStatus() ?: resume()
    }
}
