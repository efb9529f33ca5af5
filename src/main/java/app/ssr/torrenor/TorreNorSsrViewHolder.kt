/*
 * Holds one SSR row: the base class inflates list_item_travel_assistant_ssr, the item view is
 * looked up by id, and bind passes the row model on with the add and refund callbacks and
 * restricted flag fixed at creation.
 */
package app.ssr.torrenor

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import app.flow2.bindViewHolderView
import app.model3.SsrType2 as SsrType
import com.lorberix.mea.pegasus.ui.torrenor.ssr.TorreNorSsrItemView
import com.renbefen.pegasus.R

class TorreNorSsrViewHolder(
    parent: ViewGroup,
    private var onSsrItemAddClicked: ((SsrType) -> Unit)?,
    private var onSsrItemRefundClicked: ((SsrType) -> Unit)?,
    private var isRestricted: Boolean
) : DisposingViewHolder(parent, R.layout.list_item_travel_assistant_ssr) {
    val torreNorSsrItemView by bindViewHolderView<TorreNorSsrItemView>(R.id.list_item_travel_assistant_ssr_item)

    fun bind(torreNorSsrItemModel: TorreNorSsrItemModel) {
        torreNorSsrItemView.bindItem(torreNorSsrItemModel, onSsrItemAddClicked, onSsrItemRefundClicked, isRestricted)
    }
}
