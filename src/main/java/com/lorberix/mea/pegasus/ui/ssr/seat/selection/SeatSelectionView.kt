/*
 * Full-window overlay that holds the seat-selection card and a pointer arrow aimed at the chosen
 * seat. In init it binds the header to the UI model and controller, measures its children by hand
 * and sets their margins from the seat's position and the vertical band it received. The card is
 * centered on the seat but kept at least an eighth of the screen width away from either side.
 * Touches outside the header dismiss every popup through the controller, and detaching from the
 * window notifies the controller's dismiss listener and clears the controller's listeners.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat.selection

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import animation.getDimensionPixelSize
import animation.setVisible
import app.seat.selection.SeatSelectionViewUIModel
import app.ui.binding.SeatSelectionDialogBinding
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.ssr.seat.rowlist.SeatView
import com.renbefen.pegasus.R
import app.flow2.ScreenMetrics

@SuppressLint("ViewConstructor")
class SeatSelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    drawingRect: Rect, seatView: SeatView, drawAbove: Boolean, private val controller: SeatSelectionController,
    private val uiModel: SeatSelectionViewUIModel
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SeatSelectionDialogBinding.inflate(LayoutInflater.from(context), this)

    private val cardViewContainer: CardView get() = binding.cardViewContainer
    private val linearLayoutHeaderView: SeatSelectionHeaderView get() = binding.seatSelectionHeaderView
    private val pointerArrow: PGSImageView get() = binding.pointerArrowImageView

    /**
     * Horizontal offset added to seat x positions: half the screen width left over beside the seat
     * list's width, on the assumption that the list is centered on screen. Example: screen 1000
     * and list 800 give 100.
     */
    private val screenWidth: Int = ScreenMetrics.getScreenWidth(context)
    private val seatRecyclerViewWidthPx: Int
        get() = getDimensionPixelSize(R.dimen.seat_fragment_seat_recycler_view_width)
    private val sidePadding: Int = (screenWidth - seatRecyclerViewWidthPx) / 2
    /**
     * Largest width the card and header may take, three quarters of the screen.
     */
    private val contentWidth: Int = (screenWidth * 0.75).toInt()

    init {
        bindHeader()
        // Must run before positioning, because the positioning code reads measured sizes before
        // any layout pass, and those would still be 0 without this call.
        measureChildren()
        positionCardView(drawingRect, drawAbove, seatView)
        positionPointerArrow(drawingRect, drawAbove, seatView)
        tag = "seatSelectionTagInternal"
    }

    private fun positionPointerArrow(drawingRect: Rect, drawAbove: Boolean, seatView: SeatView) {
        val arrowLayoutParams = LayoutParams(pointerArrow.layoutParams)
        // Centers the arrow on the seat: the seat's center within its row, plus the side padding,
        // minus half the arrow width.
        arrowLayoutParams.leftMargin = seatView.centerX() - pointerArrow.measuredWidth / 2 + sidePadding
        arrowLayoutParams.topMargin =
            if (drawAbove) drawingRect.top - pointerArrow.measuredHeight else drawingRect.bottom
        // When the popup is drawn below the seat, the arrow image is flipped vertically so it
        // points up at the seat; above the seat, it points down.
        pointerArrow.scaleY = if (drawAbove) 1f else -1f
        updateViewLayout(pointerArrow, arrowLayoutParams)
    }

    /**
     * Uses the view's left edge within its parent plus half its measured width, not screen
     * coordinates.
     */
    private fun View.centerX() = left + measuredWidth / 2

    private fun bindHeader() = linearLayoutHeaderView.bind(uiModel, controller)

    private fun positionCardView(drawingRect: Rect, drawAbove: Boolean, seatView: SeatView) {
        val cardViewLayoutParams = LayoutParams(cardViewContainer.layoutParams)
        // Above the seat, the card's bottom meets the arrow's top and the arrow's bottom meets the
        // band's top; below the seat, the card starts just under the arrow.
        cardViewLayoutParams.topMargin =
            if (drawAbove) drawingRect.top - pointerArrow.measuredHeight - cardViewContainer.measuredHeight
            else drawingRect.bottom + pointerArrow.measuredHeight
        cardViewLayoutParams.width = cardViewContainer.measuredWidth
        // Minimum gap to each screen edge, equal to half the width not used by the content.
        // Example: screen 1000 and content 750 give 125.
        val width = (screenWidth - contentWidth) / 2
        val prospectLeftMargin = seatView.centerX() - cardViewContainer.measuredWidth / 2 + sidePadding
        val rightMarginSpaceToCardView = screenWidth - seatView.centerX() - cardViewContainer.measuredWidth / 2 - sidePadding
        val preferredLeft = width > prospectLeftMargin
        val preferredRight = width > rightMarginSpaceToCardView
        // Example with screen 1000, card 600, padding 100 and gap 125. For a seat centered at 50,
        // the left candidate is -150, which is less than 125, so the margin is 125. For a seat
        // centered at 750, the left candidate is 550 and the right space is -150, so the margin is
        // 550 - 150 - 125 = 275 and the card's right edge sits at 875, 125 from the edge. The
        // first two cases add up to screen width minus card width, minus the gap.
        cardViewLayoutParams.leftMargin = when {
            preferredLeft -> width
            preferredRight -> prospectLeftMargin + rightMarginSpaceToCardView - width
            else -> prospectLeftMargin
        }
        updateViewLayout(cardViewContainer, cardViewLayoutParams)
    }

    private fun measureChildren() {
        linearLayoutHeaderView.measure(
            View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(getDimensionPixelSize(R.dimen.seat_selection_dialog_max_height), View.MeasureSpec.AT_MOST)
        )

        cardViewContainer.measure(
            View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(getDimensionPixelSize(R.dimen.seat_selection_dialog_max_height), View.MeasureSpec.AT_MOST)
        )
        // The arrow is measured at an exact fixed size, while the header and card may shrink below
        // their limits.
        pointerArrow.measure(
            View.MeasureSpec.makeMeasureSpec(getDimensionPixelSize(R.dimen.flexible_seat_tooltip_arrow_width), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(getDimensionPixelSize(R.dimen.flexible_seat_tooltip_arrow_height), View.MeasureSpec.EXACTLY)
        )
    }

    fun showCardView() {
        cardViewContainer.setVisible(true)
    }

    override fun onDetachedFromWindow() {
        // Runs when the controller removes this view or when the window itself goes away;
        // listeners are cleared so the controller keeps no reference to them after the popup is
        // gone.
        controller.listener?.onDismiss()
        controller.listener = null
        controller.selectionListener = null
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val rect = Rect()
        linearLayoutHeaderView.getGlobalVisibleRect(rect)
        // Raw screen coordinates are compared with the header's on-screen visible rect. A touch
        // inside it goes to the children as usual; any other touch removes all popups and is not
        // intercepted.
        return if (rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            super.onInterceptTouchEvent(event)
        } else {
            controller.dismissAll()
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event makes this throw IllegalArgumentException; otherwise it follows the same
        // inside-or-dismiss rule as the intercept check.
        requireNotNull(event)
        val rect = Rect()
        linearLayoutHeaderView.getGlobalVisibleRect(rect)
        return if (rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            super.onTouchEvent(event)
        } else {
            controller.dismissAll()
            false
        }
    }
}
