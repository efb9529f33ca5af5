package app.ssr.meal

import analytics3.AncillaryProduct
import app.model3.PassengerCount
import api.dto.CateringAvailabilityRequest
import api.dto.CateringAvailabilityResponse
import api.dto.SegmentBundle
import app.base.dialog.BaseDialogPresenter
import app.localization.LocalizedStrings
import app.meal.list.CateringMeal
import app.model3.Catering
import app.model3.PgsFlight
import app.model3.SsrType2
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.settings.AppSettings
import app.ssr.meal.MealUiModel.Companion.create
import animation.enqueueWithErrorDialog
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.CateringApi
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import insider.InsiderAnalyticsRepository
import renvanex.RenvaNexItemUIModel
import renvanex.RenvaNexItemWrapper
import renvanex.RenvaNexStore
import retrofit2.Call

/**
 * Presenter of one flight's meal page (booking, main menu, check-in and the mandatory flow pick
 * theirs by flow type). It loads the flight's meals, keeps the shown model and its category, and
 * stores the meals picked on the selection screen.
 */
open class RenvaNexPresenter(
    protected val insiderAnalyticsRepository: InsiderAnalyticsRepository
) : BaseDialogPresenter<RenvaNexView>() {

    /** Index of the page's flight in the reservation; taken from the view when the page opens. */
    var currentFlightIndex: Int = 0

    /** The meal model shown, null until loaded or after clearMealUiModel. */
    var mealUiModel: MealUiModel? = null
        private set

    private var selectedCategory: Int = 0

    /**
     * False while a meal of the page is open on the selection screen and its choice has not come
     * back (showMealUnavailable); outside the spot flow the step goes on only then
     * (MealPresenter.onPrimaryAction), with the meals chosen or none.
     */
    var isRenvaNexSkipped: Boolean = true

    open fun getCurrentFlight(): PgsFlight = SsrFlowManager.reservationInfo.getFlight(currentFlightIndex)

    /** The key the page's meals are stored under: the flight's segment id. */
    val passengerId: String
        get() = getCurrentFlight().segmentId

    /** The meals of the selected category. */
    val currentMeals: List<CateringMeal>?
        get() = mealUiModel?.cateringGroup?.getOrNull(selectedCategory)?.mealList

    /** True once every passenger of the flight has the meals he may take. */
    val isPassengerEligible: Boolean
        get() = RenvaNexStore.isSegmentComplete(passengerId)

    val selectionWarningMessage: String
        get() = LocalizedStrings.getString(R.string.ssr_meal_selectForAllPassengers_warning)

    open fun canSkipSelection(): Boolean = true

    open fun getCampaignFilter(): CampaignFilter? = null

    fun isCateringAvailable(): Boolean = mealUiModel?.cateringGroup?.isNotEmpty() == true

    fun getFlightLabel(): String = LocalizedStrings.getString(
        if (view.isDepartureFlight()) R.string.ssr_meal_departureFlight_label else R.string.ssr_meal_returnFlight_label
    )

    /** Opens the page on the view's flight: a loaded model is shown again, else the meals load. */
    fun initializeMealScreen() {
        currentFlightIndex = view.getFlightIndex()
        // the page shown is the step's active page (as the seat pages' onSeatPageReady)
        (parentPresenter as? MealView)?.setPresenter(this)
        val model = mealUiModel
        if (model != null && model.segmentId == passengerId) view.displayMealModel(model) else refreshMealData()
    }

    fun refreshMealData() {
        view.refreshMealScreen()
        requestMealAvailability()
    }

    fun refreshRenvaNex() {
        clearMealUiModel()
        refreshMealData()
    }

    /** Asks for the flight's meals; the answer comes back in onCateringAvailabilityResponse. */
    open fun requestMealAvailability() {
        val request = CateringAvailabilityRequest(
            SsrFlowManager.reservationInfo.pnrInfo?.pnrId.orEmpty(),
            listOf(SegmentBundle(passengerId, getCurrentFlight().bundleId.orEmpty())),
            SsrFlowManager.reservationInfo.pnrInfo?.currency,
            false,
            if (AppSettings.isPointsEnabled) AppSettings.pointsInfo else null,
            getCampaignFilter()
        )
        subscribe(RetrofitProvider.getApi(CateringApi::class).searchCateringAvailability(request))
    }

    fun subscribe(call: Call<CateringAvailabilityResponse>) {
        loadingScreenDisplayer.show()
        call.enqueueWithErrorDialog(eventBus, TAG_CATERING_AVAILABILITY)
    }

    @Subscribe
    fun onCateringAvailabilityResponse(response: CateringAvailabilityResponse) {
        loadingScreenDisplayer.dismiss()
        val model = response.create(passengerId, getCurrentFlight().ssrInfo?.isMealRequired == true)
        mealUiModel = model
        selectedCategory = 0
        view.displayMealModel(model)
    }

    fun onCategorySelected(position: Int) {
        selectedCategory = position
        loadMealsForCategory(position)
    }

    /** Called when a category tab is chosen; the meals of every category come in one answer. */
    open fun loadMealsForCategory(position: Int) = Unit

    fun clearMealUiModel(clearSelections: Boolean = false) {
        mealUiModel = null
        selectedCategory = 0
        if (clearSelections) RenvaNexStore.clearAll()
        view.clearMealView()
    }

    /** Stores the meals the passengers picked on the selection screen and puts them in the SSR cart. */
    fun applyRenvaNexResult(result: List<RenvaNexItemWrapper>) {
        result.forEach {
            // The picked amount and status become the passenger's meal (currentAmount, status), which the list counts.
            RenvaNexStore.replaceMealItem(it.renvaNexItemModel.run { copy(status = notSubmittedStatus, currentAmount = notSubmittedAmount) })
            updateCart(it.renvaNexItemModel)
        }
        isRenvaNexSkipped = true
        // the step's total and its button (in the spot flow shown once a meal is in the cart)
        (parentPresenter as? MealView)?.run {
            reloadMeals()
            onSegmentSelected(currentFlightIndex)
        }
    }

    /** Brings the passenger's cart meals of the item's kind on its flight to the number picked. */
    private fun updateCart(item: RenvaNexItemUIModel) {
        val passengerId = item.passenger.passengerId.orEmpty()
        val inCart = SsrCartManager.filterCartCopiesByType(SsrType2.MEAL) {
            it.status != SSRCartItem.Status.REMOVE && it.passengerId == passengerId && it.segmentId == item.segmentId &&
                it.ssrCode == item.catering.code && it.price?.amount == item.catering.price.amount
        }
        val cartItem = SSRCartItem(item.catering, passengerId, item.segmentId, createMealAnalyticsData(item.catering))
        repeat(item.notSubmittedAmount - inCart.size) { SsrCartManager.addItem(cartItem) }
        inCart.drop(item.notSubmittedAmount).forEach { SsrCartManager.removeItem(it) }
    }

    /**
     * Called as a meal of the page opens on the selection screen: while its passengers choose, the
     * flight no longer counts as skipped.
     */
    fun showMealUnavailable() {
        isRenvaNexSkipped = false
    }

    fun createMealAnalyticsData(catering: Catering): AncillaryProduct {
        val flight = getCurrentFlight()
        return AncillaryProduct(
            catering,
            mealUiModel?.productCategory.orEmpty(),
            PassengerCount(SsrFlowManager.reservationInfo.passengers),
            currentFlightIndex + 1,
            view.isDepartureFlight(),
            catering.price.amount.toDouble(),
            flight.departureDateTime?.toString(),
            flight.arrivalDateTime?.toString(),
        )
    }

    companion object {
        const val TAG_CATERING_AVAILABILITY = "TAG_CATERING_AVAILABILITY"
    }
}
