package app.meltedex

import android.view.ViewGroup
import animation.ConstraintSide
import animation.setMargins
import app.cards.DisposingViewHolder
import app.flow2.ResourceUtils
import app.localization.asLocalizedString
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class SeatRefundSubtitleViewHolder(parent: ViewGroup) :
    DisposingViewHolder(parent, R.layout.list_item_easy_seat_refund_subtitle) {

    fun bind(uiModel: MelteDexRefundSubtitleUIModel) {
        // The layout's root view must be a PGSTextView; any other root throws ClassCastException
        // here.
        val textView = itemView as PGSTextView

        textView.text = uiModel.subtitle.asLocalizedString()

        // Each margin is a dimension resource id and is converted to pixels before it is set on
        // its side.
        with(ResourceUtils) {
            textView.setMargins(
                uiModel.margin.left.asCurrentPixel(),
                ConstraintSide.LEFT
            )
            textView.setMargins(
                uiModel.margin.top.asCurrentPixel(),
                ConstraintSide.TOP
            )
            textView.setMargins(
                uiModel.margin.right.asCurrentPixel(),
                ConstraintSide.RIGHT
            )
            textView.setMargins(
                uiModel.margin.bottom.asCurrentPixel(),
                ConstraintSide.BOTTOM
            )
        }

        textView.setCustomTextAppearance(uiModel.textStyle)
    }
}
