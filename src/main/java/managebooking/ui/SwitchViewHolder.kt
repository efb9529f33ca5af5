/*
 * Binds a labelled switch and writes every change of its state into the bound model. It passes
 * changes to switchListener only when they did not come from bind setting the state.
 */
package managebooking.ui

import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.renbefen.pegasus.R

class SwitchViewHolder(
  parent: ViewGroup,
  switchListener: (Boolean) -> Unit
) : BaseViewHolder<SwitchItemUIModel>(parent, R.layout.list_item_manage_booking_switch) {

  /**
   * init reads this right away, so the lookup runs at construction and the id must exist in the
   * layout.
   */
  private val switchView: SwitchCompat by lazy {
    itemView.findViewById<SwitchCompat>(R.id.list_item_manage_booking_switch)
  }

  // Keeps the listener quiet while bind() sets the checked state.
  private var switchListenerEnabled = true

  override fun bind(uiModel: SwitchItemUIModel) {
    super.bind(uiModel)

    switchView.text = uiModel.text
    // Setting isChecked can fire the change listener, and the flag stops a recycled row's bound
    // state from being reported as a user toggle.
    switchListenerEnabled = false
    switchView.isChecked = uiModel.checked
    switchListenerEnabled = true
  }

  init {
    switchView.setOnCheckedChangeListener { _, isChecked ->
      uiModel?.let {
        // This runs even while the flag is off, so the model keeps the switch's current state.
        // Before the first bind, uiModel is null and toggles are ignored.
        it.checked = isChecked

        if (switchListenerEnabled) {
          switchListener.invoke(isChecked)
        }
      }
    }
  }
}
