/*
 * Gives bottom-anchored dialogs their size and placement, with the bottom theme and a height
 * capped by a dimension resource with no minimum.
 */
package com.lorberix.mea.pegasus.core.dialog

import android.view.Gravity
import com.lorberix.mea.pegasus.core.dialog.BaseDialogFragment.Companion.DialogParams
import com.renbefen.pegasus.R
import app.flow2.ResourceUtils

abstract class BaseBottomDialogFragment : BaseDialogFragment() {

    override fun createDialogParams(): DialogParams {
        return ResourceUtils.run {
            // Using one value as both bounds pins the width exactly, because onGlobalLayout in the
            // base class replaces any measured width with it.
            val width = windowInsetBottom
            DialogParams(
                minWidth = width,
                maxWidth = width,
                minHeight = 0,
                maxHeight = getDimensionPixelSize(R.dimen.dialog_bottom_max_height),
                gravity = Gravity.BOTTOM,
                theme = R.style.PGSDialogTheme_Bottom
            )
        }
    }
}
