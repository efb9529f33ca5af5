package com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import animation.ConstraintSide
import animation.setMargins
import app.ui.binding.ActivityBrireLiaBinding
import com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.selection.BrireLiaSelectionActivity
import com.renbefen.pegasus.R
import ui.brirelia.BrireLiaSelectionUIModel
import javax.inject.Inject
import kotlin.reflect.KProperty
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import app.flow2.ResourceUtils
import app.mvp3.BaseBindingActivity
import brirelia.PGSBrireLia as BrireLia
import brirelia.BrireLiaListener
import brirelia.BrireLiaUIModel
import brirelia.BrireLiaView
import brirelia.groupByCode
import unnamed.ExtraDelegate

class BrireLiaActivity : BaseBindingActivity<BrireLiaListener, BrireLiaListPresenter,
    ActivityBrireLiaBinding>(), BrireLiaListener, ma0.b_2 {

    @Inject
    lateinit var injectedPresenter: BrireLiaListPresenter

    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()

    init {
        // The presenter comes from the component, before the presenter is created.
        addOnContextAvailableListener { (m9() as BrireLiaInjector).injectBrireLiaActivity(this) }
    }

    companion object {
        /**
         * The bundle key must match the one the uiModel delegate reads; a missing extra makes that
         * cast fail when uiModel is first accessed.
         */
        fun createLaunchRequest(uiModel: BrireLiaUIModel) =
            ActivityNavigationEvent(BrireLiaActivity::class.java, Bundle().apply {
                putParcelable(
                    "KEY_UI_MODEL", uiModel
                )
            })
    }

    // get from intent, contains data for special equipment selection
    private val uiModel: BrireLiaUIModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>("KEY_UI_MODEL") as BrireLiaUIModel
    }

    /**
     * Reference for special equipments that data changes.
     */
    val manager: BrireLiaManager?
        get() = BrireLiaManager.getInstance()

    override fun onSelectionFinished() {
        // Passes false so tracking can tell a refresh after returning from selection apart from
        // the first population.
        populateEquipment(false)
    }

    /**
     * Provides the injected BrireLiaListPresenter
     */
    override fun createPresenter() = injectedPresenter

    /**
     * This screen provides none.
     */
    fun getOptionalComponent(): Nothing? = null

    /**
     * Inflation view for ActivityBrireLiaBinding
     */
    override fun createBinding(): ActivityBrireLiaBinding = ActivityBrireLiaBinding.inflate(layoutInflater)

    /**
     * Presenting toolbar for activity
     */
    private fun setupToolbar() {
        toolbarActions.setTitle2(LocalizedStrings.getString(R.string.ssr_equipment_screen_title))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)

        presenter.openSelectionScreen(uiModel.availableEquipmentList, uiModel.isDeparture)
        presenter.trackEquipmentsScreen()
        setupToolbar()

        populateEquipment(true)

        // Submit only closes the screen; nothing is applied to the cart here.
        binding.submitButton.setOnClickListener { onBackPressed() }
    }

    /**
     * dynamic populate Special Equipments
     */
    fun populateEquipment(isInitialization: Boolean) {
        // Clears the category views first, so each call after a selection rebuilds the list
        // instead of adding a second copy of every category.
        binding.equipmentList.removeAllViewsInLayout()

        // If no manager is loaded, the list is empty and no categories are shown, but tracking
        // below still runs.
        val equipmentList = manager?.getEquipmentForSegment(segmentId = uiModel.segmentId).orEmpty()
        // One view per code. Each group holds every passenger's entry with that code for this
        // segment.
        val groupedEquipmentList = equipmentList.groupByCode()
        groupedEquipmentList.forEach { (_, categorizedEquipmentList) ->
            binding.equipmentList.addView(createCategoryView(categorizedEquipmentList))
        }

        presenter.trackEquipmentEvents(equipmentList, isInitialization)
    }

    /**
     * Creating special equipment category views
     * @param categorizedEquipmentList equipment list w/ the same code name
     */
    fun createCategoryView(categorizedEquipmentList: List<BrireLia>) : BrireLiaView {
        return BrireLiaView(this).apply {

            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setMargins(ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small), ConstraintSide.TOP)
            setMargins(ResourceUtils.getDimensionPixelSize(R.dimen.space_medium), ConstraintSide.LEFT, ConstraintSide.RIGHT)

            strokeColor = ResourceUtils.getColor(R.color.grey400)
            strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.stroke_width_default)

            bind(categorizedEquipmentList, ::navigateToEquipmentSelectionPage)
        }
    }

    /**
     * It is for navigation to the selection page. When user clicks on a category item, we forward to it.
     * @param equipment the clicked equipment to show on the selection page
     */
    private fun navigateToEquipmentSelectionPage(equipment: BrireLia) {
        onNavigationEvent(BrireLiaSelectionActivity.createNavigationEvent(BrireLiaSelectionUIModel(equipment)))
        /** Analytics **/
        presenter.trackItemClick(equipment)
    }

}

/**
 * Sets the injected members of the equipment screens: the list's presenter, the selection's
 * analytics. The screens cast the app component to this interface once their context is available.
 */
interface BrireLiaInjector {
    fun injectBrireLiaActivity(target: BrireLiaActivity)

    fun injectBrireLiaSelectionActivity(target: com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.selection.BrireLiaSelectionActivity)
}
