/*
 * Drives the manage-booking list from its own copy of the item models. getItemViewType gives each
 * model subtype a number, and onCreateViewHolder builds the matching holder for that number. The
 * listener callbacks passed to the adapter go to the holders that need them. setItems replaces the
 * content, and setItems and refresh both redraw every row.
 */
package managebooking.ui

import android.view.ViewGroup
import recycler.BaseRecyclerAdapter

class ManageBookingAdapter(
  private val switchListener: (Boolean) -> Unit,
  private val checkStatusUpdateListener: () -> Unit,
  private val informationAreaRedirectionListener: () -> Unit,
  private val onInfoUrlClicked: (String) -> Unit
) : BaseRecyclerAdapter<BaseViewHolder<out ManageBookingUIModel>>() {

  private val items = ArrayList<ManageBookingUIModel>()

  /**
   * The numbers here must match getItemViewType's mapping; any other value throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out ManageBookingUIModel> {
    return when (viewType) {
      0 -> InfoViewHolder(parent)
      1 -> SwitchViewHolder(parent, switchListener)
      2 -> LabelViewHolder(parent)
      3 -> FlightCardViewHolder(parent, checkStatusUpdateListener, informationAreaRedirectionListener)
      4 -> HighlightedInfoViewHolder(parent, onInfoUrlClicked)
      else -> throw IllegalArgumentException("Unknown View type received")
    }
  }

  /**
   * The unchecked cast holds only because both mappings pair each model with its own holder. For
   * example, a LabelItemUIModel gets type 2, and type 2 creates a LabelViewHolder.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onBindViewHolder(holder: BaseViewHolder<out ManageBookingUIModel>, position: Int) {
    (holder as BaseViewHolder<ManageBookingUIModel>).bind(items[position])
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemViewType(position: Int): Int {
    val item = items[position]

    // The when is exhaustive over the sealed model class, so a new subtype won't compile until it
    // is given a number here.
    return when (item) {
      is InfoItemUIModel -> 0
      is SwitchItemUIModel -> 1
      is LabelItemUIModel -> 2
      is FlightItemUIModel -> 3
      is HighlightedInfoItemUIModel -> 4
    }
  }

  /**
   * Redraws every row without changing items, for example after a model field was changed in
   * place.
   */
  fun refresh() {
    notifyDataSetChanged()
  }

  /**
   * Copies the given elements, so later changes to newItemList don't reach the adapter until
   * setItems is called again.
   */
  fun setItems(newItemList: List<ManageBookingUIModel>) {
    with(items) {
      clear()
      addAll(newItemList)
    }

    notifyDataSetChanged()
  }
}
