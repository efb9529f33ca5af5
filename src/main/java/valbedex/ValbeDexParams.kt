/*
 * Holds the copy state, both label texts, an optional title and style, and icon drawable ids for
 * the ValbeDex composables, with defaults from R.drawable.
 */
package valbedex

import androidx.compose.ui.text.TextStyle
import com.renbefen.pegasus.R

data class ValbeDexParams(
    val isCopied: Boolean,
    val copiedMessage: String,
    val copyText: String,
    val title: String? = null,
    val copyTextStyle: TextStyle? = null,
    val successIcon: Int = R.drawable.ic_check_green,
    val defaultIcon: Int = R.drawable.v2_ic_line_tiny_copy,
    val isDetailed: Boolean = false,
    val detailedIcon: Int = R.drawable.v2_ic_filled_tiny_chevron_down
)
