/*
 * Drives the toolbar layout found under a root view and installs it as the activity's support
 * action bar. The right-hand action area is a ViewSwitcher whose child 0 is a text action and
 * child 1 an image action. setActionButton and setImageAction each pick a child and replace its
 * click listener. show and hide change only the toolbar view's visibility, while
 * setToolbarVisibleState updates a stored flag and the home-as-up button together. Setters return
 * this so calls can be chained.
 */
package app.mvp.presenter

import android.view.View
import android.widget.ViewSwitcher
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import animation.setTextKeepBounds
import animation.setVisible
import app.localization.LocalizedStrings
import app.ui.binding.LayoutToolbarBinding
import app.mvp3.BaseActivity
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class ToolbarController(activity: BaseActivity<*, *>, rootView: View) : ToolbarActions {

    private val layout = LayoutToolbarBinding.bind(rootView.findViewById<Toolbar>(R.id.layout_toolbar_toolbar))
    /**
     * Changed only through setToolbarVisibleState; show and hide leave it alone, so it can differ
     * from the toolbar view's actual visibility.
     */
    private var isToolbarVisible = false
    private var actionBar: ActionBar? = null

    /**
     * Runs after layout is bound, since the toolbar and title getters read it. supportActionBar is
     * read only after setSupportActionBar, so it wraps this toolbar.
     */
    init {
        activity.setSupportActionBar(toolbar)
        actionBar = activity.supportActionBar
        titleTextView.setSelected(true)
    }

    override fun show(): ToolbarController {
        toolbar.visibility = View.VISIBLE
        return this
    }

    /**
     * Sets both actions, whichever one the switcher is currently showing.
     */
    override fun setActionsEnabled(enabled: Boolean): ToolbarActions {
        textAction.isEnabled = enabled
        imageAction.isEnabled = enabled
        return this
    }

    private fun setToolbarVisible(visibilityState: Boolean) {
        setToolbarVisibleFlag(visibilityState)
        actionBar?.setDisplayHomeAsUpEnabled(visibilityState)
    }

    private fun setToolbarVisibleFlag(visibilityState: Boolean) {
        isToolbarVisible = visibilityState
    }

    /**
     * Resolves the id through LocalizedStrings, then follows the same path as setTitle2.
     */
    override fun setTitle(@StringRes titleResId: Int): ToolbarController = setTitle2(LocalizedStrings.getString(titleResId))

    override fun setTitle2(title: String): ToolbarController {
        titleTextView.setTextKeepBounds(title)
        return this
    }

    override fun hide(): ToolbarController {
        toolbar.visibility = View.GONE
        return this
    }

    override fun isToolbarVisible(): Boolean = isToolbarVisible

    override fun setToolbarVisibleState(visible: Boolean) {
        setToolbarVisible(visible)
    }

    override fun getTitle(): CharSequence = titleTextView.getText()

    override fun setBadgeVisible(visible: Boolean) {
        badgeView.setVisible(visible)
    }

    override fun getTitleView(): PGSTextView = titleTextView

    /**
     * Unlike setToolbarVisibleState, this leaves the stored visibility flag unchanged.
     */
    override fun setBackButtonVisible(visible: Boolean) {
        actionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    override fun setActionSwitcherVisible(visible: Boolean) {
        actionSwitcher.setVisible(visible)
    }

    /**
     * Forces the switcher visible and flips to the image child; each call replaces the earlier
     * click listener.
     */
    override fun setImageAction(@DrawableRes drawableRes: Int, clickListener: () -> Unit): ToolbarController {
        setActionSwitcherVisible(true)
        actionSwitcher.displayedChild = 1
        imageAction.run {
            setImageResource(drawableRes)
            setOnClickListener { onImageActionClick(clickListener, it) }
        }
        return this
    }

    override fun setLeftButton(@DrawableRes drawableRes: Int, clickListener: () -> Unit): ToolbarController {
        toolbar.setNavigationIcon(drawableRes)
        toolbar.setNavigationOnClickListener { clickListener() }
        return this
    }

    /**
     * With updateVisibility false the switcher keeps its current visibility, so a hidden switcher
     * still gets the text and listener but stays hidden until shown.
     */
    override fun setActionButton(text: String, clickListener: () -> Unit, updateVisibility: Boolean): ToolbarController {
        if (updateVisibility) setActionSwitcherVisible(true)
        actionSwitcher.displayedChild = 0
        textAction.run {
            setText(text)
            setOnClickListener { onTextActionClick(clickListener, it) }
        }
        return this
    }

    /**
     * These getters read the binding on every access; nothing is cached.
     */
    private val toolbar: Toolbar
        get() = layout.toolbar

    private val titleTextView: PGSTextView
        get() = layout.titleTextView

    private val textAction: PGSTextView
        get() = layout.actionTextView

    private val imageAction: PGSImageView
        get() = layout.actionImageView

    private val badgeView: View
        get() = layout.badgeView

    private val actionSwitcher: ViewSwitcher
        get() = layout.actionSwitcher

    private fun onTextActionClick(clickListener: () -> Unit, view: View) {
        clickListener()
    }

    private fun onImageActionClick(clickListener: () -> Unit, view: View) {
        clickListener()
    }
}
