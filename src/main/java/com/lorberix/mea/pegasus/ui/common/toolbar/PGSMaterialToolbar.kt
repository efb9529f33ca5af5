/*
 * Material toolbar that renders a ToolbarModel: background, optional back arrow, title and an
 * optional primary action shown as text or as an icon. setModel stores and renders a model,
 * clearModel drops it and hides the toolbar, and bindModel renders a model without storing it. The
 * inflated binding supplies the title and action views, and the action switcher shows child 0 for
 * text and child 1 for an icon.
 */
package com.lorberix.mea.pegasus.ui.common.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import animation.setTintFromResource
import animation.setVisible
import app.flow2.findHost
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ActionButtonWithText
import app.mvp.presenter.ToolbarModel
import app.ui.binding.MaterialToolbarBinding
import com.google.android.material.appbar.MaterialToolbar
import com.renbefen.pegasus.R

class PGSMaterialToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = com.renbefen.pegasus.R.attr.toolbarStyle,
) : MaterialToolbar(context, attrs, defStyle) {
    private val binding: MaterialToolbarBinding =
        MaterialToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    private var model: ToolbarModel? = null

    fun setModel(model: ToolbarModel) {
        this.model = model
        bindModel(model)
    }

    fun clearModel() {
        model = null
        bindModel(null)
    }

    /**
     * A null model hides the whole toolbar and leaves the earlier contents in the views.
     */
    fun bindModel(model: ToolbarModel?) {
        if (model == null) {
            setVisible(false)
            return
        }

        setBackgroundColor(model.backgroundColor)
        if (model.displayBack) {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationIconTint(ContextCompat.getColor(context, R.color.grey_base))
            setNavigationOnClickListener { onNavigateUpClicked() }
        } else {
            // Clears both the icon and the listener, so a model without back does not keep the
            // arrow from an earlier bind.
            navigationIcon = null
            setNavigationOnClickListener(null)
        }

        binding.titleText.text = model.title

        with(binding.actionSwitcher) {
            // With no primary action, the switcher is hidden and its children keep their last
            // content.
            setVisible(model.toolbarPrimaryActionType != null)
            when (val primaryAction = model.toolbarPrimaryActionType) {
                is ActionButtonWithText -> setActionButtonWithText(primaryAction)
                is ActionButtonWithIcon -> setActionButtonWithIcon(primaryAction)
                else -> Unit
            }
        }

        setVisible(true)
    }

    private fun setActionButtonWithIcon(actionType: ActionButtonWithIcon) {
        binding.actionSwitcher.displayedChild = 1
        with(binding.actionImage) {
            setImageResource(actionType.actionIcon)
            // Each tint is applied only when it is set, so unset tints keep whatever an earlier
            // bind applied.
            actionType.innerTint?.run { setInnerTint(this) }
            actionType.outerTint?.run { setOuterTint(this) }
            actionType.tint?.run { setTintFromResource(this) }
            setOnClickListener { actionType.onClick() }
        }
    }

    private fun setActionButtonWithText(actionType: ActionButtonWithText) {
        binding.actionSwitcher.displayedChild = 0
        with(binding.actionText) {
            text = actionType.actionText
            setOnClickListener { actionType.onClick() }
        }
    }

    /**
     * Does nothing when findHost returns null.
     */
    private fun onNavigateUpClicked() = context.findHost()?.onSupportNavigateUp()
}
