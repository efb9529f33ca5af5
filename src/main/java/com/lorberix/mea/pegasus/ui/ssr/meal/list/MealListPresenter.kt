/*
 * Runs a meal list dialog for one segment, whose key is the parent presenter's passengerId. It
 * stacks four section adapters into one ConcatAdapter: free header, renvaNexState meals, paid
 * header, then mealsSection. Clicking a meal either selects it directly for a lone passenger or
 * opens RenvaNexActivity, which answers through onActivityResultReceived. Both paths end in
 * applySelectionResult, which updates the parent presenter and view, redraws the meal sections and
 * refreshes the headers. Selection state lives in the shared RenvaNexStore, and the companion
 * selectionChanged flag is shared by all instances.
 */
package com.lorberix.mea.pegasus.ui.ssr.meal.list

import android.content.Intent
import androidx.recyclerview.widget.ConcatAdapter
import app.analytics9.SsrAnalyticsEvent
import analytics2.AnalyticsTracker
import analytics3.AncillaryProduct
import app.ancillary.AncillaryItem
import app.base.dialog.BaseDialogPresenter
import app.checkin.CheckinSsrManager
import app.events2.EventSink
import app.meal.list.CateringMeal
import app.meal.list.HeaderItemUIModel
import app.meal.list.HeaderType
import app.meal.list.MealListState
import app.meal.list.MealListView
import app.meal.list.MealSectionAdapter
import app.meal.list.SectionAdapter
import app.model3.Catering
import app.model3.Passenger
import app.model3.SsrType2 as SsrType
import app.reservation.SsrFlowManager
import app.ssr.meal.RenvaNexPresenter
import app.util4.orZero
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.ssr.meal.selection.RenvaNexActivity
import renvanex.RenvaNexItemUIModel
import renvanex.RenvaNexItemWrapper
import renvanex.RenvaNexStatus
import renvanex.RenvaNexStore
import renvanex.RenvaNexUIModel

