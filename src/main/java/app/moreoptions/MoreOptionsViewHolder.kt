/*
 * Binds a SettingsItem into a More options card row: the title, an optional subtitle, badge and
 * right icon, and a left drawable or Lottie icon whose margins depend on whether a subtitle is
 * present. Tapping the row runs the item's action.
 */
package app.moreoptions

import android.view.ViewGroup
import android.widget.LinearLayout
import animation.setVisible
import app.cards.BindingViewHolder
import app.flow2.ResourceUtils
import app.util4.isNotNullOrEmpty
import app.ui.binding.ListItemMoreOptionsCardViewBinding
import com.renbefen.pegasus.R

class MoreOptionsViewHolder(
    parent: ViewGroup,
) : BindingViewHolder<ListItemMoreOptionsCardViewBinding>(
    parent,
    ListItemMoreOptionsCardViewBinding::inflate
) {
    /**
     * With a null model the texts are cleared, both left icons, the badge and the right icon are
     * hidden, and taps do nothing.
     */
    fun bind(uiModel: SettingsItem?) {
        val hasSubtitle = uiModel?.subtitle.isNotNullOrEmpty()
        binding.apply {
            container.setOnClickListener { onClick(uiModel) }

            title.text = uiModel?.title
            subTitle.text = uiModel?.subtitle
            subTitle.setVisible(hasSubtitle)

            // Both left views are hidden first because a recycled holder may still show the
            // previous item's icon; bindImageIcon then reveals only the view that matches the icon
            // type.
            leftIcon.setVisible(false)
            leftLottie.setVisible(false)
            uiModel?.icon?.let { bindImageIcon(icon = it, hasSubtitle = hasSubtitle) }

            badge.text = uiModel?.badge
            badge.setVisible(uiModel?.badge.isNotNullOrEmpty())

            // The image is replaced only when a resource exists; otherwise the old image stays but
            // is hidden by the next line.
            uiModel?.rightIcon?.let { rightIcon.setImageResource(it) }
            rightIcon.setVisible(uiModel?.rightIcon != null)
        }
    }

    private fun ListItemMoreOptionsCardViewBinding.bindImageIcon(
        icon: MoreOptionsIcon,
        hasSubtitle: Boolean
    ) {
        // Example: a row without a subtitle gets space_x_small on the left, while a row with a
        // subtitle gets zero; the right margin is space_x_small either way.
        val leftMargin =
            ResourceUtils.getDimensionPixelSize(
                if (!hasSubtitle) R.dimen.space_x_small else R.dimen.zero
            )
        val rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small)
        when (icon) {
            is MoreOptionsIcon.IconRes -> {
                // Margins are set on a copy of the current params, which keeps the view's width
                // and height; the copy is then wrapped as LinearLayout.LayoutParams and assigned.
                val marginLayoutParams = ViewGroup.MarginLayoutParams(leftIcon.layoutParams).apply {
                    setMargins(leftMargin, 0, rightMargin, 0)
                }
                val layoutParams = LinearLayout.LayoutParams(marginLayoutParams)
                leftIcon.apply {
                    setVisible(true)
                    this.setImageResource(icon.resId)
                    this.layoutParams = layoutParams
                }
            }

            is MoreOptionsIcon.LottieRes -> {
                val marginLayoutParams = ViewGroup.MarginLayoutParams(leftLottie.layoutParams).apply {
                    setMargins(leftMargin, 0, rightMargin, 0)
                }
                val layoutParams = LinearLayout.LayoutParams(marginLayoutParams)
                leftLottie.apply {
                    setVisible(true)
                    setAnimation(icon.resId)
                    this.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Does nothing and returns null when the model or its action is null.
     */
    private fun onClick(uiModel: SettingsItem?) = uiModel?.action?.invoke()
}
