/*
 * Shows a two-tab row above a PDF view and remembers which tab is selected. Selecting a tab stores
 * its index locally and passes it to updatePdfUri, so the caller can supply a different uri. The
 * PDF view shows whatever uri arrives on the next recomposition. onError is handed straight
 * through to it.
 */
package app.ui

import android.net.Uri

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import app.theme.Dimens

import com.renbefen.pegasus.R

import app.localization.LocalizedStrings

@Composable
fun PelleNixTabs(
    innerPadding: PaddingValues,
    uri: Uri?,
    updatePdfUri: (Int) -> Unit,
    onError: () -> Unit
) {
    // The index starts at 0, so the first label is selected on first composition. remember keeps
    // the index across recompositions.
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    // List order matters: a label's position is the index that updatePdfUri receives.
    val tabs: List<String> = listOf(
        LocalizedStrings.getString(R.string.offlineAdditionalServices_offlineMealDetailsScreen_mealDetails_native_domestic_button),
        LocalizedStrings.getString(R.string.offlineAdditionalServices_offlineMealDetailsScreen_mealDetails_native_international_button)
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
    ) {
        // The local index is set before updatePdfUri runs, so the highlight moves even if the
        // caller keeps the same uri.
        TabRow(
            tabs = tabs,
            selectedTabIndex = selectedTabIndex,
            onTabSelected = { index: Int ->
                selectedTabIndex = index
                updatePdfUri(index)
            }
        )
        PelleNixView(
            innerPadding = PaddingValues(Dimens.space4),
            uri = uri,
            onError = onError
        )
    }
}
