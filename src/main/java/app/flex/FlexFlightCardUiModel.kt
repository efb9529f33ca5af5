/*
 * Holds one flex card's data, its checked state and its toggle callback.
 */
package app.flex

import app.model3.Flex

data class FlexFlightCardUIModel(
        val flex: Flex?,
        var isFlexAdded: Boolean,
        val onStateChanged: (Boolean) -> Unit
) : FlexListItemModel
