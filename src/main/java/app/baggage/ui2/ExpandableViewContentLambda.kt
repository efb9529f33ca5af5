package app.baggage.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3

object ExpandableViewContentLambda : Function3<RowScope, Composer, Int, Unit> {

    /**
     * Bridges the Function3 call to renderContent, keeping the parameter order.
     */
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) = renderContent(p1, p2, p3)

    fun renderContent(expandableCard: RowScope, composer: Composer, changed: Int) {
        var dirty = changed
        // If the low bits of changed carry no state for expandableCard, they are filled with 4 or
        // 2, depending on composer.changed(expandableCard).
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(expandableCard)) 4 else 2)
        }
        // Skip when nothing relevant changed and the composer allows skipping
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The card is given RowScope.weight(0.8f) (fill left at true) before being handed to
            // expandedContent.
            BaggageExpandableViews.expandedContent(with(expandableCard) { (Modifier).weight(0.8f) }, composer, 0)
        }
    }
}
