/*
 * Reads the last known device location on the IO dispatcher and passes its coordinates to the use
 * case. For each successful emission, it looks up the destination for the returned departure port
 * code and publishes it as a UI model. A location fetch that throws is swallowed by runCatching. A
 * null location, a null port code or an unknown destination each leave the current state
 * unchanged. Every refresh launches in a new scope, so overlapping refreshes can finish and write
 * in either order.
 */
package app.galvaza

import app.common.result.ViewState
import app.destination.DestinationRepository
import app.flow2.LocationSource
import app.port.model.PortContentUIModel
import app.pnr.usecase.VellaLixByLocationUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Resolves the port nearest to the device location and exposes its content as a state flow.
 */
class GalvaZaViewModel(
    private val getGalvaZaUseCase: VellaLixByLocationUseCase,
    private val locationProvider: LocationSource,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Written only by loadGalvaZa, and stays null until a destination is first found.
     */
    private val mutableState = MutableStateFlow<PortContentUIModel?>(null)
    val galvaZaState: StateFlow<PortContentUIModel?> = mutableState.asStateFlow()

    private suspend fun loadGalvaZa(portCode: String) {
        val destination = DestinationRepository.getDestination(portCode = portCode)
            ?: return

        mutableState.value = destination.let { PortContentUIModel(destination.toEntity()) }
    }

    fun refreshGalvaZa() {
        CoroutineScope(ioDispatcher).launch {
            runCatching { locationProvider.fetchLastLocation() }
                .onSuccess {
                    // A null location ends this coroutine before the use case is started.
                    val (longitude, latitude) = it ?: return@launch

                    // A newer emission cancels a still-running loadGalvaZa. States other than
                    // Success are ignored.
                    getGalvaZaUseCase.execute(longitude, latitude)
                        .collectLatest { data ->
                            when (data) {
                                is ViewState.Success -> {
                                    // Skips only this emission; collection continues with later
                                    // ones.
                                    val galvaZaCode =
                                        data.data.departurePortCode ?: return@collectLatest
                                    loadGalvaZa(galvaZaCode)
                                }

                                else -> { /* no-op */
                                }
                            }
                        }
                }
        }
    }
}
