/*
 * Draws a tooltip overlay: a card of bulleted description lines plus an arrow aimed at a target
 * view. Construction runs a fixed sequence: fill the content, measure the children, then place the
 * card and the arrow. Placement reads the measured heights of the arrow and card, so measuring has
 * to come first. The drawAbove flag stacks the card and arrow above the rect's top edge or below
 * its bottom edge. A touch outside the content area's visible rect calls the listener's dismissAll
 * instead of being handled.
 */
package tooltip

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import animation.ConstraintSide
import animation.getDimensionOffset
import animation.getDimensionPixelSize
import animation.getDrawableCompat
import animation.setPaddings
import animation.setVisible
import app.flow2.ScreenMetrics
import app.flow2.TextSpans
import app.ui.binding.IconCardDataBinding
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class CustomTooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    drawingRect: Rect,
    targetView: View,
    private val drawAbove: Boolean,
    private val horizontalPadding: Int = 0,
    private val controller: TooltipDismissListener,
    open val uiModel: TooltipUiModel
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once in init by inflating the tooltip layout into this frame with attachToRoot
     * true, so the card, arrow and content views are children of this view.
     */
    var binding: IconCardDataBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.layout_custom_tooltip, this, true) as IconCardDataBinding
        populateItems()
        // Must run before the two position calls, which read measuredHeight; without it those
        // heights are 0 and the card would overlap the target.
        measureViews(drawingRect)
        positionCard(drawingRect, drawAbove, targetView)
        positionArrow(drawingRect, drawAbove, targetView)

    }

    open fun populateItems() {
        // Clearing first keeps repeated calls from adding each description twice; an empty
        // descriptions list leaves the content empty.
        binding.contentLayout.removeAllViews()
        uiModel.descriptions.forEach {
            val textView = PGSTextView(context).apply {
                placeIntrinsicDrawable(
                    getDrawableCompat(R.drawable.ic_paragraph_bullet_16),
                    0
                )
                text = TextSpans.styledText(
                    context,
                    it,
                    R.style.PGSTextAppearance_RobotoRegular_12_Grey200
                )
                gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding = getDimensionOffset(R.dimen.space_x_small)
                setPaddings(getDimensionPixelSize(R.dimen.space_xxx_small), ConstraintSide.TOP)
            }
            binding.contentLayout.addView(textView)
        }
    }

    fun positionArrow(
        drawingRect: Rect,
        drawAbove: Boolean,
        targetView: View
    ) {
        val arrowHeadLayoutParams = FrameLayout.LayoutParams(binding.imageView.layoutParams)
        val targetLocation = IntArray(2)
        targetView.getLocationInWindow(targetLocation)
        // The arrow's left edge is placed at the target's horizontal center in window coordinates
        // plus horizontalPadding, e.g. target x=100, width 40, padding 8 gives 128.
        arrowHeadLayoutParams.leftMargin =
            (targetLocation[0] + targetView.width / 2) + horizontalPadding
        // Above: the arrow's bottom touches rect.top. Below: the arrow's top sits on rect.bottom.
        arrowHeadLayoutParams.topMargin = if (drawAbove)
            drawingRect.top - binding.imageView.measuredHeight
        else
            drawingRect.bottom
        // Mirrors the arrow vertically in the below case, so it points the opposite way from the
        // above case.
        binding.imageView.scaleY = if (drawAbove) 1f else -1f
        updateViewLayout(binding.imageView, arrowHeadLayoutParams)
    }

    fun positionCard(
        drawingRect: Rect, drawAbove: Boolean,
        targetView: View
    ) {
        val cardLayoutParams = FrameLayout.LayoutParams(binding.cardView.layoutParams)
        val screenWidth = ScreenMetrics.screenWidth(context)
        cardLayoutParams.topMargin = if (drawAbove) {
            // Card is stacked over the arrow, e.g. top 800, arrow 20, card 300 gives 480.
            drawingRect.top - binding.imageView.measuredHeight - binding.cardView.measuredHeight
        } else {
            // Below, the card starts after the arrow, e.g. bottom 500 plus arrow 20 gives 520.
            drawingRect.bottom + binding.imageView.measuredHeight
        }
        // Same 75% width used in measureViews, so the measured card height matches the laid-out
        // width, e.g. 1080 px screen gives 810.
        cardLayoutParams.width = (screenWidth * 0.75).toInt()
        cardLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        cardLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        updateViewLayout(binding.cardView, cardLayoutParams)
    }

    fun measureViews(drawingRect: Rect) {
        // An UNSPECIFIED width spec ignores the given size, so content width is unconstrained
        // while height is capped at the max-height dimension.
        binding.contentLayout.measure(
            MeasureSpec.makeMeasureSpec(drawingRect.width(), MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(
                getDimensionPixelSize(R.dimen.seat_selection_dialog_max_height),
                MeasureSpec.AT_MOST
            )
        )
        binding.cardView.measure(
            MeasureSpec.makeMeasureSpec(
                (ScreenMetrics.screenWidth(context) * 0.75).toInt(),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                getDimensionPixelSize(R.dimen.seat_selection_dialog_max_height),
                MeasureSpec.AT_MOST
            )
        )
        // Arrow gets exact dimension sizes so its measuredHeight is known before positioning.
        binding.imageView.measure(
            MeasureSpec.makeMeasureSpec(
                getDimensionPixelSize(R.dimen.passenger_information_tooltip_arrow_width),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                getDimensionPixelSize(R.dimen.passenger_information_tooltip_arrow_height),
                MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * Reveals the card; the manager posts this call after creating the view.
     */
    fun showCard() {
        binding.cardView.setVisible(true)
    }

    /**
     * Inside the content rect, default interception applies. Outside, every tooltip is dismissed
     * and false is returned, so the event still reaches children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val tooltipRect = Rect()
        binding.contentLayout.getGlobalVisibleRect(tooltipRect)
        return if (tooltipRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            super.onInterceptTouchEvent(event)
        } else {
            controller.dismissAll()
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Throws IllegalArgumentException on a null event. Otherwise, this applies the same
        // inside/outside rule as interception.
        requireNotNull(event)
        val tooltipRect = Rect()
        binding.contentLayout.getGlobalVisibleRect(tooltipRect)
        return if (tooltipRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            super.onTouchEvent(event)
        } else {
            controller.dismissAll()
            false
        }
    }
}
