package app.ife2

import java.util.ArrayList
import app.network3.ServiceError2
import mvp2.BackNavigationWarningHost

/**
 * Adds IFE screen operations on top of back-navigation warning support.
 */
interface IfeView : BackNavigationWarningHost {
    /**
     * Takes ArrayList rather than List, so callers must pass that concrete type; null shows no
     * rows.
     */
    fun showFlightItems(ifeFlightItemModelList: ArrayList<IfeFlightItemModel>?)

    fun setLoadingVisible(visible: Boolean)

    fun setIcon(drawable: Int)

    fun setButtonVisible(visible: Boolean)

    fun setMessage(text: String)

    fun setShowMore(showMore: Boolean)

    fun showError(error: ServiceError2)

    fun setTitle(title: Int)

    fun showSelectedFlights(ifeFlightItemModelList: ArrayList<IfeFlightItemModel>?)
}
