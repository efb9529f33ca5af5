/*
 * Renders a SelectedSeatsAreaItemUIModel. On each bind it sets the root LinearLayout's margins,
 * clears the root and adds one row per passenger, with each row built by createPassengerRow from a
 * PassengerSeatInfo.
 */
package app.galrovex

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import animation.ConstraintSide
import animation.setMargins
import app.cards.BindingViewHolder
import app.flow2.ResourceUtils
import app.flow2.TextSpans
import app.model3.PassengerSeatInfo
import app.ui.binding.FlexSeatPassengerAreaBinding
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class SelectedSeatsAreaViewHolder(parent: ViewGroup) :
        BindingViewHolder<FlexSeatPassengerAreaBinding>(parent, PassengerAreaInflater) {

    object PassengerAreaInflater : (LayoutInflater, ViewGroup?, Boolean) -> FlexSeatPassengerAreaBinding {
        override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): FlexSeatPassengerAreaBinding {
            return FlexSeatPassengerAreaBinding.inflate(inflater, viewGroup, attachToRoot)
        }
    }

    /**
     * Margins are dimension resources resolved to pixels, one side at a time. The root must be a
     * LinearLayout or the cast throws.
     */
    fun bind(uiModel: SelectedSeatsAreaItemUIModel) {
        with(itemView as LinearLayout) {

            setMargins(ResourceUtils.getDimensionPixelSize(uiModel.margin.left), ConstraintSide.LEFT)
            setMargins(ResourceUtils.getDimensionPixelSize(uiModel.margin.top), ConstraintSide.TOP)
            setMargins(ResourceUtils.getDimensionPixelSize(uiModel.margin.right), ConstraintSide.RIGHT)
            setMargins(ResourceUtils.getDimensionPixelSize(uiModel.margin.bottom), ConstraintSide.BOTTOM)

            // The rows of an earlier bind go; then one row per passenger in list order, none for
            // an empty list.
            removeAllViews()
            uiModel.passengerList.forEach {
                addView(createPassengerRow(it))
            }
        }
    }

    /**
     * Builds a horizontal row with the styled passenger name on the left and the styled seat on
     * the right, padded by space_x_small above and below. Rows are created new on each bind, never
     * reused.
     */
    fun createPassengerRow(uiModel: PassengerSeatInfo): LinearLayout {
        val passengerNameView = PGSTextView(itemView.context).apply {
            // TextSpans.styledText applies the given text appearance style to the passenger name.
            text = TextSpans.styledText(context, uiModel.passengerName, R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase)
            setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.space_medium), 0, 0, 0)
            // Zero width with weight 1 makes the name fill whatever width the seat leaves, so a
            // long name wraps instead of pushing the seat out.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
        }
        val passengerSeatView = PGSTextView(itemView.context).apply {
            text = TextSpans.styledText(context, uiModel.seat, R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_Grey800)
            setPadding(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.space_medium), 0)
            // The seat keeps its own wrap-content width and has space_medium padding on its right
            // edge, mirroring the name's left padding.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return LinearLayout(itemView.context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small), 0, ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small))
            addView(passengerNameView)
            addView(passengerSeatView)
        }
    }
}
