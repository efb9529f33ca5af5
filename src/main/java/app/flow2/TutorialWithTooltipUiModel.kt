package app.flow2

import android.app.Activity
import android.graphics.Rect
import android.view.View
import app.coachmark.TooltipDismissListener
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

/**
 * One step of a tooltip tutorial: the view it points at and where that view is on screen, its
 * texts, its place among the steps (-1 for none) and what the continue button does.
 */
data class TutorialWithTooltipUiModel(
    val activity: Activity,
    val focusView: View?,
    val focusedViewRect: Rect,
    val title: String,
    val message: String,
    val tutorialIndex: Int = -1,
    val isIndexVisible: Boolean = true,
    val continueText: String = LocalizedStrings.getString(R.string.general_continue_button),
    val gravity: CoachmarkPosition = CoachmarkPosition.BOTTOM,
    val dismissListener: TooltipDismissListener? = null,
    val skipAction: () -> Unit = {},
)
