/*
 * A view contract for the gift card selection screen that adds pager paging, indicator access and
 * model replacement to back-warning and total-amount container behavior.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection

import app.ssr.fare.TotalAmountContainer
import app.ssr.fare.TotalAmountUiModel
import app.giftcard.di.GiftCardModel
import pegasus.ui.indicator.GiftCardIndicatorModel
import pegasus.ui.indicator.IndicatorView as IndicatorView2
import mvp2.BackNavigationWarningHost

interface GiftCardView : BackNavigationWarningHost, TotalAmountContainer {

    val uiModelList: List<GiftCardIndicatorModel>

    fun getPageModel(position: Int): IndicatorView2

    val currentPage: Int

    fun selectPage(index: Int)

    val giftCardModel: GiftCardModel

    /**
     * Implementations store both models and then trigger a view refresh.
     */
    fun updateModels(giftCardModel: GiftCardModel, totalAmountUIModel: TotalAmountUiModel)

    fun refreshIndicator()
}
