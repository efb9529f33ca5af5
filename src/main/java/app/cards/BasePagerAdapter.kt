/*
 * Base fragment-state pager adapter that completes the adapter's pending update before each
 * primary-item change, so subclasses inherit this ordering without overriding setPrimaryItem
 * themselves.
 */
package app.cards

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class BasePagerAdapter(
  fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

  /**
   * finishUpdate(container) runs first, before the superclass handles this position's item.
   */
  override fun setPrimaryItem(container: ViewGroup, position: Int, instantiatedItem: Any) {
    finishUpdate(container)
    super.setPrimaryItem(container, position, instantiatedItem)
  }
}
