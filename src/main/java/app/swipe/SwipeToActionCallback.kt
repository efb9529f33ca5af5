/*
 * Lets chosen RecyclerView rows be dragged left to reveal a rounded panel with an icon and
 * caption, and reports the row's position to a SwipeListener. ItemTouchHelper calls
 * getMovementFlags to allow the gesture, onChildDraw to clamp the offset and paint the panel, and
 * clearView when the interaction ends. Each onChildDraw frame also installs a touch listener that
 * records, on release, whether the gesture counts as a swipe and whether it passed the threshold.
 * While that flag is set, the row is not swiped away, and clearView fires the listener instead.
 */
package app.swipe

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import animation.getColorCompat
import animation.getDimensionValue
import animation.getDrawableCompat
import com.renbefen.pegasus.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.renbefen.pegasus.R.styleable as AccountInfo
import app.util4.FloatUtils
import kotlin.math.abs

class SwipeToActionCallback(
    private val uiModel: SwipeToActionUIModel, private val listener: SwipeListener
) : ItemTouchHelper.Callback() {

    /**
     * Set on a release that FloatUtils.isSwipeDistance accepts. It is cleared by any later
     * non-release touch event, by clearView, or by resetJob 500 ms later.
     */
    private var swiping = false
    private var passedThreshold = false
    private var resetJob: Job? = null

    /**
     * Receives the clamped offset captured when the listener was installed, not the live finger
     * position. Returning false leaves each event unconsumed, so the RecyclerView and
     * ItemTouchHelper still handle it.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun handleTouch(dX: Float, c: RecyclerView, v: View, e: MotionEvent): Boolean {
        val isCancelOrUp = setOf(MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP).contains(e.action)

        swiping = isCancelOrUp && FloatUtils.isSwipeDistance(dX)
        if (isCancelOrUp) {
            // Measured against the RecyclerView width: with width 1000 and the default 0.15, the
            // clamped offset must exceed 150 px.
            val thresholdDistance = c.width * uiModel.actionDoneThreshold
            passedThreshold = abs(dX) > thresholdDistance
        }

        if (swiping) {
            resetJob?.cancel()

            // Re-enable swiping shortly after the gesture has been released
            resetJob = CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                swiping = false
            }
        }

        return false
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Reached only when ItemTouchHelper completes a swipe itself. notifyItemChanged then
        // rebinds the row so it is redrawn in place.
        listener.onItemSwiped(viewHolder.bindingAdapterPosition)
        viewHolder.bindingAdapter?.notifyItemChanged(viewHolder.bindingAdapterPosition)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (uiModel.itemViewTypes.contains(viewHolder.itemViewType)) {
            ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
        } else {
            0
        }

    /**
     * Reporting no direction while swiping is set keeps ItemTouchHelper from finishing the swipe
     * on release. The row returns to rest, and clearView fires the action instead.
     */
    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        return if (swiping) {
            0
        } else {
            super.convertToAbsoluteDirection(flags, layoutDirection)
        }
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {

        val itemView = viewHolder.itemView
        val corners = itemView.getDimensionValue(uiModel.cornerRadiusResId)
        val icon = itemView.getDrawableCompat(uiModel.iconResId)

        // Keeps the offset between minus maxSwipePercentage of the row width and 0. With width
        // 1000 and 0.4, dX -700 becomes -400 and dX 50 becomes 0.
        val deltaX = dX.coerceAtLeast(-(itemView.width * uiModel.maxSwipePercentage)).coerceAtMost(0f)

        attachTouchListener(recyclerView = recyclerView, deltaX = deltaX)

        val background = Paint().apply {
            color = itemView.getColorCompat(uiModel.backgroundColorResId)
            isAntiAlias = false
        }
        val foreground = Paint().apply {
            color = itemView.getColorCompat(uiModel.foregroundColorResId)
            isAntiAlias = false
        }

        // The panel is painted only while the finger is down. During the settle animation the else
        // branch shows nothing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isCurrentlyActive && icon != null) {

            val padding = itemView.getDimensionValue(R.dimen.space_x_small)

            // The background starts corners px left of the revealed edge, so its rounded left end
            // sits under the row.
            c.drawRoundRect(
                RectF(
                    (itemView.right + deltaX) - corners, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat()
                ),
                corners, corners, background
            )

            c.drawRoundRect(
                RectF((itemView.right + deltaX) - padding, itemView.top.toFloat() + padding, itemView.right - padding, itemView.bottom.toFloat() - padding),
                corners, corners, foreground
            )

            drawIcon(itemView = itemView, icon = icon, foregroundPadding = padding, canvas = c)

        } else {

            clearBackground(canvas = c)
        }

        super.onChildDraw(c, recyclerView, viewHolder, deltaX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Centres the icon and caption in a slot as wide as the wider of the two, ending space_large
     * from the row's right. With right 1000, margin 24 and a 60 px caption against a 40 px icon,
     * the slot starts at 916 and the icon is shifted right by FloatUtils.half of 20.
     */
    private fun drawIcon(itemView: View, icon: Drawable, foregroundPadding: Float, canvas: Canvas) {
        val top = itemView.top + (itemView.height - icon.intrinsicHeight) / 2
        val bottom = top + icon.intrinsicHeight
        val rightMargin = itemView.getDimensionValue(R.dimen.space_large)
        val paint = Paint().apply {
            textAlign = Paint.Align.CENTER

            itemView.context.applyTextStyle(uiModel.textAppearanceResId, this)
        }

        val text = uiModel.text
        val desiredWidth = paint.measureText(text)
        val textHeight = paint.descent() - paint.ascent()
        // Turns the text's vertical centre into the baseline that drawText expects.
        val textOffset = FloatUtils.half(textHeight) - paint.descent()

        val intrinsicDesiredWidth = desiredWidth.coerceAtLeast(icon.intrinsicWidth.toFloat())

        val intrinsicWidth = icon.intrinsicWidth
        val left = (itemView.right - rightMargin - intrinsicDesiredWidth) + FloatUtils.half(intrinsicDesiredWidth - intrinsicWidth)
        val right = left + intrinsicWidth
        icon.setBounds(left.toInt(), top, right.toInt(), bottom)

        // horizontalCenterY holds the caption's x centre, used by Paint.Align.CENTER.
        // verticalCenterX holds its y centre, padding below the icon's bottom.
        val horizontalCenterY = ((itemView.right - rightMargin - intrinsicDesiredWidth) + FloatUtils.half(intrinsicDesiredWidth))
        val verticalCenterX = icon.bounds.bottom.toFloat() + foregroundPadding + FloatUtils.half(textHeight)

        icon.draw(canvas)

        canvas.drawText(text, horizontalCenterY, verticalCenterX + textOffset, paint)

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListener(recyclerView: RecyclerView, deltaX: Float) {
        recyclerView.setOnTouchListener { v, e ->
            handleTouch(c = recyclerView, v = v, e = e, dX = deltaX)
        }
    }

    /**
     * Fires the listener only if the release that set swiping also passed the threshold.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (swiping) {
            swiping = false
            if (passedThreshold) {
                listener.onItemSwiped(viewHolder.bindingAdapterPosition)
            }
        }
    }

    private fun Context.applyTextStyle(@StyleRes textAppearanceResId: Int, paint: Paint) {
        obtainStyledAttributes(textAppearanceResId, AccountInfo.TextAppearance).also {
            with(it) {

                // 0 and 3 index the text size and text color attributes of TextAppearance
                paint.textSize = getDimension(0, paint.textSize)

                paint.color = getColor(3, paint.color)

                // Loads the font named by uiModel.font from the assets fonts folder, once for
                // every frame that draws the icon.
                paint.typeface = Typeface.createFromAsset(this@applyTextStyle.resources.assets, "fonts/${this@applyTextStyle.getString(uiModel.font)}")

                recycle()
            }
        }
    }

    /**
     * Draws a zero-sized transparent rectangle, so nothing appears.
     */
    private fun clearBackground(canvas: Canvas) {
        val clearPaint = Paint().apply {
            color = Color.TRANSPARENT
            isAntiAlias = false
        }

        canvas.drawRoundRect(RectF(0f, 0f, 0f, 0f), 0f, 0f, clearPaint)
    }
}
