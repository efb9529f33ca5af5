/*
 * Runs a screen where one meal is applied to or removed from the passengers of one segment. The
 * screen's model and analytics product come in through Intent extras that createIntent packs. A
 * presenter holds the working model and the list adapter. Selection state is read from the shared
 * RenvaNexStore, which drives the label and visibility of the apply-to-all button. Approving hands
 * the list back to the caller as an activity result, and leaving the screen clears the store's
 * meal counts.
 */
package com.lorberix.mea.pegasus.ui.ssr.meal.selection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import animation.formatOrFreeLabel
import animation.setVisible
import app.flow2.ResourceUtils
import app.flow2.TabletChecker
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import analytics2.AnalyticsTracker
import analytics3.AncillaryProduct
import app.ui.binding.ActivityRenvaNexBinding
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import kotlin.reflect.KProperty
import renvanex.RenvaNexAdapter
import renvanex.RenvaNexItemUIModel
import renvanex.RenvaNexItemWrapper
import renvanex.RenvaNexListener
import renvanex.RenvaNexPresenter
import renvanex.RenvaNexStatus
import renvanex.RenvaNexStore
import renvanex.RenvaNexUIModel
import renvanex.RenvaNexView
import app.mvp3.BaseBindingActivity
import unnamed.ExtraDelegate

class RenvaNexActivity : BaseBindingActivity<RenvaNexView, RenvaNexPresenter, ActivityRenvaNexBinding>(), RenvaNexView, RenvaNexListener {

    /**
     * The cast is to a non-null type, so the extra must be present; an intent not built by
     * createIntent makes the cast throw.
     */
    override fun getAncillaryProduct(): AncillaryProduct =
        intent.extras?.getParcelable<Parcelable>(ANALYTICS_DATA) as AncillaryProduct

    override fun createPresenter(): RenvaNexPresenter =
        RenvaNexPresenter()

    override fun getScreenData(): Nothing? = null

    override fun createBinding(): ActivityRenvaNexBinding {
        return ActivityRenvaNexBinding.inflate(layoutInflater)
    }

    /**
     * Each access is resolved through ModelExtractor, which reads the parcelable stored under
     * MEAL_SELECTION_MODEL.
     */
    val model: RenvaNexUIModel by ExtraDelegate(ModelExtractor(this, MEAL_SELECTION_MODEL))

    private val imagePipeline = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()

    /**
     * The scale multiplies the decode size in showImage. For example, a 600×400 px target becomes
     * 60×40 on a tablet and stays 600×400 elsewhere.
     */
    val imageScale get() = if (TabletChecker.isTablet(this)) 0.1f else 1f

    private val approveButton: PGSButton
        get() = binding.approveButton

    val updateAllButton: PGSButton
        get() = binding.updateAllButton

    val imageView: PGSDraweeView
        get() = binding.imageView

    val passengerRecyclerView: PGSRecyclerView
        get() = binding.passengerRecyclerView

    val mealDescriptionView: PGSTextView
        get() = binding.descriptionText

    val mealPriceView: PGSTextView
        get() = binding.priceText

    val mealTitleView: PGSTextView
        get() = binding.titleText

    private fun onUpdateAllClicked(view: View) {
        toggleMealForAll()
    }

    private fun onApproveClicked(view: View) {
        // This passes the presenter's working model, the same one bindContent and
        // refreshUpdateAllButton read, not the raw extra.
        presenter.renderMealItems(presenter.uiModel)
    }

    override fun shouldInterceptBack(): Boolean {
        // The counts are cleared before the default back handling runs, so they are gone whether
        // or not the back press is consumed.
        RenvaNexStore.resetMealCounts()
        return super.shouldInterceptBack()
    }

