// Stands in for android.os.StrictMode.VmPolicy.Builder, which the original build renamed to
// sdk.SdkConfigBuilder: DEFAULT is a builder with no penalties or detections, so the policy it
// builds lets the app share file URIs and leave resources open without StrictMode reacting.
package sdk

import android.os.StrictMode

class SdkConfigBuilder private constructor() {

    fun build(): StrictMode.VmPolicy = StrictMode.VmPolicy.Builder().build()

    companion object {
        @JvmField
        val DEFAULT = SdkConfigBuilder()
    }
}
