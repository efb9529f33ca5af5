/*
 * Adapts an activity's toolbar layout to the ToolbarActions interface. Construction binds the
 * views from the activity, installs the toolbar as the support action bar and keeps the resulting
 * ActionBar. The other methods change the title, back arrow, badge and a right-hand action that
 * switches between a text child and an image child, and most of them return this so calls can
 * chain. The activity's views must already exist when it is constructed, because binding looks
 * them up in the activity.
 */
package com.lorberix.mea.pegasus.ui.common.toolbar

import android.view.View
import android.widget.ViewSwitcher
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import animation.setTextKeepBounds
import animation.setVisible
import app.localization.LocalizedStrings
import app.mvp.presenter.ToolbarActions
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class PGSLegacyToolbar(activity: AppCompatActivity) : ToolbarActions {
    @BindView(R.id.layout_toolbar_image_view_action)
    @JvmField
    var imageViewAction: PGSImageView? = null

    @BindView(R.id.layout_toolbar_text_view_action)
    @JvmField
    var textViewAction: PGSTextView? = null

    @BindView(R.id.layout_toolbar_text_view_title)
    @JvmField
    var textViewTitle: PGSTextView? = null

    @BindView(R.id.layout_toolbar_toolbar)
    @JvmField
    var toolbar: Toolbar? = null

    @BindView(R.id.layout_toolbar_imageview_badge)
    @JvmField
    var viewBadge: View? = null

    @BindView(R.id.layout_toolbar_view_switcher_action)
    @JvmField
    var viewSwitcherAction: ViewSwitcher? = null

    private var actionBar: ActionBar? = null

    /**
     * Holds only what updateToolbarVisibility last set; show and hide do not change it.
     */
    private var toolbarVisible = false

    init {
        ButterKnife.bind(this, activity)
        activity.setSupportActionBar(toolbar)
        actionBar = activity.supportActionBar
        // Selecting the title view lets a marquee ellipsize scroll long titles, if the layout sets
        // one.
        textViewTitle?.isSelected = true
    }

    override fun setActionsEnabled(enabled: Boolean): ToolbarActions {
        textViewAction?.isEnabled = enabled
        imageViewAction?.isEnabled = enabled
        return this
    }

    /**
     * Records the flag and shows or hides the back arrow, but leaves the toolbar view's own
     * visibility unchanged.
     */
    fun updateToolbarVisibility(visible: Boolean) {
        toolbarVisible = visible
        actionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    override fun isToolbarVisible(): Boolean = toolbarVisible

    override fun setBackButtonVisible(visible: Boolean) {
        actionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    /**
     * Returns an empty string when the title view is not bound.
     */
    override fun getTitle(): CharSequence = textViewTitle?.text ?: ""

    override fun setTitle(titleResId: Int): PGSLegacyToolbar =
        setTitle2(LocalizedStrings.getString(titleResId))

    override fun setTitle2(title: String): PGSLegacyToolbar {
        textViewTitle?.setTextKeepBounds(title)
        return this
    }

    /**
     * Throws NullPointerException if the title view was not bound.
     */
    override fun getTitleView(): PGSTextView =
        textViewTitle!!

    override fun setActionSwitcherVisible(visible: Boolean) {
        viewSwitcherAction?.setVisible(visible)
    }

    override fun setBadgeVisible(visible: Boolean) {
        viewBadge?.setVisible(visible)
    }

    override fun hide(): PGSLegacyToolbar {
        toolbar?.visibility = View.GONE
        return this
    }

    override fun show(): PGSLegacyToolbar {
        toolbar?.visibility = View.VISIBLE
        return this
    }

    override fun setImageAction(
        @DrawableRes drawableRes: Int,
        clickListener: () -> Unit,
    ): PGSLegacyToolbar {
        setActionSwitcherVisible(true)
        // Child 1 of the switcher is the image action and child 0 is the text action, matching
        // setActionButton.
        viewSwitcherAction?.displayedChild = 1

        imageViewAction?.run {
            setImageResource(drawableRes)
            setOnClickListener { clickListener() }
        }
        return this
    }

    override fun setLeftButton(@DrawableRes drawableRes: Int, clickListener: () -> Unit): PGSLegacyToolbar {
        toolbar?.setNavigationIcon(drawableRes)
        toolbar?.setNavigationOnClickListener { clickListener() }
        return this
    }

    override fun setActionButton(
        text: String,
        clickListener: () -> Unit,
        updateVisibility: Boolean,
    ): PGSLegacyToolbar {
        // When updateVisibility is false, the switcher's visibility is left unchanged, so the text
        // may be set while the switcher is hidden.
        if (updateVisibility) setActionSwitcherVisible(true)

        viewSwitcherAction?.displayedChild = 0
        textViewAction?.run {
            setText(text)
            setOnClickListener { clickListener() }
        }
        return this
    }

    override fun setToolbarVisibleState(visible: Boolean) {
        updateToolbarVisibility(visible)
    }
}
