/*
 * Declares the callbacks that the travel banner uses to report taps on its buttons.
 */
package dortavel

interface TravelBannerListener {
    fun onTravelDetailsClick()
    fun onExtrasClick()
    fun onCloseClick()
    fun onActionClick(bannerType: BannerType)
}
