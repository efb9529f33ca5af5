package app.flow.ui

import androidx.annotation.DrawableRes
import com.renbefen.pegasus.R

/**
 * The action a flow completion page's toolbar offers, with the icon its toolbar button shows.
 */
enum class ToolbarActionButton(@DrawableRes val icon: Int) {
    CLOSE(R.drawable.ic_close_24)
}
