package io

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How far a drawn shadow reaches from its box. */
enum class ShadowLevel(val depth: Dp) {
    LOW(2.dp),
    MEDIUM(4.dp),
    HIGH(8.dp),
}
