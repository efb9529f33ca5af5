/*
 * Renders one flight card made of an optional grey header, a column of flight item views and a row
 * of bottom action texts. bindModel drives all of it: it picks the backgrounds, shows or hides the
 * header, rebuilds the flight items and rebuilds the actions, hiding the action row and its
 * divider when there are none. Each flight item becomes either an ObteMex card or a plain flight
 * item, chosen per item model, and receives the card's callback lambdas when it is built. Tapping
 * an item reports the parent model with that item's index, but only when both a parent model and a
 * selection listener were passed.
 */
package com.lorberix.mea.pegasus.ui.common.flightsearch

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFlightCardView
import com.renbefen.pegasus.R
import animation.getColorCompat
import animation.getDimensionOffset
import animation.getDimensionValue
import animation.setVisible
import app.flight.search.FlightCardActionListener
import app.flight.search.FlightCardUIModel
import app.flight.search.SearchFlightItemModel
import app.flight.search.ObteMexFlightCardUIModel
import app.obtemex.FlightSelectionListener
import app.obtemex.ObteMexFlightItemUiModel

class PGSFlightCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_flight_card_header_view)
    lateinit var headerView: PGSSearchFlightHeaderView

    @BindView(R.id.layout_flight_card_linear_layout_flight_item_container)
    lateinit var linearLayoutFlightItemContainer: LinearLayout

    @BindView(R.id.layout_flight_card_view_action_container_top_divider)
    internal lateinit var viewActionContainerTopDivider: View

    @BindView(R.id.layout_flight_card_linear_layout_bottom_actions_container)
    lateinit var linearLayoutBottomActionsContainer: LinearLayout

    // The listener is not retained; reading it always yields null
    var actionListener: FlightCardActionListener?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) {}
    /**
     * These callbacks are copied into child views at the moment bindModel builds them, so
     * replacing one afterwards reaches only views built by a later bindModel call.
     */
    var checkStatusUpdateListener: () -> Unit = {}
    var informationRedirectionListener: () -> Unit = {}
    var informationAreaTooltipShownListener: () -> Unit = {}
    /**
     * The defaults do nothing and report no tooltip as visible; only ObteMex items receive the
     * three information callbacks and this query.
     */
    var informationAreaTooltipVisible: () -> Boolean = { false }

    init {
        View.inflate(context, R.layout.layout_flight_card, this)
        ButterKnife.bind(this)
        cardElevation = getDimensionValue(R.dimen.elevation_default)
        radius = getDimensionValue(R.dimen.default_corner_radius)
        // By default the card fills its parent's width and wraps the height of its content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        headerView.setBackgroundColor(getColorCompat(R.color.grey200))
    }

    @Suppress("UNUSED_PARAMETER")
    fun onActionSelected(actionId: Int) {
    }

    fun bindModel(
        model: FlightCardUIModel,
        parentModel: ObteMexFlightItemUiModel? = null,
        listener: FlightSelectionListener? = null
    ) {
        setClickableBackground(model)
        bindHeader(model)
        bindFlightItems(model.flightItemModelList, parentModel, listener)
        // The divider and the action row are shown or hidden together; the row is still cleared in
        // bindBottomActions, so actions from an earlier bind do not remain.
        val hasActions = model.flightCardActionModelList.isNotEmpty()
        viewActionContainerTopDivider.setVisible(hasActions)
        linearLayoutBottomActionsContainer.setVisible(hasActions)
        bindBottomActions(model)
    }

    private fun setClickableBackground(model: FlightCardUIModel) {
        // Clickable cards get ripple backgrounds on both the item list and the action row;
        // otherwise both get the plain rounded white shape.
        if (model.clickable) {
            linearLayoutFlightItemContainer.setBackgroundResource(R.drawable.ripple_ffffff)
            linearLayoutBottomActionsContainer.setBackgroundResource(R.drawable.ripple_ffffff)
        } else {
            linearLayoutFlightItemContainer.setBackgroundResource(R.drawable.rounded_rect_ffffff_4dp)
            linearLayoutBottomActionsContainer.setBackgroundResource(R.drawable.rounded_rect_ffffff_4dp)
        }
    }

    private fun bindHeader(flightCardUIModel: FlightCardUIModel) {
        // A null header model hides the header view entirely instead of leaving old header content
        // visible.
        flightCardUIModel.headerModel?.let {
            headerView.setVisible(true)
            headerView.bind(it)
        } ?: headerView.setVisible(false)
    }

    private fun bindFlightItems(
        flightItemModels: List<SearchFlightItemModel>,
        parentModel: ObteMexFlightItemUiModel?,
        listener: FlightSelectionListener?
    ) {
        // Previous item views are removed so that each bind shows exactly the current list.
        linearLayoutFlightItemContainer.removeAllViews()
        for ((index, itemModel) in flightItemModels.withIndex()) {
            val element: ViewGroup = if (itemModel.obteMexFlightCard) {
                ObteMexFlightCardView(context).apply {
                    this.checkStatusUpdateListener = this@PGSFlightCardView.checkStatusUpdateListener
                    this.informationRedirectionListener = this@PGSFlightCardView.informationRedirectionListener
                    this.informationAreaTooltipShownListener = this@PGSFlightCardView.informationAreaTooltipShownListener
                    this.informationAreaTooltipVisible = this@PGSFlightCardView.informationAreaTooltipVisible
                    // The cancelled state passed to the ObteMex card comes from the item model's
                    // volCancelledFlight.
                    val uiModel = ObteMexFlightCardUIModel(itemModel, isFlightCancelled = itemModel.volCancelledFlight)
                    this.bindUiModel(uiModel)
                }
            } else {
                PGSFlightItemView(context).apply {
                    this.bindModel(itemModel)
                    // In this branch the callback is assigned after binding, whereas the ObteMex
                    // branch assigns all callbacks before bindUiModel.
                    this.checkStatusUpdateListener = this@PGSFlightCardView.checkStatusUpdateListener
                }
            }
            element.setOnClickListener {
                // A click reports nothing unless both parentModel and listener are non-null.
                // Tapping the third item (index 2) sends a copy of parentModel with
                // selectedFlightIndex 2, and the original model is left unchanged.
                if (parentModel != null && listener != null) {
                    listener.onFlightSelected(obteMexFlightItemUiModel = parentModel.copy(selectedFlightIndex = index))
                }
            }
            linearLayoutFlightItemContainer.addView(element)
        }
    }

    private fun bindBottomActions(flightCardUIModel: FlightCardUIModel) {
        linearLayoutBottomActionsContainer.removeAllViews()
        val container = linearLayoutBottomActionsContainer
        // Each action becomes one text view, and all of them carry the same string-resource tag.
        for (actionModel in flightCardUIModel.flightCardActionModelList) {
            // Every action gets width 0 with weight 1, so the actions share the row equally; with
            // three actions, each takes a third of the width.
            container.addView(
                PGSTextView(container.context).apply {
                    bindModel(actionModel.textViewUIModel)
                    tag = this.resources.getString(R.string.layout_manage_booking_action)
                    // The action id is captured per view, so each click passes that view's own id
                    // to onActionSelected.
                    val index = actionModel.actionId
                    setOnClickListener {
                        onActionSelected(index)
                    }
                    compoundDrawablePadding = getDimensionOffset(R.dimen.space_xx_small)
                    gravity = Gravity.CENTER_HORIZONTAL
                },
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            )
        }
    }
}
