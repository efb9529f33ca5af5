/*
 * ViewPager adapter showing one TorreNorFlightCardView per flight in its list. instantiateItem
 * builds, styles, binds and adds a card; destroyItem removes it, and each card view is its own
 * page key. The first update pass slides the container to the initially selected index.
 * setFlightModels replaces the list contents in place and notifies the pager.
 */
package torrenor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import animation.slideChildren
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorFlightCardView
import com.renbefen.pegasus.R
import app.model3.PgsFlight
import androidx.viewpager.widget.PagerAdapter

class TorreNorFlightPagerAdapter(models: ArrayList<PgsFlight>, initialSelectedFlightIndex: Int) : PagerAdapter() {

  /**
   * Set on the first selectPage call and never cleared, so startUpdate, which runs on every update
   * pass, slides only once and any later selectPage call returns at once.
   */
  private var selectionPending: Boolean = false
  /**
   * Held by reference, so setFlightModels also changes the caller's list.
   */
  private val flightModels: ArrayList<PgsFlight> = models
  private val selectedFlightIndex: Int = initialSelectedFlightIndex

  override fun getCount(): Int {
    return flightModels.size
  }

  override fun startUpdate(container: ViewGroup) {
    super.startUpdate(container)
    selectPage(container, selectedFlightIndex)
  }

  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    val view: TorreNorFlightCardView = `object` as TorreNorFlightCardView
    container.removeView(view)
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val context: Context = container.context
    val cardView = TorreNorFlightCardView(context)

    cardView.setBackgroundResource(R.drawable.ic_card_base)
    cardView.setCardMargin(R.dimen.space_xx_small)
    cardView.setMargins(
        left = R.dimen.space_xx_large,
        right = R.dimen.space_xx_large,
        bottom = R.dimen.space_x_large
    )

    cardView.bindFlightModel(flightModels[position])
    container.addView(cardView)
    return cardView
  }

  override fun isViewFromObject(view: View, `object`: Any): Boolean {
    // instantiateItem returns the card view itself, so a page matches its key by identity.
    return view == `object`
  }

  fun selectPage(container: ViewGroup, position: Int) {
    if (selectionPending) {
      return
    }
    selectionPending = true
    slideChildren(container, position)
  }

  fun getFlightModels(): ArrayList<PgsFlight> {
    return flightModels
  }

  fun setFlightModels(flightList: ArrayList<PgsFlight>) {
    // Copied first because flightList may be flightModels itself, for example the list from
    // getFlightModels; clearing before copying would then empty both.
    val newModels = ArrayList(flightList)
    flightModels.clear()
    flightModels.addAll(newModels)
    notifyDataSetChanged()
  }

}
