/*
 * Carries what one package tile shows: its name, color, selection state, current contents and
 * offers.
 */
package app.quadelia

import androidx.compose.ui.graphics.Color
import app.nordeto.OfferItem

data class PackageTileParams(
    val packageName: String,
    val isSelectedPackage: Boolean,
    val packageColor: Color,
    val currentPackageContents: List<OfferItem>,
    val offers: List<OfferItem>,
)
