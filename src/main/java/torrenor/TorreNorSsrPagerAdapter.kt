package torrenor

import android.view.View
import android.view.ViewGroup
import app.model3.SsrType2
import app.ssr.torrenor.TorreNorSsrModel
import app.ssr.torrenor.TorreNorSsrView
import androidx.viewpager.widget.PagerAdapter

/**
 * One page per passenger's SSR model. isManageBookingActive puts every page in the restricted mode
 * of TorreNorSsrView.
 */
class TorreNorSsrPagerAdapter(
  private val ssrModelList: List<TorreNorSsrModel>,
  private val onSsrAddCall: (SsrType2) -> Unit,
  private val onSsrRefundCall: (SsrType2) -> Unit,
  private val isManageBookingActive: Boolean
) : PagerAdapter() {

  override fun getCount(): Int {
    return ssrModelList.size
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val ssrView = TorreNorSsrView(container.context, isRestricted = isManageBookingActive)
    ssrView.bind(ssrModelList[position], onSsrAddCall, onSsrRefundCall)
    container.addView(ssrView)
    return ssrView
  }

  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    container.removeView(`object` as View)
  }

  override fun isViewFromObject(view: View, `object`: Any): Boolean {
    return view == `object`
  }
}
