/*
 * Builds coachmark overlays through Coachmark.Builder, either as a full background dialog or as a
 * tooltip card whose position and arrow come from a focused view's rectangle, and binds titles,
 * messages, buttons and step dots into the layout the builder inflates. createController stores
 * the CoachmarkQueue it returns, and the dialog's cancel button dismisses through that stored
 * queue, falling back to Coachmark.dismissCoachmark when no queue was created. So createController
 * has to run before a cancel tap for the queue path to be used. The companion keeps "shown" flags
 * in one preferences file shared by all callers, with helpers that read, set and combine them.
 */
package app.flow2

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.ConstraintSide
import animation.setMargins
import animation.setTextKeepBounds
import animation.setTintFromResource
import animation.setVisible
import app.cards2.PreferenceStore
import app.coachmark.Coachmark
import app.coachmark.CoachmarkQueue
import app.coachmark.CoachmarkShape
import app.coachmark.TooltipDismissListener
import app.context.AppContextProvider
import app.localization.LocalizedStrings
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class TutorialOverlay {

    /**
     * Set only by createController and read only by the dialog cancel handler, which picks its
     * dismiss path by whether this is non-null.
     */
    private var controller: CoachmarkQueue? = null

    fun createController(): CoachmarkQueue {
        return CoachmarkQueue().also { controller = it }
    }

    /**
     * Appends one dot per tutorial step to the container, tinting the dot at index darker than the
     * others; for example, index 1 with a total of 3 gives grey400, grey600, grey400.
     */
    private fun addIndicatorDots(view: View, index: Int, totalTutorialCount: Int) {
        val linearLayout: LinearLayout =
            view.findViewById(R.id.layout_tutorial_background_linear_layout_container)

        for (i in 0 until totalTutorialCount) {
            PGSImageView(view.context).apply {
                val indicatorSize = ResourceUtils.getDimension(R.dimen.space_x_small).toInt()
                val indicatorMargin = ResourceUtils.getDimension(R.dimen.space_x_small).toInt()
                layoutParams = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
                setMargins(indicatorMargin, ConstraintSide.RIGHT)
                setImageResource(R.drawable.oval_indicator_base)

                setTintFromResource(if (index == i) R.color.grey600 else R.color.grey400)
                linearLayout.addView(this)
            }
        }
    }

    /**
     * Size comes from dimension resources. With TOP the arrow is placed under the tooltip card,
     * otherwise above it, so it always sits between the card and the focused view.
     */
    private fun createArrowLayoutParams(
        focusedViewRect: Rect, gravity: CoachmarkPosition
    ): ConstraintLayout.LayoutParams {
        val arrowSize = ResourceUtils.getDimensionPixelSize(R.dimen.flexible_search_tutorial_arrow_height)
        val arrowWidth = ResourceUtils.getDimensionPixelSize(R.dimen.flexible_search_tutorial_arrow_width)

        val arrowLayout = ConstraintLayout.LayoutParams(arrowWidth, arrowSize)

        if (gravity == CoachmarkPosition.TOP) {
            arrowLayout.topToBottom = R.id.layout_tutorial_background_card_view_tooltip
        } else {
            arrowLayout.bottomToTop = R.id.layout_tutorial_background_card_view_tooltip
        }
        arrowLayout.startToStart = R.id.layout_tutorial_constraint_layout_parent
        // Centres the arrow horizontally on the focused view; for example, left 100, width 200 and
        // arrow width 40 give 100 + 100 - 20 = 180.
        arrowLayout.leftMargin = (focusedViewRect.left + focusedViewRect.width() / 2 - arrowWidth / 2)

        return arrowLayout
    }

    /**
     * The card spans the parent's width minus tooltipMargin on each side, and only its top margin
     * depends on the focused view and gravity.
     */
    private fun createCardLayoutParams(
        focusedViewRect: Rect,
        gravity: CoachmarkPosition
    ): ConstraintLayout.LayoutParams {
        val tooltipHeight = ResourceUtils.getDimensionPixelSize(R.dimen.flexible_search_tutorial_card_height)
        val tooltipMargin = ResourceUtils.getDimension(R.dimen.space_medium).toInt()

        val cardLayout = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        // With TOP the card is raised by the view's height plus the card height from the view's
        // top; for example, top 800, height 100 and card height 300 give a top margin of 400.
        // Otherwise the card starts at the view's bottom edge.
        val tooltipTopPosition = if (gravity == CoachmarkPosition.TOP) {
            focusedViewRect.top - (focusedViewRect.height() + tooltipHeight)
        } else {
            focusedViewRect.bottom
        }
        cardLayout.topToTop = R.id.layout_tutorial_constraint_layout_parent
        cardLayout.startToStart = R.id.layout_tutorial_constraint_layout_parent
        cardLayout.endToEnd = R.id.layout_tutorial_constraint_layout_parent
        cardLayout.setMargins(
            tooltipMargin,
            tooltipTopPosition,
            tooltipMargin,
            0
        )

        return cardLayout
    }

    /**
     * Chooses the bottom or top background layout from tutorialType and binds it in the setLayout
     * callback once the builder has inflated it. The coachmark is built non-cancelable, so it is
     * closed by the cancel or continue buttons. dismissListener goes both to the builder and to
     * the cancel handler.
     */
    fun buildDialog(
        activity: Activity,
        focusView: View?,
        title: String = "",
        message: String,
        skipAction: () -> Unit = {},
        tutorialType: CoachmarkPosition = CoachmarkPosition.BOTTOM,
        continueText: String = LocalizedStrings.getString(R.string.general_continue_button),
        hideCancel: Boolean = false,
        dismissListener: TooltipDismissListener? = null
    ): Coachmark {
        return Coachmark.Builder(activity)
            .setFocusView(focusView)
            .setLayout(
                if (tutorialType == CoachmarkPosition.BOTTOM) R.layout.layout_tutorial_background_bottom
                else R.layout.layout_tutorial_background_top
            ) {
                bindDialogViews(
                    activity = activity,
                    view = it,
                    titleText = title,
                    messageText = message,
                    skipAction = skipAction,
                    hideCancel = hideCancel,
                    continueText = continueText,
                    dismissListener = dismissListener
                )
            }.setCornerRadius(10)
            .setBackgroundColor(ResourceUtils.getColor(R.color.base))
            .setShadowColor(ShadowStyle.DEFAULT.colorValue())
            .setCancelable(false)
            .setShape(CoachmarkShape.ROUNDED_RECTANGLE)
            .setDismissListener(dismissListener)
            .build()
    }

    /**
     * Uses the same builder chain with the single tooltip layout. The card, arrow and dots are
     * positioned from the model's focusedViewRect, gravity and index. totalTutorialCount only sets
     * how many dots are drawn.
     */
    fun buildTooltip(
        tutorialUiModel: TutorialWithTooltipUiModel,
        totalTutorialCount: Int = 2
    ): Coachmark {
        return Coachmark.Builder(tutorialUiModel.activity)
            .setFocusView(tutorialUiModel.focusView)
            .setLayout(R.layout.layout_tutorial_tooltip) {
                bindTooltipViews(
                    view = it, tutorialUiModel = tutorialUiModel,
                    totalTutorialCount = totalTutorialCount
                )
            }.setCornerRadius(10)
            .setShadowColor(ShadowStyle.DEFAULT.colorValue())
            .setCancelable(false)
            .setShape(CoachmarkShape.ROUNDED_RECTANGLE)
            .setDismissListener(tutorialUiModel.dismissListener)
            .build()
    }

    private fun bindDialogViews(
        activity: Activity,
        view: View,
        titleText: String,
        messageText: String,
        skipAction: () -> Unit,
        hideCancel: Boolean,
        continueText: String,
        dismissListener: TooltipDismissListener?
    ) {
        val cancel = view.findViewById<PGSImageView>(R.id.layout_tutorial_background_image_view_cancel)
        // Notifies the listener with the layout's id as a string before dismissing. With a stored
        // queue it dismisses only while the view is still attached to a window. Without one it
        // dismisses through the activity.
        cancel.setOnClickListener {
            dismissListener?.onDismiss(view.id.toString())
            controller?.let {
                if (view.isAttachedToWindow)
                    it.dismiss(dismissCurrentCoachmark = true)
            } ?: run {
                Coachmark.dismissCoachmark(activity)
            }
        }
        cancel.setVisible(!hideCancel)

        val continueButton =
            view.findViewById<PGSTextView>(R.id.layout_tutorial_background_text_view_continue)
        // Dismisses first and then runs skipAction; the cancel button never runs skipAction.
        continueButton.setOnClickListener {
            Coachmark.dismissCoachmark(activity)
            skipAction()
        }
        continueButton.text = continueText

        val title =
            view.findViewById<PGSTextView>(R.id.layout_tutorial_background_text_view_title)

        title.setTextKeepBounds(titleText)

        val message =
            view.findViewById<PGSTextView>(R.id.layout_tutorial_background_text_view_message)
        message.text = messageText
    }

    private fun bindTooltipViews(
        view: View,
        tutorialUiModel: TutorialWithTooltipUiModel,
        totalTutorialCount: Int
    ) {
        val continueButton =
            view.findViewById<PGSTextView>(R.id.layout_tutorial_background_text_view_continue)
        // The button is disabled after the first tap, so further taps while the overlay closes
        // cannot call skipAction again.
        continueButton.setOnClickListener {
            Coachmark.dismissCoachmark(tutorialUiModel.activity)
            tutorialUiModel.skipAction()
            continueButton.isEnabled = false
        }
        continueButton.text = tutorialUiModel.continueText

        val card = view.findViewById<CardView>(R.id.layout_tutorial_background_card_view_tooltip)
        card.layoutParams = createCardLayoutParams(
            tutorialUiModel.focusedViewRect, tutorialUiModel.gravity
        )

        val imageArrow = view.findViewById<PGSImageView>(R.id.layout_tutorial_background_image_view_arrow)
        // Turns the same arrow drawable to match the side chosen in createArrowLayoutParams.
        imageArrow.rotation =
            if (tutorialUiModel.gravity == CoachmarkPosition.TOP) ArrowRotation.TOP.value()
            else ArrowRotation.BOTTOM.value()
        imageArrow.layoutParams = createArrowLayoutParams(
            tutorialUiModel.focusedViewRect, tutorialUiModel.gravity
        )

        view.findViewById<PGSTextView>(R.id.layout_tutorial_background_text_view_title)
            .setTextKeepBounds(tutorialUiModel.title)

        val message =
            view.findViewById<PGSTextView>(R.id.layout_tutorial_background_text_view_message)
        message.text = tutorialUiModel.message

        // An index of -1 or a hidden index flag skips the dots entirely.
        if (tutorialUiModel.tutorialIndex != -1 && tutorialUiModel.isIndexVisible) {
            addIndicatorDots(view, tutorialUiModel.tutorialIndex, totalTutorialCount)
        }
    }

    companion object {
        /**
         * Created once from the application context when the companion is first used, and shared
         * by every caller.
         */
        @SuppressLint("StaticFieldLeak")
        private val tutorialPreferences =
            PreferenceStore(AppContextProvider.getContext().applicationContext, "PREF_FILE_TUTORIAL")

        /**
         * Returns the flag as it was before the call and stores true when it was false. The first
         * call for a key returns false and later calls return true, which makes it suitable as a
         * show-once check.
         */
        fun checkAndMarkShown(key: String): Boolean {
            val isShown = isShown(key)
            if (!isShown) {
                setShown(key = key, value = true)
            }
            return isShown
        }

        fun isShown(key: String): Boolean {
            return tutorialPreferences.getBoolean(key, false)
        }

        fun setShown(key: String, value: Boolean) {
            tutorialPreferences.putBoolean(key, value)
        }

        /**
         * True when any one of the three calendar step keys has been marked shown.
         */
        fun isCalendarTutorialShown(): Boolean {
            return BooleanUtils.anyOf(
                isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_1"),
                isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_2"),
                isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_CALENDAR_3")
            )
        }

        /**
         * True when either graph step key has been marked shown.
         */
        fun isGraphTutorialShown(): Boolean {
            return BooleanUtils.anyOf(
                isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_1"),
                isShown("KEY_TUTORIAL_FLEXIBLE_SEARCH_GRAPH_2")
            )
        }

        /**
         * Combines both groups, so a single shown step in either flow counts.
         */
        fun isAnyFlexibleSearchTutorialShown(): Boolean {
            return BooleanUtils.anyOf(isCalendarTutorialShown(), isGraphTutorialShown())
        }
    }
}
