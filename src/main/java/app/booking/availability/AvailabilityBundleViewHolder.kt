/*
 * Binds one availability bundle to a list row and reports the user's selection back to the list.
 * Card touches and radio button clicks both call onItemClick with the holder's
 * bindingAdapterPosition. bind fills the badge, divider, name, package lines, optional warning
 * banner and price from the UI model, and clears the body first so a recycled row never keeps old
 * lines. Model color strings go through Color.parseColor, which throws IllegalArgumentException
 * for a string it cannot parse.
 */
package app.booking.availability

import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.RecyclerView
import animation.ConstraintSide
import animation.getDimensionPixelSize
import animation.getDimensionValue
import animation.getDrawableCompat
import animation.setPaddings
import animation.setTextAppearanceRes
import animation.setVisible
import app.flow2.TextSpans
import app.flow2.withAlpha
import app.localization.localize
import app.localization.LocalizedStrings
import app.theme.Dimens
import app.ui.binding.ListItemAvailabilityBundleBinding
import app.util4.isTrue
import b3.a_2
import androidx.core.graphics.BlendModeCompat
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import ui.warning.WarningBanner

/**
 * Row for one availability bundle. Both a touch on the card and a click on the radio button report
 * this holder's adapter position through onItemClick.
 */
class AvailabilityBundleViewHolder(val binding: ListItemAvailabilityBundleBinding, onItemClick: (itemPosition: Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // The radio button is clickable and takes its own touches, so it needs a separate listener
        // to report a selection.
        itemView.setOnTouchListener { view, motionEvent -> onTouch(this, onItemClick, view, motionEvent) }
        binding.radioButton.setOnClickListener { view -> onClick(this, onItemClick, view) }
    }

    /**
     * Gives the card press feedback: down checks the radio and drops elevation to zero, up reports
     * the position and restores the default elevation, and cancel unchecks and restores it. A null
     * event matches no branch.
     */
    private fun onTouch(holder: AvailabilityBundleViewHolder, onItemClick: (itemPosition: Int) -> Unit, view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                holder.binding.radioButton.isChecked = true
                holder.binding.cardView.cardElevation = 0f
            }
            MotionEvent.ACTION_UP -> {
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no
                // longer bound, and the callback receives that value unchanged.
                onItemClick.invoke(holder.bindingAdapterPosition)
                // Called by hand because this listener consumes the events, so the view's normal
                // click and accessibility handling would otherwise not run.
                view.performClick()
                holder.binding.cardView.cardElevation = view.getDimensionValue(R.dimen.cardview_default_elevation)
            }
            MotionEvent.ACTION_CANCEL -> {
                holder.binding.radioButton.isChecked = false
                holder.binding.cardView.cardElevation = view.getDimensionValue(R.dimen.cardview_default_elevation)
            }
        }
        // Returning true on ACTION_DOWN is what lets the later UP or CANCEL events of the same
        // gesture reach this listener.
        return true
    }

    /**
     * Reports the same position as a card release.
     */
    private fun onClick(holder: AvailabilityBundleViewHolder, onItemClick: (itemPosition: Int) -> Unit, view: View) {
        holder.binding.radioButton.isChecked = true
        onItemClick.invoke(holder.bindingAdapterPosition)
    }

    fun bind(uiModel: AvailabilityBundleUIModel) {
        // Add advantage if exists
        val advantage = uiModel.bundle.popularLabel.localize()
        // Runs only when the bundle carries a non-empty label (the "popular" badge).
        if (advantage.isNotEmpty()) {
            binding.titleText.apply {
                text = advantage
                setVisible(true)
            }.also { advantageText ->
                advantageText.background =
                    advantageText.getDrawableCompat(R.drawable.rounded_rect_availability_bundle_advantage)?.apply {
                        colorFilter = a_2.a(Color.parseColor(uiModel.color), BlendModeCompat.SRC_ATOP)
                    }
            }
            // Tints the header with the bundle color at alpha 0.08.
            binding.headerLayout.setBackgroundColor(Color.parseColor(withAlpha(uiModel.color, 0.08f)))
        } else {
            binding.titleText.setVisible(false)
            // Clearing the tint keeps a recycled row from showing the previous bundle's header
            // color.
            binding.headerLayout.background = null
        }
        // Set other views attribute
        binding.apply {
            // Set divider color to the bundle color
            divider.setBackgroundColor(Color.parseColor(uiModel.color))
            radioButton.apply {
                text = ""
                setTextColor(Color.parseColor(uiModel.packageNameColor))
            }
            subtitleText.text = uiModel.name
        }
        // Add packages
        binding.bodyLayout.removeAllViews()
        // Each entry adds a bulleted SSR line followed by its detail lines. The first entry gets
        // no top padding and the last gets no bottom padding: with three entries, index 0 gets
        // bottom only, index 1 both, and index 2 top only.
        uiModel.additionalInfo
            .onEachIndexed { index, additionalInfo ->
                binding.bodyLayout.addView(createSsrInfoView(additionalInfo.ssrInfoText, index != 0, index < uiModel.additionalInfo.lastIndex))
                uiModel.additionalInfo.getOrNull(index)?.let {
                    // Adds at most five detail lines per entry; a null list adds none.
                    it.additionalInfoTextList
                        ?.take(5)
                        ?.onEach { additionalInfoText -> binding.bodyLayout.addView(createAdditionalInfoView(additionalInfoText)) }
                }
            }
        // The banner is set only when the bundle has a no-baggage warning.
        uiModel.bundle.noBaggageWarning?.let { warning ->
            binding.composeView.setContent {
                WarningBanner(
                    modifier = Modifier.padding(top = Dimens.space24),
                    warningText = warning
                )
            }
        }
        // Add total price
        binding.priceText.text = uiModel.fare.formatAmount(currencyLabel = true)
    }

    /**
     * @return package info view which contains concatenated text spans
     */
    fun createAdditionalInfoView(additionalInfoText: AdditionalInfoText) = PGSTextView(itemView.context).apply {
        // Renders the text in the grey caption style with the given spans applied.
        text = TextSpans.buildStyledText(
            context,
            additionalInfoText.text,
            R.style.PGSTextAppearance_CaptionText_RobotoRegular_Grey600,
            // Spans without text are skipped: there is nothing to style.
            additionalInfoText.styleSpans.mapNotNull { span -> span?.first?.let { Pair(it, span.second) } }
        )
        // The left padding equals the bullet size plus the bullet padding, so detail text lines up
        // with the SSR text that follows the bullet drawable in createSsrInfoView.
        setPadding(
            getDimensionPixelSize(R.dimen.availability_bundle_bullet_point_size) +
                    getDimensionPixelSize(R.dimen.availability_bundle_bullet_point_padding),
            paddingTop,
            paddingRight,
            getDimensionPixelSize(R.dimen.space_xxx_small)
        )
    }

    /**
     * @return an ssr info view which consists of text and bullet point drawable
     */
    fun createSsrInfoView(ssrInfo: String, padTop: Boolean, padBottom: Boolean) = PGSTextView(itemView.context).apply {
        text = ssrInfo
        gravity = Gravity.CENTER_VERTICAL
        setTextAppearanceRes(context, R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase)
        setDrawableFromResource(R.drawable.ic_paragraph_bullet_16, 0)
        if (padTop) setPaddings(getDimensionPixelSize(R.dimen.space_xx_small), ConstraintSide.TOP)
        if (padBottom) setPaddings(getDimensionPixelSize(R.dimen.space_xxx_small), ConstraintSide.BOTTOM)
        // Uses the same gap as the detail-line indent, so both kinds of line stay aligned.
        compoundDrawablePadding = getDimensionPixelSize(R.dimen.availability_bundle_bullet_point_padding)
    }
}
