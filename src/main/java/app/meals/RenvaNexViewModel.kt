/*
 * Holds the meal detail screen state, where one meal can be added per passenger or for all
 * passengers within each passenger's meal limit. It seeds the state from the pending params or
 * empty defaults, then builds passenger rows and an all-passengers action from them. Each count
 * change goes through handleMealCountChange, which rebuilds that passenger's button, the
 * all-passengers action and the confirm flag. On confirm, the edited selections are emitted on
 * updates as a copy of the starting params.
 */
package app.meals

import androidx.lifecycle.viewModelScope
import app.errors.DialogViewModel
import app.meal.tracking.trackAddMeal
import app.mealdetail.ButtonType
import app.mealdetail.MealDetailMealModel
import app.mealdetail.MealDetailParams
import app.mealdetail.MealDetailPassengerModel
import app.mealdetail.MealDetailSelectionParams
import app.mealdetail.MealDetailUiModel
import app.mealdetail.RenvaNexAction
import app.model3.FareAmount
import app.model3.TranslatableString
import app.pending.PendingHolder
import app.util4.isPositive
import app.util4.orZero
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import meal.indexOfMeal
import meal.indexOfMealCount
import meal.isSameMeal
import meal.updateMealCount

class RenvaNexViewModel : DialogViewModel() {

    /**
     * This must stay declared above mutableState, because Kotlin runs property initializers top to
     * bottom and buildInitialState reads this value.
     */
    private val initialState: MealDetailParams =
        PendingHolder.takePendingResult() ?: createDefaultState()

    private val mutableState = MutableStateFlow(buildInitialState())
    val state = mutableState.asStateFlow()

    /**
     * With no replay or buffer, emit waits for current collectors, and an emission made while
     * nothing collects is dropped.
     */
    private val updateChannel = MutableSharedFlow<MealDetailParams>()
    val updates = updateChannel.asSharedFlow()

    private fun createDefaultState(): MealDetailParams {
        return MealDetailParams("", false, "", TranslatableString(), TranslatableString(), FareAmount(), emptyList(), emptyList())
    }

    /**
     * Each passenger's added meals come from the starting selections whose passengerId matches, so
     * a passenger with none starts with an empty list and gets an add or change button.
     */
    private fun buildInitialState(): MealDetailUiModel {
        var params = initialState
        val flightMeal = MealDetailMealModel(
            code = params.mealCode,
            name = params.name,
            description = params.description,
            price = params.price,
            imageCode = params.mealCode,
            isFreeMeal = params.isFreeMeal,
        )

        val passengerList = params.passengers.map { passenger ->
            val addedMeals = initialState.selections
                .filter { selection ->
                    selection.passengerId == passenger.id
                }.map { selection ->
                    MealDetailMealModel(
                        code = selection.code,
                        name = selection.name,
                        addedCount = selection.addedCount,
                        isFreeMeal = selection.isFree,
                    )
                }
            MealDetailPassengerModel(
                id = passenger.id,
                nameSurname = passenger.fullName,
                mealLimit = passenger.mealLimit,
                addedMeals = addedMeals,
                buttonType = buildMealOption(flightMeal, passenger.mealLimit, addedMeals)
            )
        }

        return MealDetailUiModel(
            passengerList = passengerList,
            meal = flightMeal,
            allPassengersButtonType = resolveMealAction(flightMeal, passengerList),
        )
    }

    /**
     * The order of the cases matters: if every row shows a quantity, the action removes for all;
     * if every row shows change, it changes for all. A paid meal where some passenger is already
     * at the limit gets NoSelection. Any other mix adds for all. The lambdas capture this
     * passengerList, so they act on the rows as they were when the action was built.
     */
    private fun resolveMealAction(
        mealModel: MealDetailMealModel,
        passengerList: List<MealDetailPassengerModel>
    ): RenvaNexAction {
        return when {
            passengerList.all { it.buttonType is ButtonType.QuantityButton } -> {
                RenvaNexAction.RemoveAll { applyMealChange(mealModel, passengerList, true) }
            }
            passengerList.all { it.buttonType is ButtonType.ChangeButton } -> {
                RenvaNexAction.ChangeAll { applyMealChange(mealModel, passengerList) }
            }
            !mealModel.isFreeMeal && hasUnmetQuota(passengerList) -> RenvaNexAction.NoSelection
            else -> {
                RenvaNexAction.AddAll { applyMealChange(mealModel, passengerList) }
            }
        }
    }

    /**
     * Confirm is enabled when any passenger's list differs in size from its starting selections,
     * or when the two indexOfMeal and indexOfMealCount lookups disagree for the shown meal.
     */
    private fun isStateChanged(updatedPassengerList: List<MealDetailPassengerModel>): Boolean {
        val targetMeal = state.value.meal
        return updatedPassengerList.any { passenger ->
            val initialSelections = initialState.selections.filter { it.passengerId == passenger.id }
            passenger.addedMeals.indexOfMeal(targetMeal) != initialSelections.indexOfMealCount(targetMeal) ||
                passenger.addedMeals.size != initialSelections.size
        }
    }

    /**
     * Takes the count of the first entry matching by isSameMeal. When there is none, orZero
     * supplies the result.
     */
    private fun findMealCount(mealModel: MealDetailMealModel, addedMeals: List<MealDetailMealModel>): Int {
        return addedMeals.find { it.isSameMeal(mealModel) }?.addedCount.orZero()
    }

