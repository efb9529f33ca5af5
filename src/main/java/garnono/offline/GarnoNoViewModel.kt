/*
 * Loads entries from the repository as soon as it is created, maps them to UI models and publishes
 * the result as Compose state. The repository read runs on the IO dispatcher and the state write
 * on the main dispatcher. Calling loadGarnoNoList again replaces the whole state.
 */
package garnono.offline

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.errors.DialogViewModel
import ife.data.IfeRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

class GarnoNoViewModel(
    private val offlineIfeDataProvider: IfeRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : DialogViewModel() {

    /**
     * Writable state stays private, so only this class changes it; callers read it through the
     * State view below.
     */
    private val uiState = mutableStateOf(GarnoNoUIState())
    val state: State<GarnoNoUIState> = uiState

    init {
        loadGarnoNoList()
    }

    fun loadGarnoNoList() {

        viewModelScope.launch(ioDispatcher) {
            // Takes only the first emitted value and stops collecting. A flow that completes
            // without emitting gives null, which becomes an empty list.
            val list = offlineIfeDataProvider.getIfes().firstOrNull()

            withContext(mainDispatcher) {
                val garnoNoList = list?.map {
                    GarnoNoUIModel(
                        departureCode = it.departureCode,
                        arrivalCode = it.arrivalCode,
                        departureDate = it.departureDate,
                        passengerList = it.passengerList
                    )
                } ?: emptyList()

                uiState.value = GarnoNoUIState(
                    garnoNoList = garnoNoList
                )
            }
        }
    }
}
