/*
 * The graph form of the shared selection button differs from the calendar one in its layout, in
 * taking its label through getStringRes, and in its third and fifth model flags, which are false
 * here. Its model getter likewise builds a new GRAPH, DAILY-typed model on every read.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.selection

import android.content.Context
import android.util.AttributeSet
import animation.getStringRes
import app.cards.CardType2
import app.cards.ExpandableButtonModel
import app.cards.FlexibleSearchSelectionType
import com.renbefen.pegasus.R

class FlexibleSearchSelectionButtonGraphView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexibleSearchSelectionButtonView(context, attributeSet, defStyleAttr) {

    override val layoutId: Int get() = R.layout.layout_flexible_search_expandable_button_graph

    override val model: ExpandableButtonModel get() = ExpandableButtonModel(
        getStringRes(R.string.flexibleSearch_general_graph_button),
        true,
        false,
        FlexibleSearchSelectionType.GRAPH.iconRes,
        false,
        FlexibleSearchSelectionType.GRAPH,
        CardType2.DAILY,
        false
    )

}
