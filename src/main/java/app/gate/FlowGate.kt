package app.gate

import app.context.AppContextProvider
import app.session.SessionManager2
import com.lorberix.mea.pegasus.core.PGSApp

object FlowGate {

    private var enabled = true

    private var suppressed = false

    /**
     * True only when crash reporting is on, the enabled flag is set, no session token exists and
     * nothing suppresses it.
     */
    val isEnabled: Boolean
        get() = (AppContextProvider.getContext() as PGSApp).isCrashReportingEnabled && enabled && !SessionManager2.instance.hasToken() && !suppressed

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setSuppressed(suppressed: Boolean) {
        this.suppressed = suppressed
    }
}
