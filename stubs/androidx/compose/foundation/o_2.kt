// Stands in for androidx.compose.foundation.ClickableKt, renamed o_2 by the original build.
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

object o_2 {
    /** clickable(interactionSource, indication, enabled, onClickLabel, role, onClick) */
    @JvmStatic
    fun c(
        modifier: Modifier?,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        role: Role?,
        onClick: () -> Unit,
    ): Modifier = modifier.orEmpty().clickable(interactionSource, indication, enabled, onClickLabel, role, onClick)

    /** The same with its $default mask: bits 4, 8 and 16 take enabled = true, no label, no role. */
    @JvmStatic
    fun c(
        modifier: Modifier?,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        role: Role?,
        onClick: () -> Unit,
        mask: Int,
        unused: Any?,
    ): Modifier = modifier.orEmpty().clickable(
        interactionSource,
        indication,
        if (mask and 4 != 0) true else enabled,
        if (mask and 8 != 0) null else onClickLabel,
        if (mask and 16 != 0) null else role,
        onClick,
    )

    /** A null modifier (an argument the caller left at its default) is the empty Modifier. */
    private fun Modifier?.orEmpty(): Modifier = this ?: Modifier
}
