package cz

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cards.BindingViewHolder
import app.ui.binding.ConfigVariableItemBinding

/**
 * Shows each configuration parameter as its name and value; setting items redraws the list.
 */
class ConfigVariablesAdapter(items: List<Pair<String, String>>) :
    RecyclerView.Adapter<ConfigVariablesAdapter.ConfigVariableViewHolder>() {

    var items: List<Pair<String, String>> = items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ConfigVariableViewHolder(parent)

    override fun onBindViewHolder(holder: ConfigVariableViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    class ConfigVariableViewHolder(parent: ViewGroup) :
        BindingViewHolder<ConfigVariableItemBinding>(parent, ConfigVariableItemBinding::inflate) {

        fun bind(item: Pair<String, String>) {
            binding.nameTextView.text = item.first
            binding.valueTextView.text = item.second
        }
    }
}
