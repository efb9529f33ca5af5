/*
 * Requests the app configuration from a lazily created ConfigRepository and attaches two Consumers
 * to the result. A response is stored in ConfigPreferences and sets FlowGate.enabled, while an
 * error resets the switch in ConfigPreferences.
 */
package app.startup2

import api.dto.AppInitResponse
import app.flow2.ConfigPreferences
import app.gate.FlowGate
import oa0.l_2
import io.reactivex.functions.Consumer

object AppInitFacade {

    private val controller by lazy { createController() }

    internal fun createController(): ConfigRepository = ConfigRepository()

    fun fetchConfig(callerId: Int): l_2<AppInitResponse> {
        // apply hands back the same object the Consumers were given to, so callers share it.
        return getController().fetchConfigParameters(callerId).apply {
            s(
                Consumer<AppInitResponse> { applyConfig(it) },
                Consumer<Throwable> { handleFailure(it) }
            )
        }
    }

    private fun applyConfig(configuration: AppInitResponse) {
        ConfigPreferences.updateFromResponse(configuration)
        FlowGate.enabled = ConfigPreferences.isDisplaySemiForcedLogin
    }

    private fun handleFailure(it: Throwable) {
        ConfigPreferences.resetBolPuanSwitch()
    }

    internal fun getController(): ConfigRepository = controller
}
