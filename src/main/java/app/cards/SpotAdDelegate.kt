/*
 * Ad delegate that passes on the superclass handling and then reports to the optional listener for
 * its spot ID: true only when the ad itself loaded.
 */
package app.cards

import com.ralnoro.ia.android.sdk.AbstractAd
import com.ralnoro.ia.android.sdk.AdDelegate

class SpotAdDelegate(val spotId: String, val listener: AdLoadCallback?) : AdDelegate() {
  override fun onLoaded(ad: AbstractAd) {
    super.onLoaded(ad)
    listener?.onAdLoadResult(spotId, loaded = true)
  }

  /**
   * A default ad loading is reported as false, the same as a failed load, so listeners cannot tell
   * these two outcomes apart.
   */
  override fun onDefaultLoaded(ad: AbstractAd) {
    super.onDefaultLoaded(ad)
    listener?.onAdLoadResult(spotId, loaded = false)
  }

  override fun onLoadFailed(ad: AbstractAd, errorCode: Int, description: String?, failingUrl: String?) {
    super.onLoadFailed(ad, errorCode, description, failingUrl)
    listener?.onAdLoadResult(spotId, loaded = false)
  }
}