    /**
     * The adapter is created here so that bindContent, run from onPostCreate, finds it set.
     */
    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        presenter.renvaNexAdapter = RenvaNexAdapter(this)
        // The model from the extras goes through the presenter here; every later read in this
        // class goes through presenter.uiModel.
        presenter.filterUiModel(model)
        toolbar.setTitle2(LocalizedStrings.getString(R.string.ssr_meal_selection_label))
        updateAllButton.setOnClickListener(::onUpdateAllClicked)
        approveButton.setOnClickListener(::onApproveClicked)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        bindContent()
        presenter.trackMealView()
    }

    fun bindContent() {
        // The list is submitted before the adapter is attached to the RecyclerView below, so the
        // first layout already has the rows.
        presenter.renvaNexAdapter.submitList(presenter.uiModel.mealPassengerList)
        presenter.fetchMealDetails(presenter.uiModel.mealCode)
        mealTitleView.text = presenter.uiModel.mealName.label
        mealPriceView.text = presenter.uiModel.mealPrice.formatOrFreeLabel()
        mealDescriptionView.text = presenter.uiModel.mealDescription.label
        // This sets the initial apply-to-all label and visibility before any passenger is toggled.
        refreshUpdateAllButton()
        passengerRecyclerView.apply {
            adapter = presenter.renvaNexAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(this@RenvaNexActivity, LinearLayoutManager.VERTICAL))
        }
    }

    override fun showImage(imageUri: String) {
        // The resize options bound the decoded bitmap to imageWidth by imageHeight, scaled by
        // imageScale, and truncated to whole pixels.
        val imageRequest = ge.b_2
            .u(Uri.parse(imageUri))
            .setResizeOptions(com.facebook.imagepipeline.common.ResizeOptions((imageWidth * imageScale).toInt(), (imageHeight * imageScale).toInt()))
            .build()
        val imageController = with(imagePipeline) {
            // Passing the current controller lets the builder reuse it instead of creating a fresh
            // one for each image.
            setOldController(imageView.controller)
            setImageRequest(imageRequest)
            build()
        }
        imageView.controller = imageController
        imageView.setImageURI(imageUri)
    }

    override fun onItemSelected(viewModel: RenvaNexItemUIModel) {
        // Selecting a row only refreshes the shared button; unlike deselection, the row itself is
        // not re-pushed to the adapter.
        refreshUpdateAllButton()
    }

    override fun onItemDeselected(viewModel: RenvaNexItemUIModel) {
        refreshUpdateAllButton()
        // The deselected row is pushed back to the adapter so it redraws with its new state.
        presenter.renvaNexAdapter.updateItem(viewModel)
    }

    fun refreshUpdateAllButton() {
        // Any status other than SELECTED_FOR_ALL, such as REMOVED_FROM_SOME, gives the add-to-all
        // label.
        val isAllSelected = RenvaNexStore.getMealStatus(
            presenter.uiModel.segmentId,
            presenter.uiModel.mealCode,
            presenter.uiModel.isFreeMeal
        ) == RenvaNexStatus.SELECTED_FOR_ALL
        updateAllButton.text = LocalizedStrings.getString(
            when {
                isAllSelected -> R.string.ssr_meal_removeMealFromAll_button
                else -> R.string.ssr_meal_addMealToAll_button
            }
        )
        // The store is queried a second time; the button is hidden only when the status is
        // INVALID_STATE.
        updateAllButton.setVisible(
            RenvaNexStore.getMealStatus(
                presenter.uiModel.segmentId,
                presenter.uiModel.mealCode,
                presenter.uiModel.isFreeMeal
            ) != RenvaNexStatus.INVALID_STATE
        )
    }

    fun toggleMealForAll() {
        when (
            RenvaNexStore.getMealStatus(
                presenter.uiModel.segmentId,
                presenter.uiModel.mealCode,
                presenter.uiModel.isFreeMeal
            )
        ) {
            // SELECTED_FOR_ALL maps to updateSelectionForAll(true) and REMOVED_FROM_SOME to false;
            // every other status changes nothing.
            RenvaNexStatus.SELECTED_FOR_ALL -> presenter.renvaNexAdapter.updateSelectionForAll(true)
            RenvaNexStatus.REMOVED_FROM_SOME -> presenter.renvaNexAdapter.updateSelectionForAll(false)
            else -> Unit
        }
        // The refresh and the analytics event run after every press, even when the status matched
        // neither branch.
        refreshUpdateAllButton()
        trackApplyToAllClick()
    }

    fun trackApplyToAllClick() {
        AnalyticsTracker.trackEvent("Apply to All Passengers", "Meal Selection")
    }

    /**
     * The list travels back under KEY_PASSENGER_MEAL_RESULT, which getResultMeals reads, with the
     * request code (65525) the meal list's presenter answers to.
     */
    override fun showMealItems(resultList: ArrayList<RenvaNexItemWrapper>) {
        val resultIntent = Intent().apply {
            putExtra(KEY_PASSENGER_MEAL_RESULT, resultList)
        }
        finishWithResult(Activity.RESULT_OK, resultIntent)
    }

    /**
     * Must stay in step with shouldInterceptBack; either exit alone would leave stale counts in the
     * shared store.
     */
    override fun onSupportNavigateUp(): Boolean {
        RenvaNexStore.resetMealCounts()
        return super.onSupportNavigateUp()
    }

    private class ModelExtractor(private val activity: FragmentActivity, private val key: String) : (FragmentActivity, KProperty<*>) -> RenvaNexUIModel {
        /**
         * thisRef is ignored; the extra is read from the activity passed at construction. A
         * missing extra makes the non-null cast throw.
         */
        override fun invoke(thisRef: FragmentActivity, property: KProperty<*>): RenvaNexUIModel {
            return activity.intent.extras?.getParcelable<Parcelable>(key) as RenvaNexUIModel
        }
    }

    companion object {
        private const val KEY_PASSENGER_MEAL_RESULT = "keyPassengerMealResult"

        /**
         * The value is resolved lazily, on the first showImage call, and is then shared by every
         * instance of this activity.
         */
        private val imageHeight: Int by lazy { ResourceUtils.getDimensionPixelSize(R.dimen.meal_selection_image_height) }
        private val imageWidth: Int by lazy {
            // The width is derived from the height. For example, a 400 px height and a 1.5 ratio
            // give 600 px, truncated by toInt.
            val aspectRatio = ResourceUtils.getFloatValue(R.dimen.meal_image_aspect_ratio)
            (imageHeight * aspectRatio).toInt()
        }

        private const val MEAL_SELECTION_MODEL = "renvaNexUIModel"

        private const val ANALYTICS_DATA = "keyAnalyticsData"

        fun createIntent(
            uiModel: RenvaNexUIModel,
            analyticsData: AncillaryProduct,
        ) = ActivityNavigationEvent(
            RenvaNexActivity::class.java,
            Bundle().apply {
                // These keys are the ones the model delegate and getAncillaryProduct read back, so
                // each pair must stay matched.
                putParcelable(MEAL_SELECTION_MODEL, uiModel)
                putParcelable(ANALYTICS_DATA, analyticsData)
            },
            65525
        )

        fun getResultMeals(data: Intent): ArrayList<RenvaNexItemWrapper> {
            // When the result carries no list under the key, an empty list is returned rather than
            // null.
            return data.getParcelableArrayListExtra(KEY_PASSENGER_MEAL_RESULT) ?: ArrayList()
        }
    }
}
