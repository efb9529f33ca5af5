/*
 * Holds a reusable composable lambda that renders a PaddedSection.
 */
package app.reissue

import androidx.compose.runtime.Composable
import flight.ui.PaddedSection

object ReissueComposables {

    val paddedSectionContent: @Composable () -> Unit = {
        PaddedSection()
    }
}
