/*
 * View holder for one cell of the date strip. On creation it sets its width so that a fixed number
 * of cells spans the screen. bind writes the date, colours the texts and indicator by selection,
 * and fills the message area with a past-day label, a loading animation, or a fare or points text.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.date

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import butterknife.BindView
import app.cards.DisposingViewHolder
import com.airbnb.lottie.LottieAnimationView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import availability2.AvailabilityDateUIModel
import java.time.LocalDate
import app.localization.LocalizedStrings
import app.flow2.ResourceUtils
import app.settings.AppSettings
import app.flow2.ScreenMetrics
import java.time.format.DateTimeFormatter

class AvailabilityDateViewHolder(parentView: ViewGroup) :
    DisposingViewHolder(parentView, R.layout.list_item_availability_date) {

    @BindView(R.id.list_item_availability_date_linear_layout_container)
    internal lateinit var linearLayoutContainer: LinearLayout

    @BindView(R.id.list_item_availability_date_text_view_date)
    internal lateinit var textViewDate: PGSTextView

    @BindView(R.id.list_item_availability_date_text_view_date_message)
    internal lateinit var textViewDateMessage: PGSTextView

    @BindView(R.id.list_item_availability_date_animation_view_loading)
    internal lateinit var animationViewLoading: LottieAnimationView

    @BindView(R.id.list_item_availability_date_view_indicator)
    internal lateinit var viewIndicator: View

    /**
     * Item width is the screen width split by the per-screen count, truncated: 1080 over 5 gives
     * 216. The count resource must not be zero.
     */
    init {
        // The bound views are lateinit and are used here, so the superclass constructor must bind
        // them first. Otherwise this throws UninitializedPropertyAccessException.
        val sizeScreen = ScreenMetrics.screenWidth(parentView.context)
        val datePerScreen =
            ResourceUtils.getIntValue(R.integer.availability_date_per_screen)
        val sizeItem = sizeScreen / datePerScreen
        linearLayoutContainer.layoutParams = linearLayoutContainer.layoutParams.apply { width = sizeItem }
    }

    fun bind(uiModel: AvailabilityDateUIModel) {
        // One colour is chosen per bind and applied to both the date text and the message text.
        val textColor = ResourceUtils.getColor(
            if (uiModel.selected) R.color.grey_base
            else R.color.grey800
        )
        // Uses the device's default locale: day of month, abbreviated month, then abbreviated
        // weekday.
        textViewDate.text = uiModel.date.format(DateTimeFormatter.ofPattern("d MMM, EEE"))
        textViewDate.setTextColor(textColor)
        textViewDateMessage.run {
            // Compared with today in the default time zone. Because past dates are checked first,
            // they show the label even while a fare is still loading.
            if (uiModel.date < LocalDate.now()) {
                animationViewLoading.cancelAnimation()
                animationViewLoading.isVisible = false
                isVisible = true
                text = LocalizedStrings.getString(R.string.flightDetails_pastDay_label)
            } else if (uiModel.vellaLix?.label.isNullOrEmpty() && uiModel.state == "notFetchedLoading") {
                // Fare is still being fetched: show the loading animation instead of the message
                isVisible = false
                // Loading is shown only when the label is null or empty and the state equals
                // exactly "notFetchedLoading". Any other state falls through to the fare text.
                animationViewLoading.isVisible = true
                animationViewLoading.playAnimation()
            } else {
                animationViewLoading.cancelAnimation()
                animationViewLoading.isVisible = false
                // Covers today and later dates that have a label or are not in the loading state.
                text = (
                    when {
                        // With the point switch on, the fare's points win even without a fare
                        // and yield null instead of "-".
                        AppSettings.isSelectedFormatEnabled() -> {
                            uiModel.vellaLix?.formatSelected(true)
                        }

                        uiModel.vellaLix != null -> {
                            uiModel.vellaLix?.formatAmount()
                        }

                        else -> {
                            "-"
                        }
                    }
                )
            }

            // Runs after all three branches, so the message colour always follows the selection.
            setTextColor(textColor)
        }
        // The indicator's background reflects the selection state and is reset on each bind, so
        // recycled cells do not keep an old highlight.
        viewIndicator.setBackgroundColor(
            ResourceUtils.getColor(if (uiModel.selected) R.color.secondary else R.color.c_00000000)
        )
    }
}
