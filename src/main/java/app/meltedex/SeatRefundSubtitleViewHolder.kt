/*
 * Binds a refund subtitle model onto a list row whose root view is itself the text view. It sets
 * the localized text, converts each margin dimension resource to pixels and applies the text
 * style.
 */
package app.meltedex

import android.view.ViewGroup
import animation.ConstraintSide
import animation.setMargins
import app.cards.DisposingViewHolder
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class SeatRefundSubtitleViewHolder(parent: ViewGroup) :
    DisposingViewHolder(parent, R.layout.list_item_easy_seat_refund_subtitle) {

    fun bind(uiModel: MelteDexRefundSubtitleUIModel) {
        // The cast requires the inflated layout's root to be a PGSTextView; any other root throws
        // a ClassCastException here.
        val textView = itemView as PGSTextView

        textView.text = LocalizedStrings.getString(uiModel.subtitle)

        with(ResourceUtils) {
            // Each side gets its own call, and all four are set on every bind, so a recycled row
            // never keeps margins from an earlier model.
            textView.setMargins(
                getDimensionPixelSize(uiModel.margin.left),
                ConstraintSide.LEFT
            )
            textView.setMargins(
                getDimensionPixelSize(uiModel.margin.top),
                ConstraintSide.TOP
            )
            textView.setMargins(
                getDimensionPixelSize(uiModel.margin.right),
                ConstraintSide.RIGHT
            )
            textView.setMargins(
                getDimensionPixelSize(uiModel.margin.bottom),
                ConstraintSide.BOTTOM
            )
        }

        textView.setCustomTextAppearance(uiModel.textStyle)
    }
}
