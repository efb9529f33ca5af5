package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * The base of the app's hand-written list adapters; the subclass supplies the rows. Bound rows get
 * their payload-less binding, so an adapter overrides only onBindViewHolder(holder, position).
 */
abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
