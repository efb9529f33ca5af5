package app.mvp.presenter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorberix.mea.pegasus.ui.common.PGSTextView

/**
 * Most setters return this interface so calls can be chained; the visibility, badge and switcher
 * setters return nothing.
 */
interface ToolbarActions {
    fun show(): ToolbarActions
    fun isToolbarVisible(): Boolean
    fun setToolbarVisibleState(visible: Boolean)
    fun hide(): ToolbarActions
    fun setActionsEnabled(enabled: Boolean): ToolbarActions
    fun setTitle(@StringRes titleResId: Int): ToolbarActions
    fun setTitle2(title: String): ToolbarActions
    fun getTitle(): CharSequence
    fun setBadgeVisible(visible: Boolean)
    fun getTitleView(): PGSTextView
    fun setActionSwitcherVisible(visible: Boolean)
    /** Brings the toolbar to a screen's starting state: shown, with no badge or action switcher. */
    fun initialize(): ToolbarActions {
        setBadgeVisible(false)
        setActionSwitcherVisible(false)
        return show()
    }
    fun setImageAction(@DrawableRes drawableRes: Int, clickListener: () -> Unit): ToolbarActions
    /** Shows or hides the toolbar's back (home-as-up) button. */
    fun setBackButtonVisible(visible: Boolean)
    /** Puts an icon with its own click action where the back arrow stands. */
    fun setLeftButton(@DrawableRes drawableRes: Int, clickListener: () -> Unit): ToolbarActions
    /** The image action on the right of the title. */
    fun setRightAction(@DrawableRes drawableRes: Int, clickListener: () -> Unit): ToolbarActions =
        setImageAction(drawableRes, clickListener)
    /** Shows the right-hand actions only once the screen's content has loaded. */
    fun setLoading(loaded: Boolean) = setActionSwitcherVisible(loaded)
    /**
     * updateVisibility decides whether the action switcher is also made visible; it defaults to
     * true.
     */
    fun setActionButton(
        text: String,
        clickListener: () -> Unit,
        updateVisibility: Boolean = true
    ): ToolbarActions
}
