package app.baggage.ui2

import androidx.compose.material.c2_2
import androidx.compose.runtime.Composer
import app.localization.LocalizedStrings
import app.theme.AppTypography
import com.renbefen.pegasus.R

object BaggageRemoveContentLambda : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) = renderContent(p1, p2)

    fun renderContent(composer: Composer, changed: Int) {
        // With no parameter of its own, only bits 0xb are tested. When they equal 2 and
        // composer.skipping allows it, rendering is skipped through composer.skipToGroupEnd().
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The label is looked up on every render, so it follows the current localized value.
            // The trailing ints are passed as they are.
            c2_2.b(
                LocalizedStrings.getString(R.string.ssr_baggage_removeSelected_label), null, 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.labelStyle(), composer, 0, 1572864, 65534
            )
        }
    }
}
