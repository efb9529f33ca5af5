package app.meltedex

import app.cards.CustomMargin

/**
 * A row of the seat refund list. viewType is the number MelteDexRefundAdapter gives the row's
 * class; margin, when a row has one, is the inset its holder applies.
 */
abstract class BaseUiModel(val viewType: Int) {
    open val margin: CustomMargin? = null
}
