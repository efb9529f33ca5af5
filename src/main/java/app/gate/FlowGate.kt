package app.gate

import app.context.AppContextProvider
import app.session.SessionManager2
import com.lorberix.mea.pegasus.core.PGSApp

object FlowGate {

    var enabled = true

    /**
     * Set by the deep-link handling, so a link that opens its own screen is not covered by the
     * optional login.
     */
    var suppressed = false

    /**
     * True only when crash reporting is on, the enabled flag is set, no session token exists and
     * nothing suppresses it.
     */
    val isEnabled: Boolean
        get() = (AppContextProvider.getContext() as PGSApp).crashReportingEnabled && enabled && !SessionManager2.instance.hasToken() && !suppressed

    /**
     * The splash offers the optional (semi-forced) login only while the gate is enabled.
     */
    fun showOptionalLogin(): Boolean = isEnabled
}
