/*
 * Gives centred alert dialogs their size and placement: subclasses inherit params that take the
 * minimum width, maximum width and height cap from dimension resources. They set no minimum
 * height, centre the window and use the alert theme.
 */
package com.lorberix.mea.pegasus.core.dialog

import android.view.Gravity
import com.lorberix.mea.pegasus.core.dialog.BaseDialogFragment.Companion.DialogParams
import com.renbefen.pegasus.R
import app.flow2.ResourceUtils

abstract class BaseAlertDialogFragment : BaseDialogFragment() {

    override fun createDialogParams(): BaseDialogFragment.Companion.DialogParams {
        return ResourceUtils.run {
            DialogParams(
                minWidth = getDimensionPixelSize(R.dimen.dialog_alert_width),
                maxWidth = getDimensionPixelSize(R.dimen.dialog_alert_max_width),
                minHeight = 0,
                maxHeight = getDimensionPixelSize(R.dimen.dialog_alert_max_height),
                gravity = Gravity.CENTER,
                theme = R.style.PGSDialogTheme_Alert
            )
        }
    }
}
