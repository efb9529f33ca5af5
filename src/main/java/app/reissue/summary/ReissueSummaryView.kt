/*
 * Dialog view contract that extends BackNavigationWarningHost with a toggle for the IFE button.
 */
package app.reissue.summary

import mvp2.BackNavigationWarningHost

interface ReissueSummaryView : BackNavigationWarningHost {

    fun setIfeButtonVisibility(visibility: Boolean)
}