    /**
     * Only meals of the same kind, free or paid, and different from this one are counted, so free
     * and paid meals use separate limits.
     */
    private fun sumOtherMealCounts(mealModel: MealDetailMealModel, addedMeals: List<MealDetailMealModel>): Int {
        var count = 0
        addedMeals.forEach { if (it.isFreeMeal == mealModel.isFreeMeal && !it.isSameMeal(mealModel)) count += it.addedCount }
        return count
    }

    /**
     * Example: with limit 3, this paid meal at 2 and another paid meal at 1, the result is a
     * QuantityButton with count 2 and maxCount 2. With none of this meal and others totalling 3,
     * it is a disabled AddButton.
     */
    private fun buildMealOption(
        mealModel: MealDetailMealModel,
        passengerMealLimit: Int,
        addedMeals: List<MealDetailMealModel>
    ): ButtonType {
        var mealCount = findMealCount(mealModel, addedMeals)
        var otherMealCount = sumOtherMealCounts(mealModel, addedMeals)
        val hasConflictingMeal = hasConflictingMeal(mealModel, addedMeals)
        // A free meal can only be taken once per passenger
        val passengerMealLimit = if (mealModel.isFreeMeal) 1 else passengerMealLimit
        return when {
            mealCount.isPositive() -> {
                ButtonType.QuantityButton(
                    count = mealCount, maxCount = passengerMealLimit - otherMealCount, onCountChange = this::handleMealCountChange
                )
            }
            // A free meal cannot be added beside another free one, so the user is offered a swap,
            // which sets this meal's count to 1.
            hasConflictingMeal -> ButtonType.ChangeButton(
                onClick = { handleMealCountChange(1, it) }
            )
            else -> {
                ButtonType.AddButton(
                    isEnabled = (passengerMealLimit > otherMealCount),
                    onClick = { handleMealCountChange(1, it) }
                )
            }
        }
    }

    /**
     * True when any passenger's paid meals already total their mealLimit or more. Free meals are
     * left out of the sum.
     */
    private fun hasUnmetQuota(passengerList: List<MealDetailPassengerModel>): Boolean {
        return passengerList.any { passenger ->
            passenger.mealLimit <= passenger.addedMeals.filterNot { it.isFreeMeal }.sumOf { it.addedCount }
        }
    }

    private fun hasConflictingMeal(mealModel: MealDetailMealModel, addedMeals: List<MealDetailMealModel>): Boolean {
        return mealModel.isFreeMeal && addedMeals.any { it.isFreeMeal }
    }

    /**
     * Builds one selection per added meal per passenger, in list order. Every other field is kept
     * from the starting params.
     */
    fun onConfirmClick() {
        viewModelScope.launch {
            val selections = mutableListOf<MealDetailSelectionParams>()
            state.value.passengerList.forEach { passenger ->
                val passengerSelections = passenger.addedMeals.map { meal ->
                    MealDetailSelectionParams(
                        passengerId = passenger.id,
                        isFree = meal.isFreeMeal,
                        code = meal.code,
                        name = meal.name,
                        addedCount = meal.addedCount,
                    )
                }
                selections.addAll(passengerSelections)
            }
            val updatedParams = initialState.copy(
                selections = selections
            )
            updateChannel.emit(updatedParams)
        }
    }

    /**
     * The price amount is sent as a double, and the last flag comes from whether the price has a
     * value.
     */
    private fun logMealChange(meal: MealDetailMealModel) {
        trackAddMeal(
            productName = meal.code,
            productPrice = meal.price.amount.toDouble(),
            isFreeMeal = meal.isFreeMeal,
            isJaldeBex = meal.price.hasValue(),
        )
    }

    /**
     * The target count is 0 for a removal, 1 for a free meal, and one more than the current count
     * for a paid meal. Example: with limit 2 and a current count of 2, the target is 3, so that
     * passenger is skipped. The check compares only against mealLimit, not against other meals.
     */
    private fun applyMealChange(
        mealModel: MealDetailMealModel,
        passengerList: List<MealDetailPassengerModel>,
        isRemove: Boolean = false,
    ) {
        passengerList.forEach { passenger ->
            val mealCount = findMealCount(mealModel, passenger.addedMeals)
            val newCount = if (isRemove) {
                0
            } else {
                when {
                    mealModel.isFreeMeal -> 1
                    else -> mealCount + 1
                }
            }
            if (newCount <= passenger.mealLimit) {
                handleMealCountChange(newCount, passenger.id)
            }
        }
    }

    /**
     * The previous count is read from the state before the update, so only increases are tracked.
     * Decreases and equal counts are not.
     */
    fun handleMealCountChange(newCount: Int, passengerId: String) {
        val current = state.value
        val currentCount = current.passengerList.find { it.id == passengerId }
            ?.let { findMealCount(current.meal, it.addedMeals) }.orZero()
        if (newCount > currentCount) logMealChange(current.meal)
        mutableState.update { value ->

            var passengerList = value.passengerList.map { passenger ->
                if (passenger.id == passengerId) {
                    // Only the matching passenger is rebuilt, including its button. The confirm
                    // flag and the all-passengers action are then recomputed from the whole new
                    // list.
                    val updatedPassenger = passenger.updateMealCount(value.meal, newCount)
                    updatedPassenger.copy(
                        buttonType = buildMealOption(mealModel = value.meal,
                            passengerMealLimit = updatedPassenger.mealLimit,
                            addedMeals = updatedPassenger.addedMeals)
                    )
                } else passenger
            }

            value.copy(
                confirmButtonEnabled = isStateChanged(passengerList), passengerList = passengerList,
                allPassengersButtonType = resolveMealAction(value.meal, passengerList)
            )
        }
    }
}
