/*
 * Renders one saved contact as a single text row and passes the bound contact to the selection
 * callback when the row is tapped.
 */
package ns

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import app.flow2.ResourceUtils
import app.model3.MemberContact
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class SavedContactViewHolder(
    parentView: ViewGroup,
    contactSelectListener: (MemberContact) -> Unit
) :
    DisposingViewHolder(parentView, R.layout.list_item_passenger_info_saved_contact) {

    /**
     * Must be set by bindContact before the row can be tapped, because the click handler reads it.
     */
    lateinit var contact: MemberContact

    init {
        itemView.setOnClickListener {
            contactSelectListener.invoke(contact)

            itemView.background =
                ResourceUtils.getDrawable(R.drawable.rounded_rect_saved_contact_base)
            // Restore the default background after a short highlight
            itemView.postDelayed({

                itemView.background =
                    ResourceUtils.getDrawable(R.drawable.rounded_rect_saved_contact_grey600)

            }, 1000)
        }
    }

    fun bindContact(contact: MemberContact) {
        this.contact = contact

        with(itemView as PGSTextView) {
            // Shows the name followed by the surname's initial: name Jane and surname Doe give
            // "Jane D.". A null or empty surname shows the name alone.
            text = contact.surname?.firstOrNull()?.let { "${contact.name} $it." } ?: "${contact.name}"
        }
    }
}
