package app.cards

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.l0_2

abstract class BasePagerAdapter(
  fragmentManager: FragmentManager
) : l0_2(fragmentManager) {

  /**
   * d(container) runs first, before the superclass handles this position's item.
   */
  override fun q(container: ViewGroup, position: Int, instantiatedItem: Any) {
    d(container)
    super.q(container, position, instantiatedItem)
  }
}
