/*
 * Setters through which a success presenter pushes localized texts and visibility for the title,
 * subtitle, info and details sections, the barcode-deletion notice, the primary and action
 * buttons, and the styled refund-info text.
 */
package app.meltedex.refund

import mvp2.BackNavigationWarningHost
import pegasus.parametric.text.ParametricLocalizedTextModel

interface RefundSuccessView : BackNavigationWarningHost {

    fun setTransactionSummaryButtonText(text: String)

    fun setTravelDetailsButtonText(text: String)

    fun setDetailsVisible(isVisible: Boolean)

    fun setTitle(title: String)

    fun setSubtitle(text: String)

    fun setInfoSectionVisible(isVisible: Boolean)

    fun setBarcodeDeletionVisible(isVisible: Boolean)

    fun setBarcodeDeletionText(text: String)

    fun setPrimaryButtonText(text: String)

    fun setRefundInfo(text: ParametricLocalizedTextModel)
}
