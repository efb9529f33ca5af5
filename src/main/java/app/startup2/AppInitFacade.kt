package app.startup2

import api.dto.AppInitResponse
import app.flow2.ConfigPreferences
import app.gate.FlowGate
import oa0.l_2
import ua0.e_2

object AppInitFacade {

    private val controller by lazy { createController() }

    internal fun createController(): ConfigRepository = ConfigRepository()

    fun fetchConfig(callerId: Int): l_2<AppInitResponse> {
        return getController().fetchConfigParameters(callerId).apply {
            s(
                e_2<AppInitResponse> { applyConfig(it) },
                e_2<Throwable> { handleFailure(it) }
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
