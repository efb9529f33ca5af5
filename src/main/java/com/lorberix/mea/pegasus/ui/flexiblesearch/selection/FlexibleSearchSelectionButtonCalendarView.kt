/*
 * The calendar form of the shared selection button supplies its own layout and a model typed
 * CALENDAR with a DAILY area and a localized label. Since model is a getter, each read builds a
 * new ExpandableButtonModel, so two reads are never the same instance.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.selection

import android.content.Context
import android.util.AttributeSet
import app.cards.CardType2
import app.cards.ExpandableButtonModel
import app.cards.FlexibleSearchSelectionType
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

class FlexibleSearchSelectionButtonCalendarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexibleSearchSelectionButtonView(context, attributeSet, defStyleAttr) {
    override val layoutId: Int get() = R.layout.layout_flexible_search_expandable_button_calendar

    override val model: ExpandableButtonModel get() = ExpandableButtonModel(
        LocalizedStrings.getString(R.string.flexibleSearch_general_calendar_button),
        true,
        true,
        FlexibleSearchSelectionType.CALENDAR.iconRes,
        true,
        FlexibleSearchSelectionType.CALENDAR,
        CardType2.DAILY,
        false
    )
}
