/*
 * Shows a tooltip over the host activity's decor view, anchored to a target inside a parent area.
 * It checks both views are visible, picks above or below from the target's position, clears
 * earlier tooltips, then creates, records and adds the new one. As the dismiss listener, it closes
 * all tracked tooltips on an outside touch.
 */
package tooltip

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import ja0.h_2
import java.util.Stack

class TooltipManager(private val horizontalPadding: Int = 0) : TooltipDismissListener {

    /**
     * Holds every tooltip added and not yet removed; removeAllTooltips empties it.
     */
    private val tooltipStack = Stack<CustomTooltipView>()

    /**
     * Returns `true` if tooltip is was shown to the user, `false` otherwise.
     */
    fun showTooltip(
        targetView: View,
        parentView:View,
        tooltipUIModel: TooltipUiModel
    ):Boolean {
        val rect = Rect()
        val visible = targetView.getGlobalVisibleRect(rect)

        val seatSelectionListAreaRect = Rect()
        val seatSelectionContainerVisible = parentView.getGlobalVisibleRect(seatSelectionListAreaRect)

        // If either view has no visible rect, returns false and leaves existing tooltips alone.
        return if (!visible || !seatSelectionContainerVisible) {
            false
        } else {
            val returnRect = Rect()
            // Target in the lower half draws above, e.g. area center 500, target center 700 gives
            // 1.
            val drawAbove = computeAnchorSide(seatSelectionListAreaRect, rect) != 0
            // Only top and bottom are copied; left and right stay 0, so the rect's width is 0.
            returnRect.top = rect.top
            returnRect.bottom = rect.bottom

            // A host that is not an AppCompatActivity returns false before existing tooltips are
            // removed.
            val container = (getHostContext(targetView) as? AppCompatActivity)?.window?.decorView as? ViewGroup
                ?: return false

            removeAllTooltips()

            val tooltip = CustomTooltipView(
                targetView.context,
                null,
                0,
                returnRect,
                targetView,
                drawAbove,
                horizontalPadding,
                this,
                tooltipUIModel
            )
            tooltipStack.push(tooltip)
            tooltip.post { tooltip.showCard() }
            container?.addView(tooltip)
            return true
        }
    }

    override fun dismissAll() {
        removeAllTooltips()
    }

    fun removeAllTooltips() {
        while (!tooltipStack.isEmpty()) {
            val customToolTipView = tooltipStack.pop()
            ((getHostContext(customToolTipView) as? AppCompatActivity)?.window?.decorView as? ViewGroup)
                ?.removeView(customToolTipView)
        }
    }


    // 1 when the target's center lies in the lower half of the list area, 0 otherwise
    fun computeAnchorSide(listRect: Rect, seatViewVisibleRect: Rect): Int {
        return if (seatViewVisibleRect.exactCenterY() >= listRect.exactCenterY()) 1 else 0
    }

    fun getHostContext(targetView: View): Context {
        return targetView.context.let {
            // An h_2.a_2 context is replaced by its baseContext before the activity cast is tried.
            if (it is h_2.a_2) {
                it.baseContext
            } else it
        }
    }
}
