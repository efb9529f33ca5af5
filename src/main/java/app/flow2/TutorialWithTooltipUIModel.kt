/*
 * Holds the inputs of one tooltip coachmark step: activity, focus view and rect, texts, an index
 * with a visibility flag, skip callback, placement and optional dismiss listener; continueText is
 * localized at each construction.
 */
package app.flow2

import android.app.Activity
import android.graphics.Rect
import android.view.View
import app.localization.getString
import app.coachmark.TooltipDismissListener
import com.renbefen.pegasus.R

data class TutorialWithTooltipUIModel(
    val activity: Activity,
    val focusView: View?,
    val focusedViewRect: Rect,
    val title: String = "",
    val message: String,
    val tutorialIndex: Int = -1,
    val isIndexVisible: Boolean = false,
    val skipAction: () -> Unit = {},
    val continueText: String = getString(R.string.general_continue_button),
    val gravity: CoachmarkPosition = CoachmarkPosition.BOTTOM,
    val dismissListener: TooltipDismissListener? = null,
)
