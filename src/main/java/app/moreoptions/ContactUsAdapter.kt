package app.moreoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists SettingsItem rows as more-options cards. The whole list is replaced by setItems.
 */
class ContactUsAdapter : RecyclerView.Adapter<MoreOptionsViewHolder>() {

    private var items: List<SettingsItem> = emptyList()

    fun setItems(items: List<SettingsItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MoreOptionsViewHolder(parent)

    override fun onBindViewHolder(holder: MoreOptionsViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
