package app.ssr.meal

import android.os.Parcel
import android.os.Parcelable
import viewbase.ViewStateHolder
import app.point.offer.AbstractTotalAmountPresenter
import app.point.offer.BaseSeatTotalAmountActivity
import app.point.offer.SnackBarView
import app.point.offer.SsrFlowPresenter
import app.ssr.fare.TotalAmountUiModel
import app.ui.binding.BookingTotalAmountBinding
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import paymentsummary.TotalAmountState

/**
 * Base of the binding screens of an SSR step that host the total-amount bar. The screen names its
 * layout, its total-amount bar and the state the bar starts in; the bar itself is the one
 * BaseSeatTotalAmountActivity drives.
 */
abstract class MvpBindingActivity<V : SnackBarView, P : SsrFlowPresenter<V>, VB : androidx.viewbinding.ViewBinding> :
    BaseSeatTotalAmountActivity<V, P, VB>(), ma0.b_2 {

    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()

    init {
        // The meal step's presenters come from the component, before the presenter is created.
        addOnContextAvailableListener {
            (this as? MealActivity)?.let { (m9() as MealActivityInjector).injectMealActivity(it) }
        }
    }

    abstract fun layoutResId(): Int

    /**
     * The total amount the bar starts with; the state kept over a restart holds its UI model.
     */
    abstract fun createViewState(): TotalAmountState

    abstract fun totalAmountBinding(): BookingTotalAmountBinding

    val mvpPresenter: P
        get() = presenter

    override fun getLayoutResId(): Int = layoutResId()

    override fun getTotalAmountBinding(): BookingTotalAmountBinding = totalAmountBinding()

    override fun createViewStateHolder(): ViewStateHolder<V> = SsrTotalAmountState(createViewState().totalAmountUIModel)

    /**
     * Hook for the screens that inject their members themselves.
     */
    open fun inject() {
    }
}

/**
 * Sets the injected members of MealActivity (its presenters by flow). MvpBindingActivity casts the
 * app component to this interface once its context is available.
 */
interface MealActivityInjector {
    fun injectMealActivity(target: MealActivity)
}

/**
 * The total-amount state of an SSR step, kept over a restart.
 */
class SsrTotalAmountState<V : SnackBarView>(private val totalAmount: TotalAmountUiModel) :
    AbstractTotalAmountPresenter<V>(totalAmount), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        totalAmount.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SsrTotalAmountState<*>> {
        override fun createFromParcel(parcel: Parcel): SsrTotalAmountState<*> =
            SsrTotalAmountState<SnackBarView>(TotalAmountUiModel.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<SsrTotalAmountState<*>?> = arrayOfNulls(size)
    }
}
