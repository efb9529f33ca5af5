// Stands in for android.os.StrictMode's VM policy setting, which the original build renamed to
// sdk.SdkConfigurator: configure = setVmPolicy.
package sdk

import android.os.StrictMode

object SdkConfigurator {
    @JvmStatic
    fun configure(policy: StrictMode.VmPolicy) = StrictMode.setVmPolicy(policy)
}
