/*
 * Shows one page of catering meals in a grid whose rows come from section adapters owned by the
 * presenter and joined in its concat adapter. The page reads a parceled MealListUIModel from its
 * arguments, so it must be built through create. It splits the model's meals into free and paid
 * lists and its headers into free and paid groups, then submits each to its section. When the page
 * becomes visible, selection counts are read again from the presenter and the lists are
 * resubmitted. Scroll state is cached in RenvaNexStore per selected flight key, and scroll offsets
 * are passed to a host that implements ScrollListener.
 */
package com.lorberix.mea.pegasus.ui.ssr.meal.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ConcatAdapter
import app.meal.list.CateringMeal
import app.meal.list.HeaderItemUIModel
import app.meal.list.HeaderType
import app.meal.list.ItemType
import app.meal.list.MealListUIModel
import app.meal.list.MealListState
import app.meal.list.SpaceItemDecoration
import app.flow2.ResourceUtils
import app.ssr.meal.ScrollListener
import app.util4.orZero
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.reflect.KProperty
import renvanex.RenvaNexStore
import unnamed.ExtraDelegate

@AndroidEntryPoint
class MealListFragment :
    Hilt_MealListFragment<MealListState, MealListPresenter>(), MealListState {

    @Inject
    lateinit var injectedPresenter: MealListPresenter

    @BindView(R.id.recyclerViewMeals)
    lateinit var recyclerViewMeals: PGSRecyclerView

    /**
     * Reading this goes through UiModelArgument, which throws NullPointerException when the
     * arguments lack KEY_MEAL_UI_MODEL, as happens for a fragment not made by create.
     */
    val uiModel: MealListUIModel by ExtraDelegate(
        UiModelArgument(this, KEY_MEAL_UI_MODEL)
    )

    /**
     * Starts empty, so scroll events are dropped until onAttach finds a ScrollListener host; the
     * weak reference does not keep that context alive.
     */
    private var listenerRef: WeakReference<ScrollListener> = WeakReference(null)

    override fun createPresenter(): MealListPresenter = injectedPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_meal_list

    fun scrollToTop() {
        recyclerViewMeals.scrollToPosition(0)
        // Forces the headers to be rebuilt after the jump, so the top rows reflect the current
        // state.
        presenter.refreshHeaders(true)
    }

    /**
     * Counts are written into the meal objects first, and only then are the lists resubmitted, so
     * the section adapters bind the new totals.
     */
    override fun updateSelection() {
        uiModel.items
            .filterIsInstance<CateringMeal>()
            .forEach {
                val totalCount = presenter.getSelectedMealTotal(it)
                it.updateSelectedCount(totalCount)
            }

        // Uses the same free/paid split as onViewCreated, so each meal stays in the same section.
        val (freeMalItems, paidMealItems) = uiModel
            .items
            .filterIsInstance<CateringMeal>().partition { it.catering.isFreeMeal }

        presenter.renvaNexState.submitList(freeMalItems)
        presenter.mealsSection.submitList(paidMealItems)
    }

    override fun saveScrollState() {
        // Stores null when no layout manager is set; the key makes each flight keep its own
        // position.
        RenvaNexStore.stateCache[presenter.selectedFlightKey] =
            recyclerViewMeals.layoutManager?.onSaveInstanceState()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Refreshes only on becoming visible, so counts match the presenter's selection each time
        // the page is shown.
        if (visible) updateSelection()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ScrollListener leaves the reference empty, and no offsets
        // are forwarded.
        if (context is ScrollListener) this.listenerRef = WeakReference(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerViewMeals.run {
            adapter = presenter.concatAdapter

            SpaceItemDecoration(
                verticalItemSpace = ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
                horizontalItemSpace = ResourceUtils.getDimensionPixelSize(R.dimen.space_medium)
            ).let { spaceItemDecoration ->
                this.addItemDecoration(spaceItemDecoration)
            }

            // The lookup receives the same span count, so a header fills exactly one row; with a
            // count of 2, a header takes 2 spans and each meal takes 1.
            ResourceUtils.getIntValue(R.integer.meal_list_recycler_view_span_count).let { spanSize ->
                val manager =
                    GridLayoutManager(this.context, spanSize).also {
                        it.setSpanSizeLookup(MealSpanSizeLookup(this, spanSize))
                    }

                this.layoutManager = manager
            }
        }

        val (freeMalItems, paidMealItems) = uiModel
            .items
            .filterIsInstance<CateringMeal>().partition { it.catering.isFreeMeal }

        // Only FREE_INFO and FREE_WARNING headers go to the free section; every other type,
        // PAID_WARNING included, goes to the paid one.
        val (freeHeaders, paidHeaders) = uiModel
            .items
            .filterIsInstance<HeaderItemUIModel>()
            .partition { it.type == HeaderType.FREE_INFO || it.type == HeaderType.FREE_WARNING }

        presenter.renvaNexState.submitList(freeMalItems)
        presenter.mealsSection.submitList(paidMealItems)

        // A pending selection change resets the selection instead of showing the headers
        if (MealListPresenter.selectionChanged) {
            // The headers are rebuilt from the store's new selection state.
            presenter.refreshHeaders(forceUpdateHeaders = true)
            // The flag lives in the companion and is shared by every page, so clearing it here
            // means only the first page built after a change forces the rebuild.
            MealListPresenter.selectionChanged = false
        } else {
            presenter.freeHeaderSection.submitItems(freeHeaders)
            presenter.paidHeaderSection.submitItems(paidHeaders)
        }

        presenter.refreshMealsIfNoSelection()
        // Restores the position only after the adapter and lists are in place, so the saved offset
        // has rows to land on.
        recyclerViewMeals.layoutManager?.onRestoreInstanceState(
            RenvaNexStore.stateCache[presenter.selectedFlightKey]
        )
        recyclerViewMeals.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Passes the absolute vertical offset rather than dy; nothing is sent once the
                // host has been collected.
                listenerRef.get()?.onScrolled(recyclerView.computeVerticalScrollOffset())
            }
        })
    }

    // Header items take the whole row, every other item a single span
    class MealSpanSizeLookup(
        private val recyclerView: PGSRecyclerView,
        private val span: Int
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (
                (recyclerView.adapter as? ConcatAdapter)?.getItemViewType(position).orZero()
            ) {
                ItemType.HEADER.ordinal -> span
                else -> 1
            }
        }
    }

    class UiModelArgument(private val owner: Fragment, private val key: String) :
        (Fragment, KProperty<*>) -> MealListUIModel {
        override fun invoke(fragment: Fragment, property: KProperty<*>): MealListUIModel {
            // Reads the arguments of the owner passed in, not the fragment given by the delegate.
            return owner.arguments?.getParcelable(key)
                ?: throw NullPointerException(
                    "null cannot be cast to non-null type com.lorberix.mea.pegasus.ui.ssr.meal.list.MealListUIModel"
                )
        }
    }

    companion object {

        private const val KEY_MEAL_UI_MODEL: String = "keyMealUiModel"

        fun create(uiModel: MealListUIModel): MealListFragment {
            return MealListFragment()
                .apply {
                    // Putting the model into the arguments lets it survive fragment recreation,
                    // which is where uiModel reads it back.
                    arguments = Bundle().apply { putParcelable(KEY_MEAL_UI_MODEL, uiModel) }
                }
        }
    }
}
