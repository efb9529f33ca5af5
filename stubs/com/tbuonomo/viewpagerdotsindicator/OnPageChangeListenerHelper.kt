// Stands in for DotsIndicator's OnPageChangeListenerHelper (com.tbuonomo: no version Maven can
// resolve): tells the indicator which page is current.
package com.tbuonomo.viewpagerdotsindicator

abstract class OnPageChangeListenerHelper {
    abstract val pageCount: Int

    abstract fun onPageChanged(position: Int)
}