class MealListPresenter(private val analyticsService: EventSink):
    BaseDialogPresenter<MealListState>(), MealListView {
    /**
     * Takes the header list from buildHeaderItems with isFreeHeader = true and shows it above
     * renvaNexState in the combined list.
     */
    val freeHeaderSection: SectionAdapter = SectionAdapter()

    /**
     * Takes the header list from buildHeaderItems with isFreeHeader = false and shows it between
     * renvaNexState and mealsSection.
     */
    val paidHeaderSection: SectionAdapter = SectionAdapter()

    /**
     * Its hasMeals() result decides whether headers appear at all and whether mealsSection shows
     * free meals; applySelectionResult refreshes it after each selection.
     */
    val renvaNexState = MealSectionAdapter(this)
    /**
     * Rebuilt through buildSectionItems(shouldDisplayFreeMeals) in applySelectionResult and
     * refreshMealsIfNoSelection.
     */
    val mealsSection = MealSectionAdapter(this)


    /**
     * The argument order after the config is the on-screen order. With isolated view types turned
     * off, the child adapters share one view-type space, so equal view type values from different
     * sections are treated as the same type.
     */
    val concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build(),

        freeHeaderSection,
        renvaNexState,
        paidHeaderSection,
        mealsSection

    )
    companion object {
        // It lives on the companion object, so it is shared by every instance and outlives any one
        // presenter. This class only ever sets it to true, after a result completes the segment.
        var selectionChanged = false;
    }





    /**
     * The cast throws ClassCastException if the parent presenter is not a RenvaNexPresenter, so
     * the dialog must be hosted by one.
     */
    val mealPresenter: RenvaNexPresenter
        get() = super.getParentPresenter() as RenvaNexPresenter


    private val mealCartItems: List<Passenger>
        get() {
            val reservationInfo = SsrFlowManager.getReservationInfo()
            // When the flow type is 6 (check-in), passengers come from the check-in eligible list instead of
            // the reservation. The list is re-read on each access.
            return if (reservationInfo.flowType == 6) {
                CheckinSsrManager.getEligiblePassengers()
            } else {
                reservationInfo.passengers
            }
        }

    /**
     * This is the segment key for every store lookup, cart match and built item in this class,
     * though it reads the parent's passengerId.
     */
    val selectedFlightKey: String
        get() = mealPresenter.passengerId

    /**
     * Used only to look up the title of a meal already in the cart; a null meal list from the
     * parent gives no titles.
     */
    private val mealListItems: List<CateringMeal>
        get() = mealPresenter.currentMeals ?: emptyList()


    /** The passengers' selection (RenvaNexActivity, opened for request 65525) answers here. */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        // For request 65525, any result code other than "OKAY" only dismisses the loading screen
        // shown by openRenvaNex; other request codes are ignored.
        if (requestCode == 65525 && resultCode == "OKAY") handlerRenvaNexResult(data)
        else if (requestCode == 65525) loadingScreenDisplayer.dismiss()
    }

    fun handlerRenvaNexResult(data: Intent?) {
        // A null intent or an empty parsed result only dismisses the loading screen.
        if (data == null) { loadingScreenDisplayer.dismiss(); return }

        val selectionItemModelList = RenvaNexActivity.getResultMeals(data)
        if (selectionItemModelList.isNotEmpty()) {
            applySelectionResult(selectionItemModelList)
            // The flag is checked after applySelectionResult, so it sees the store as updated by
            // this result.
            if (RenvaNexStore.isSegmentComplete(selectedFlightKey))
                selectionChanged = true;
        } else loadingScreenDisplayer.dismiss()
    }


    /**
     * Each call registers a fresh per-passenger list in RenvaNexStore under segment, meal code and
     * free flag before wrapping it. onMealClicked relies on that registration when it calls
     * findMealItem right after.
     */
    fun buildRenvaNexModel(mealListItemUIModel: CateringMeal): RenvaNexUIModel {
        val renvaNexModel = buildMealItems(mealListItemUIModel)
        RenvaNexStore.registerMeals(
            selectedFlightKey,
            mealListItemUIModel.catering.code,
            mealListItemUIModel.catering.isFreeMeal,
            renvaNexModel
        )
        return RenvaNexUIModel(
            mealName = mealListItemUIModel.catering.title,
            mealCode = mealListItemUIModel.catering.code,
            mealDescription = mealListItemUIModel.catering.explanation,
            mealPrice = mealListItemUIModel.catering.price,
            isFreeMeal = mealListItemUIModel.catering.isFreeMeal,
            segmentId = mealPresenter.passengerId,
            mealPassengerList = renvaNexModel
        )
    }


    /**
     * Sends one view-item event for a single meal with the reservation's flights, fare and PNR
     * info. The price is sent as the amount's string form, and the title key falls back to an
     * empty string.
     */
    fun logSellPnrEvent(catering: Catering) {
        analyticsService.onStateEvent(
            SsrAnalyticsEvent.ViewSsrItemEvent(
                SsrFlowManager.getReservationInfo().departureFlight,
                SsrFlowManager.getReservationInfo().returnFlight,
                SsrFlowManager.getReservationInfo().totalFare,
                SsrFlowManager.getReservationInfo().pnrInfo,
                PaymentOperationType.SELLPNR,
                listOf(
                    AncillaryItem.Meal(
                        selectedFlightKey,
                        catering.price.amount.toString(),
                        catering.title.key.orEmpty(),
                        catering.code
                    )
                )
            )
        )
    }

    fun trackSelectContent(analyticsData: AncillaryProduct) {
        AnalyticsTracker.trackEcommerce(
            "Click",
            eventParam = "select_content",
            items = arrayListOf(analyticsData)
        )
    }


    /**
     * Without forceUpdateHeaders, the headers change only once the segment is complete; otherwise
     * they keep whatever was last submitted.
     */
    fun refreshHeaders(forceUpdateHeaders: Boolean = false) {
        val isCurrentFlightComplete = RenvaNexStore.isSegmentComplete(mealPresenter.passengerId)
        if (isCurrentFlightComplete || forceUpdateHeaders) {
            freeHeaderSection.submitItems(
                buildHeaderItems(
                    isCurrentFlightComplete,
                    true
                )
            )
            paidHeaderSection.submitItems(
                buildHeaderItems(
                    isCurrentFlightComplete,
                    false
                )
            )
        }
    }

    /**
     * Sums only the positive currentAmount values registered for this meal code and free flag; a
     * missing list gives 0. For example, amounts 2, 0 and 1 give 3.
     */
    fun getSelectedMealTotal(uiModel: CateringMeal): Int {
        return RenvaNexStore.getMealsByCode(
            mealPresenter.passengerId,
            uiModel.catering.code,
            uiModel.catering.isFreeMeal
        )?.mapNotNull { it.takeIf { it.currentAmount > 0 } }?.map { it.currentAmount }?.sum().orZero()
    }


    fun applySelectionResult(renvaNexResult: ArrayList<RenvaNexItemWrapper>) {
        // An empty result returns before anything is applied, including the loading dismiss.
        if (renvaNexResult.isEmpty()) return
        mealPresenter.applyRenvaNexResult(renvaNexResult)
        // The rows' counts follow the applied meals.
        view.updateSelection()
        // Completion is checked on the first wrapper's segment, so all wrappers are assumed to
        // share one segment.
        val hasFreeMealSelectedForAll = RenvaNexStore.isSegmentComplete(renvaNexResult.first().renvaNexItemModel.segmentId)
        // Free meals are hidden only when renvaNexState has meals and the segment is still
        // incomplete. Having no renvaNexState meals, or a complete segment, shows them.
        val shouldDisplayFreeMeals =
            (hasFreeMealSelectedForAll && renvaNexState.hasMeals()) || !renvaNexState.hasMeals()
        mealsSection.submitItems(mealsSection.buildSectionItems(shouldDisplayFreeMeals))

        // The presenter and store are updated before the sections redraw, so they read the new
        // selection. The dismiss balances the loading shown in openRenvaNex. Headers change
        // here only when the segment is complete.
        renvaNexState.refresh()



        loadingScreenDisplayer.dismiss()
        
        refreshHeaders()
    }


    /**
     * The analytics model is built in every flow because RenvaNexActivity receives it in its
     * intent.
     */
    override fun openRenvaNex(uiModel: CateringMeal) {
        val analyticsData = mealPresenter.createMealAnalyticsData(uiModel.catering)
        // Analytics are not sent in the check-in flow (flow type 6).
        if (SsrFlowManager.getReservationInfo().flowType != 6) {
            trackSelectContent(analyticsData)
            logSellPnrEvent(uiModel.catering)
        }
        mealPresenter.showMealUnavailable()


        // Shown before navigating; onActivityResultReceived dismisses it on any result for request
        // 65525.
        loadingScreenDisplayer.show()
        view.onNavigationEvent(
            RenvaNexActivity.createIntent(
                buildRenvaNexModel(uiModel),
                analyticsData
            )
        )
    }


    override fun onMealClicked(uiModel: CateringMeal){
        // Two or more passengers always go through RenvaNexActivity.
        if (mealCartItems.size > 1) {
            openRenvaNex(uiModel)
        } else {
            // With a single passenger the meal is selected directly when possible
            var model = buildRenvaNexModel(uiModel).mealPassengerList.firstOrNull()
                ?: return

            val segmentKey = model.segmentId
            val passengerKey =
                model.passenger.passengerId

            val customUIModelFromStore = RenvaNexStore.findMealItem(
                segmentKey,
                model.catering.code,
                passengerKey,
                model.catering
            )
            if (customUIModelFromStore != null) {
                // A stored item replaces the freshly built one, so its counts and status carry
                // over.
                model = customUIModelFromStore
            }

            val currentAmount = customUIModelFromStore?.currentAmount.orZero()
            val isFreeMeal = model.catering.isFreeMeal
            val hasRemaining = RenvaNexStore.hasRemainingSlot(model)

            // A meal that already has a count, or one with no free slot, goes to RenvaNexActivity
            // instead of being toggled here.
            if (currentAmount > 0 || !hasRemaining) {
                openRenvaNex(uiModel)
            } else {
                if (hasRemaining || isFreeMeal) {
                    if (isFreeMeal) {
                        // For a free meal, the passenger's earlier choices on this segment are
                        // cleared first, so only this one stays.
                        RenvaNexStore.clearSelection(segmentKey, passengerKey)
                    }
                    // Starting from an amount of 0, this makes the pending amount 1 for the single
                    // passenger. The item is written back to the store before applySelectionResult
                    // reads it.
                    model.notSubmittedAmount += 1
                    model.notSubmittedStatus =
                        RenvaNexStatus.CURRENT_SELECTED
                    RenvaNexStore.replaceMealItem(model)
                    applySelectionResult(arrayListOf(RenvaNexItemWrapper(model)))
                }
            }
        }
    }



    /**
     * This matches the one case where applySelectionResult hides free meals: renvaNexState has
     * meals and the segment is incomplete.
     */
    fun refreshMealsIfNoSelection() {
        val hasFreeMealSelectedForAll =
            RenvaNexStore.isSegmentComplete(mealPresenter.passengerId)
        if (renvaNexState.hasMeals() && !hasFreeMealSelectedForAll)
            mealsSection.submitItems(mealsSection.buildSectionItems(false))


    }

    /**
     * With no renvaNexState meals, both headers are empty. Otherwise: complete with step
     * twenty-one gives nothing; complete otherwise gives FREE_INFO and PAID_INFO; incomplete with
     * step twenty-one gives only MANDATORY_WARNING on the free header; incomplete otherwise gives
     * FREE_WARNING and PAID_WARNING.
     */
    fun buildHeaderItems(
        isFreeMealSelectedForAll: Boolean,
        isFreeHeader: Boolean
    ): List<HeaderItemUIModel> {
        if (!renvaNexState.hasMeals())
            return emptyList()
        if (isFreeMealSelectedForAll) {
            return if (SsrFlowManager.isStepTwentyOne()) {
                emptyList()
            } else {
                if (isFreeHeader)
                    listOf(HeaderItemUIModel(HeaderType.FREE_INFO, true))
                else
                    listOf(
                        HeaderItemUIModel(
                            HeaderType.PAID_INFO,
                            !RenvaNexStore.isSegmentComplete(selectedFlightKey)
                        )
                    )
            }
        } else {
            return if (SsrFlowManager.isStepTwentyOne()) {
                if (isFreeHeader)
                    listOf(HeaderItemUIModel(HeaderType.MANDATORY_WARNING, true))
                else
                    emptyList()
            } else {
                if (isFreeHeader)
                    listOf(HeaderItemUIModel(HeaderType.FREE_WARNING, true))
                else
                    listOf(
                        HeaderItemUIModel(
                            HeaderType.PAID_WARNING,
                            !RenvaNexStore.isSegmentComplete(selectedFlightKey)
                        )
                    )
            }
        }
    }


    /**
     * Build renvaNex list after user selection
     *
     * @param mealListItemUIModel for current meal type
     */
    fun buildMealItems(mealListItemUIModel: CateringMeal): ArrayList<RenvaNexItemUIModel> {
        // Each passenger from mealCartItems gets exactly one item, in that list's order.
        val mealPassengerList = arrayListOf<RenvaNexItemUIModel>()

        mealCartItems.forEach { passenger ->
            val mealFromCart = SsrCartManager
                .filterCartCopiesByType(SsrType.MEAL)
                .firstOrNull {
                    passenger.passengerId == it.passengerId &&
                            it.segmentId == selectedFlightKey &&
                            it.status != SSRCartItem.Status.REMOVE
                }

            // Used only when the cart has no matching meal, so a cart entry takes precedence over
            // this passenger SSR.
            val flittedSsr = SsrFlowManager.findTkPassengerSsr(
                passenger.passengerId.orEmpty(),
                selectedFlightKey,
                SsrType.MEAL
            )

            if (mealFromCart != null) {
                // The title is null if the cart meal's code is not among the parent's current
                // meals.
                val relatedMeal = mealListItems.find { it.catering.code == mealFromCart.code }

                mealPassengerList.add(
                    RenvaNexItemUIModel(
                        mainMeal = mealListItemUIModel.catering.title,
                        passenger = passenger,
                        catering = mealListItemUIModel.catering,
                        meal = relatedMeal?.catering?.title,
                        status = resolveSelectionState(
                            mealListItemUIModel.catering.code,
                            mealFromCart.code
                        ),
                        segmentId = selectedFlightKey
                    )
                )
            } else if (flittedSsr != null) {
                mealPassengerList.add(
                    RenvaNexItemUIModel(
                        mainMeal = mealListItemUIModel.catering.title,
                        passenger = passenger,
                        catering = mealListItemUIModel.catering,
                        meal = flittedSsr.ssrName,
                        status = resolveSelectionState(
                            mealListItemUIModel.catering.code,
                            flittedSsr.ssrCode
                        ),
                        segmentId = selectedFlightKey
                    )
                )
            } else {
                mealPassengerList.add(
                    RenvaNexItemUIModel(
                        mainMeal = mealListItemUIModel.catering.title,
                        passenger = passenger,
                        catering = mealListItemUIModel.catering,
                        meal = null,
                        status = RenvaNexStatus.NOT_SELECTED,
                        segmentId = selectedFlightKey
                    )
                )
            }


        }
        return mealPassengerList
    }

    fun resolveSelectionState(
        thisSsrCode: String?,
        thatSsrCode: String?
    ): RenvaNexStatus {
        // Plain string equality, so two null codes also count as CURRENT_SELECTED.
        return if (thisSsrCode == thatSsrCode) RenvaNexStatus.CURRENT_SELECTED else RenvaNexStatus.OTHER_SELECTED
    }


}
