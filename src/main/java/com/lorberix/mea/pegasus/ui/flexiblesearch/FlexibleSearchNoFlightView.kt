/*
 * Shows a centered, vertical empty-state message when a date on the flexible search screen has no
 * flights. setTitle chooses between a past-date message and a styled no-flight message. The styled
 * message is built from the date and DalraToState's current card type. Monthly mode names the
 * shared date range title, and other modes name the month and year of the given date.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import animation.getDimensionValue
import animation.getStringRes
import app.cards.CardType2
import app.flow2.TextSpans
import app.date.DateFormatType
import app.util4.DateFormatter
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import flexiblesearch.DalraToState
import java.time.LocalDate

class FlexibleSearchNoFlightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_flexible_search_no_flight_textview)
    lateinit var textViewLabel: PGSTextView

    init {
        View.inflate(context, R.layout.layout_flexible_search_no_flight_view, this)
        // The layout must be inflated into this view before ButterKnife can bind textViewLabel.
        ButterKnife.bind(this)

        // Padding order is left, top, right, bottom (medium, medium, small, extra small), and
        // toInt truncates each dimension to whole pixels.
        setPadding(getDimensionValue(R.dimen.space_medium).toInt(),
                getDimensionValue(R.dimen.space_medium).toInt(),
                getDimensionValue(R.dimen.space_small).toInt(),
                getDimensionValue(R.dimen.space_x_small).toInt())

        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
    }

    fun setTitle(date: LocalDate?) {
        // A null date leaves the current text unchanged.
        date?.let {
            textViewLabel.text = when {
                // Example: yesterday gets the past-date text, while today is not before now, so
                // today and later days get the styled no-flight text.
                date < LocalDate.now() -> getStringRes(R.string.flexibleSearch_general_pastDateEmptyState_text)
                else -> buildEmptyStateText(it)
            }
        }
    }

    fun buildEmptyStateText(date: LocalDate): SpannableString {

        // Both whens read the same view state type, so the inserted date text and the chosen
        // string resource always agree on monthly versus other modes.
        val localDate = when (DalraToState.getViewState().type) {
            CardType2.MONTHLY -> DalraToState.dateRangeTitle
            else -> DateFormatter.format(DateFormatter.toDate(date), DateFormatType.LONG_MONTH_YEAR_FLEXIBLE)
        }

        val resource = when (DalraToState.getViewState().type) {
            CardType2.MONTHLY -> R.string.flexibleSearch_monthlyView_noFlightEmptyState_text
            else -> R.string.flexibleSearch_general_noFlightEmptyState_text
        }

        // The whole string gets the caption style, and the pair applies the bold tagline style to
        // the inserted date text.
        return TextSpans.styleSubstrings(context, getStringRes(resource, localDate),
                R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase, localDate to R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase)
    }

}
