package app.moreoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cards.BindingViewHolder
import app.ui.binding.MoreOptionsSimpleCardBinding

/**
 * Lists the link rows of the information screens: each card shows its title and opens its page
 * when tapped.
 */
class InfoAdapter(private val items: List<ApiServiceLocator>) : RecyclerView.Adapter<InfoAdapter.InfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InfoViewHolder(parent)

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    class InfoViewHolder(parent: ViewGroup) :
        BindingViewHolder<MoreOptionsSimpleCardBinding>(parent, MoreOptionsSimpleCardBinding::inflate) {

        fun bind(item: ApiServiceLocator) {
            binding.titleTextView.text = item.title
            binding.container.setOnClickListener { item.action() }
        }
    }
}
