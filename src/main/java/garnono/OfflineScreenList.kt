package garnono

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import garnono.offline.GarnoNoLazyComposables
import garnono.offline.GarnoNoUIState
import garnono.offline.showGarnoNoFlight

/**
 * The offline GarnoNo page inside the scaffold's padding: what GarnoNo is, the flights stored for
 * offline use with their passengers' codes, then the other offline options.
 */
@Composable
fun PaddingValues.offlineScreenList(state: GarnoNoUIState) {
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = this) {
        item(content = GarnoNoLazyComposables.usItem)
        items(state.garnoNoList) { showGarnoNoFlight(it) }
        item(content = GarnoNoLazyComposables.otherItem)
    }
}
