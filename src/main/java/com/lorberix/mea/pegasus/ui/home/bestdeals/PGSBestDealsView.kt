/*
 * Shows a home-screen card with at most three best deals in a list, a Compose header for the
 * departure port, the location permission prompt and the error or empty state, and a Compose
 * footer button for all deals. The header and footer read Compose state fields, so each public
 * setter's change makes them recompose. Taps on the header, footer and deal rows reach the screen
 * only through the BestDealsActions listener set by setOnBestDealsItemClickedListener.
 * showBestDeals fills the list, reads the location permission again, sets the empty flag and
 * clears the error state.
 */
package com.lorberix.mea.pegasus.ui.home.bestdeals

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.recyclerview.widget.RecyclerView
import app.home.bestdeals.BestDealsActions
import app.home.bestdeals.BestDealsBaseView
import bestdeals2.BestDealsAdapter
import bestdeals2.BestDealsItemModel
import bestdeals2.BestDealsItemType
import com.renbefen.pegasus.R
import app.search.ui.PortSectionContent
import app.ui.binding.BestDealsBinding
import app.model3.BestDealResponse
import animation.getStringRes
import animation.setVisible
import app.flow2.ResourceUtils
import app.flow2.SearchFormView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import javax.inject.Inject
import app.port.model.PortContentUIModel
import kotlinx.coroutines.CoroutineDispatcher
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import androidx.core.content.ContextCompat
import contexts.fetchActivity

class PGSBestDealsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BestDealsBaseView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var locationPermissionHelper: SearchFormView

    /**
     * Passing this as the parent attaches the inflated layout to this view. It is declared before
     * the init block, so the header, list and footer exist when init runs.
     */
    private val binding = BestDealsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The adapter hands every tapped row to onBestDealItemClicked, which filters it before it
     * reaches the listener.
     */
    private val dealsAdapter = BestDealsAdapter { onBestDealItemClicked(it) }
    /**
     * Stays null until setOnBestDealsItemClickedListener is called. Every callback uses a safe
     * call, so taps before that do nothing.
     */
    private var bestDealsListener: BestDealsActions? = null

    /**
     * Holds null until setDeparturePort is called. The header then shows an empty port name
     * through orEmpty.
     */
    private val departurePort: MutableState<PortContentUIModel?> = mutableStateOf(null)
    private val errorState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Kept apart from errorState. Either flag makes the header show the error, but only errorState
     * hides the list and the footer.
     */
    private val departurePortListErrorState: MutableState<Boolean> = mutableStateOf(false)
    private val emptyState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts false, so the header shows the permission prompt until showBestDeals reads the real
     * permission.
     */
    private val permissionGranted: MutableState<Boolean> = mutableStateOf(false)

    init {
        // Fills the view white with rounded top corners.
        background = getBestDealsBackgroundShapeDrawable()

        composeViewHeader.setContent {
            // The header shows the port picker, the permission prompt while location is not
            // granted, and the error (of the deals or of the departure port list) or empty state.
            PortSectionContent(
                portName = departurePort.value?.portName.orEmpty(),
                isError = errorState.value || departurePortListErrorState.value,
                isLoading = false,
                isEmpty = emptyState.value,
                showLocationPermission = !permissionGranted.value,
                modifier = Modifier.padding(Dimens.screenPadding),
                onDeparturePortClick = {
                    bestDealsListener?.selectPort(departurePort.value)
                },
                onRetryClick = {
                    bestDealsListener?.refresh()
                },
                onLocationPermissionButtonClick = {
                    context.fetchActivity()?.let { locationPermissionHelper.requestLocationPermission(it) }
                },
                onLocationPermissionCloseClick = {
                    bestDealsListener?.dismiss()
                }
            )
        }

        // The decoration adds a divider drawable between deal rows.
        recyclerDeals.let {
            it.adapter = dealsAdapter
            it.addItemDecoration(
                SectionDividerDecoration(
                    DividerConfig(ResourceUtils.getDrawable(R.drawable.divider_16dp_00000000_horizontal))
                )
            )
        }

        composeViewFooter.setContent {
            // A departure port list error does not hide the footer; only a deals error or an empty
            // result does.
            if (!errorState.value && !emptyState.value) {
                Text(
                    text = getStringRes(R.string.searchFlights_bestDeals_all_button),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimens.screenPadding)
                        .background(color = ColorPalette.buttonBackground, shape = RoundedCornerShape(size = Dimens.cornerRadius))
                        .clickable { bestDealsListener?.showAllDeals() }
                        .padding(Dimens.buttonPadding),
                    textAlign = TextAlign.Center,
                    style = AppTypography.buttonText()
                )
            }
        }
    }

    private fun onBestDealItemClicked(bestDealItem: BestDealsItemModel) {
        // only best-deal items are forwarded to the listener
        if (bestDealItem.viewType == BestDealsItemType.BEST_DEAL) {
            // A row whose bestDeal is null is dropped without calling the listener.
            bestDealItem.bestDeal?.let {
                bestDealsListener?.onBestDealClick(it)
            }
        }
    }

    // region UI

    private fun getBestDealsBackgroundShapeDrawable(): MaterialShapeDrawable {
        // Only the two top corners get the default radius. The bottom corners stay square.
        val shapeAppearanceModel = ShapeAppearanceModel()
            .toBuilder()
            .setTopLeftCornerSize(resources.getDimensionPixelSize(R.dimen.default_corner_radius).toFloat())
            .setTopRightCornerSize(resources.getDimensionPixelSize(R.dimen.default_corner_radius).toFloat())
            .build()
        return MaterialShapeDrawable(shapeAppearanceModel).apply {
            setFillColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.neutral_white)))
        }
    }

    // endregion

    // region Views

    private val composeViewFooter: ComposeView get() = binding.layoutBestDealsComposeViewFooter
    private val composeViewHeader: ComposeView get() = binding.layoutBestDealsComposeViewHeader
    private val recyclerDeals: RecyclerView get() = binding.layoutBestDealsRecyclerView

    // endregion

    // region Module

    fun showBestDeals(data: BestDealResponse) {
        // The list shows at most the first three deals, but emptyState checks the full list. With
        // five deals, three rows show and the card is not empty. With none, the list is cleared
        // and emptyState is true.
        dealsAdapter.submitList(data.bestDeals.take(3).map { BestDealsItemModel(BestDealsItemType.BEST_DEAL, it) })
        // The permission is read only here, so the prompt keeps its old state until the next call
        // to showBestDeals.
        permissionGranted.value = locationPermissionHelper.hasLocationPermission()
        emptyState.value = data.bestDeals.isEmpty()
        // A successful load clears any earlier error and shows the list again.
        setErrorState(false)
    }

    /**
     * Returns null if no port has been set.
     */
    fun getDeparturePort(): PortContentUIModel? {
        return departurePort.value
    }

    fun setDeparturePort(port: PortContentUIModel) {
        departurePort.value = port
    }

    fun setDeparturePortListErrorState(hasError: Boolean) {
        departurePortListErrorState.value = hasError
    }

    fun setErrorState(hasError: Boolean) {
        // Hiding the list here and setting errorState makes the header show the error and hides
        // the footer.
        recyclerDeals.setVisible(!hasError)
        errorState.value = hasError
    }

    fun setOnBestDealsItemClickedListener(listener: BestDealsActions) {
        bestDealsListener = listener
    }

    // endregion
}
