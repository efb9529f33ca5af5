/*
 * Presents the meal-selection dialog by reading meal entries from RenvaNexStore for the segment,
 * meal code and free flag held in a RenvaNexUIModel, then passing them, or a loaded image, to the
 * view. filterUiModel must run before anything reads the lateinit uiModel. The other calls each
 * read the store or repository independently and share no state.
 */
package renvanex

import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import app.content.ImageRepository
import app.reservation.SsrFlowManager

class RenvaNexPresenter : BaseDialogPresenter<RenvaNexView>() {

    lateinit var uiModel: RenvaNexUIModel
    lateinit var renvaNexAdapter: RenvaNexAdapter

    fun renderMealItems(uiModel: RenvaNexUIModel) {
        // A null result from the store leaves this list empty, so the view is still called, with
        // no items.
        val mealItems = arrayListOf<RenvaNexItemWrapper>()
        RenvaNexStore.getMealsByCode(
            uiModel.segmentId,
            uiModel.mealCode, uiModel.isFreeMeal
        )
            ?.forEach {
                mealItems.add(RenvaNexItemWrapper(it))
            }
        view.showMealItems(mealItems)
    }

    fun trackMealView() {
        // Not tracked when meals are added to an existing reservation from the main menu.
        if (!SsrFlowManager.isPostCheckInStep) {
            val ecommerceItem = view.getAncillaryProduct()
            AnalyticsTracker.trackEcommerce(
                "Detail",
                "Meal Selection",
                "view_item",
                items = arrayListOf(ecommerceItem)
            )
        }
    }

    fun filterUiModel(uiModel: RenvaNexUIModel) {
        val mealItems = RenvaNexStore.getMealsByCode(
            uiModel.segmentId,
            uiModel.mealCode, uiModel.isFreeMeal
        )
        // The model's passenger list is replaced only when the store holds at least one matching
        // entry; otherwise the incoming model is kept unchanged.
        this.uiModel = if (!mealItems.isNullOrEmpty()) {
            uiModel.copy(mealPassengerList = mealItems.toMutableList())
        } else {
            uiModel
        }
    }

    fun fetchMealDetails(mealCode: String) {
        addDisposable(
            ImageRepository.loadImageByAsset(mealCode)
                .subscribe({
                    view.showImage(it)
                }, {}, {})
        )
    }
}
