/*
 * Callback a tooltip uses to ask its owner to remove every tooltip.
 */
package tooltip

interface TooltipDismissListener {
    fun dismissAll()
}
