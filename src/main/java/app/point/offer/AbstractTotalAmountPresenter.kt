package app.point.offer

import android.os.Parcelable
import app.ssr.fare.TotalAmountUiModel
import viewbase.ViewStateHolder

/**
 * reservationDetailsUpdated starts true and pointTooltipshown starts false until the setters below
 * change them.
 */
abstract class AbstractTotalAmountPresenter<View : SnackBarView>(
    open val totalAmountUIModel: TotalAmountUiModel,
    private var reservationDetailsUpdated: Boolean = true,
    private var pointTooltipshown: Boolean = false
) : ViewStateHolder<View>(),
    Parcelable {

    /**
     * The view's presenter is marked active on every attach, including retained ones (the view
     * state delegate's applyViewState calls this hook when it applies the state).
     */
    override fun onViewDetached(view: View, retained: Boolean) {
        super.onViewDetached(view, retained)
        view.presenter.setActive(true)
    }

    fun isPointTooltipShown() = pointTooltipshown
    fun isReservationDetailsUpdated() = reservationDetailsUpdated
    fun setPointTooltipShown(isPointTooltipShown: Boolean) {
        this.pointTooltipshown = isPointTooltipShown
    }
    fun setReservationDetailsUpdated(isReservationDetailsUpdated: Boolean) {
        this.reservationDetailsUpdated = isReservationDetailsUpdated
    }
}
