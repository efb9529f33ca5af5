/*
 * Screen where per-passenger counts for one equipment item are chosen. It reads its UI model from
 * the launch extras under "KEY_UI_MODEL", which createNavigationEvent writes together with request
 * code 65464. On creation it sets up the toolbar and header, adds one counter view per matching
 * manager item, wires the done button, and only then calls presenter.openDetails. Pressing done
 * sends a SELLPNR analytics event, sets RESULT_OK and finishes, while onEquipmentUnavailable
 * refreshes the counter views.
 */
package com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.selection

import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.events2.EventSink
import app.analytics9.SsrAnalyticsEvent
import app.ancillary.AncillaryItem
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaManager
import com.renbefen.pegasus.R
import app.ui.binding.ActivityBrireLiaSelectionBinding
import unnamed.ExtraDelegate as ReadOnlyDelegate
import equipmentselection.BrireLiaBaseActivity
import ui.brirelia.BrireLiaCounterListener
import ui.brirelia.BrireLiaCounterView
import ui.brirelia.BrireLiaPresenter
import ui.brirelia.BrireLiaSelectionUIModel
import app.extensions.getChildViews
import animation.formatOrFreeLabel
import javax.inject.Inject
import kotlin.reflect.KProperty
import app.localization.localizedString
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import app.reservation.SsrFlowManager
import brirelia.PGSBrireLia as BrireLia
import brirelia.asBrireLiaType

class BrireLiaSelectionActivity :
    BrireLiaBaseActivity<BackNavigationWarningHost, BrireLiaPresenter, ActivityBrireLiaSelectionBinding>(),
    BackNavigationWarningHost,
    BrireLiaCounterListener {

    // Read from the launching intent's extras
    val uiModel: BrireLiaSelectionUIModel by ReadOnlyDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>("KEY_UI_MODEL") as BrireLiaSelectionUIModel
    }

    @Inject
    lateinit var analyticsService: EventSink

    override fun inflateBinding() = ActivityBrireLiaSelectionBinding.inflate(layoutInflater)

    /**
     * The Nothing? type allows only null, so this screen never supplies a footer.
     */
    override val footerView: Nothing?
        get() = null

    override fun createPresenter() = BrireLiaPresenter()

    /**
     * Header and counter views are built before presenter.openDetails, which tracks the details
     * screen and the equipment view once the page is set up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        bindHeader()
        addPassengerEquipmentViews()
        setupDoneButton()
        presenter.openDetails(this, uiModel.equipment)
    }

    /**
     * Only BrireLiaCounterView children are refreshed; other children of the container are
     * skipped.
     */
    override fun onEquipmentUnavailable() {
        binding.passengerListContainer.getChildViews().forEach { view ->
            if (view is BrireLiaCounterView) view.updateControls()
        }
    }

    fun setupDoneButton() = with(binding.submitButton) {
        // Analytics are sent before setResult and finish, while uiModel is still readable on a
        // live activity.
        setOnClickListener {
            submitSellPnrAnalytics()
            setResult(RESULT_OK)
            finish()
        }
    }

    fun submitSellPnrAnalytics() {
        // Inside this block, segmentId, price, getName and code refer to uiModel.equipment. A null
        // segmentId is sent as an empty string, and the price amount is sent as its string form.
        with(uiModel.equipment) {
            analyticsService.onStateEvent(
                SsrAnalyticsEvent.ViewSsrItemEvent(
                    departureFlight = SsrFlowManager.reservationInfo.departureFlight,
                    returnFlight = SsrFlowManager.reservationInfo.returnFlight,
                    totalFare = SsrFlowManager.reservationInfo.totalFare,
                    pnrInfo = SsrFlowManager.reservationInfo.pnrInfo,
                    operationType = PaymentOperationType.SELLPNR,
                    ssrAnalyticsData = listOf(
                        AncillaryItem.Equipment(
                            segmentId = segmentId.orEmpty(),
                            price = price.amount.toString(),
                            itemName = getName(),
                            itemId = code
                        )
                    )
                )
            )
        }
    }

    private fun setupToolbar() {
        toolbarActions.run {
            setTitle2(localizedString(R.string.ssr_equipment_screen_title))
            setToolbarVisibleState(false)
            setImageAction(R.drawable.ic_cancel_dark) { onBackPressed() }
        }
    }

    fun bindHeader() {
        binding.run {
            equipmentName.text = uiModel.equipment.getName()
            equipmentPrice.text = uiModel.equipment.price.formatOrFreeLabel()
            // The icon depends only on the equipment code, through asBrireLiaType.
            equipmentIcon.setImageResource(
                asBrireLiaType(uiModel.equipment.code).iconRes
            )
        }
    }

    fun addPassengerEquipmentViews() {
        // A null segmentId is looked up as an empty string. If there is no manager instance or it
        // returns no list, no counter views are added. Otherwise there is one view per item with
        // the same code as the shown equipment, in the manager's order.
        BrireLiaManager.getInstance()?.getEquipmentForSegment(uiModel.equipment.segmentId.orEmpty())
            ?.filter { it.code == uiModel.equipment.code }
            ?.forEach { countableEquipment ->
                binding.passengerListContainer.addView(createEquipmentView(countableEquipment))
            }
    }

    /**
     * Each counter fills the container's width and wraps its height. Passing the activity as the
     * listener sends counter callbacks back to this screen.
     */
    fun createEquipmentView(equipment: BrireLia) = BrireLiaCounterView(this).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        orientation = LinearLayout.VERTICAL
        bind(equipment, this@BrireLiaSelectionActivity)
    }

    companion object {
        /**
         * The request code must stay equal to the one BrireLiaListPresenter checks, or its
         * result is ignored.
         */
        fun createNavigationEvent(uiModel: BrireLiaSelectionUIModel): ActivityNavigationEvent {
            val bundle = Bundle()
            // The key must match the one the uiModel delegate reads.
            bundle.putParcelable("KEY_UI_MODEL", uiModel)
            // Request code checked by BrireLiaListPresenter
            return ActivityNavigationEvent(BrireLiaSelectionActivity::class.java, bundle, 65464)
        }
    }
}
