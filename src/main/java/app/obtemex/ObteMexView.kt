package app.obtemex

import mvp2.BackNavigationWarningHost

/**
 * The reservation lookup screen (PNR and surname, or the member's own flights) that check-in,
 * boarding passes, the SSR menus and travel information open through ObteMexActivity.
 */
interface ObteMexView : BackNavigationWarningHost {
    /** A past flight the member asked to delete is gone: the list is loaded again. */
    fun onPastFlightDeleted()

    /** The flow number the screen was opened for. */
    val sourceFlowType: Int

    /** What the screen shows now: the member's flight rows. */
    val uiModel8: ObteMexFragmentModel?
}
