/*
 * Binds one ObnoLioItemModel to a chip row, setting its title and a background that shows whether
 * it is selected. A click passes the bound model to the adapter's callback.
 */
package obnolio

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import app.flow2.ResourceUtils as ColorResolver
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class ObnoLioViewHolder2(parentView: ViewGroup, onItemClick: (ObnoLioItemModel) -> Unit) : DisposingViewHolder(parentView, R.layout.list_item_smart_contact) {

    init {
        itemView.setOnClickListener {
            // Clicks on the chip that is already selected are ignored; this reads the lateinit
            // model, so bindModel must run before any click.
            if(!this.model.selected) onItemClick(this.model)
        }
    }

    private lateinit var model: ObnoLioItemModel

    fun bindModel(model: ObnoLioItemModel) {
        this.model = model
        (itemView as? PGSTextView)?.text = model.getTitle()
        itemView.background = ColorResolver.instance.getDrawable(if(model.selected) R.drawable.rounded_rect_fill_base_2dp else R.drawable.rounded_rect_1dp_grey600)
    }
}
