/*
 * Lets a passenger choose a checked-baggage weight for one flight with a seek bar and a row of
 * tappable weight labels, then returns the choice to the caller as an activity result. Launch
 * extras supply the option list, flight position and direction. Options with negative values are
 * filtered out into baggageItems, whose indexes stay parallel to weightLabels. Seek bar progress
 * becomes an option index that is sent to the presenter, and the overridden view methods restyle
 * labels, remove options, report the chosen item and finish with the result. Each Compose area
 * collects the presenter's uiState and redraws from it.
 */
package com.lorberix.mea.pegasus.ui.ssr.baggage.selection

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageSwitcher
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextSwitcher
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import app.baggage.ui.PassengerBaggageSelection as BaggageItemList
import baggage.selection2.BaggageSelectionView
import baggage.selection2.BaggageSelectionViewModel as BaggageSelectionPresenter
import baggage.selection2.PassengerBaggageSelection
import com.lorberix.mea.pegasus.api.model.CabinBaggageState
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import components.PGSSwitch
import app.baggage.ui2.BaggageText
import app.baggage.ui2.CabinBaggageDisplayState
import app.baggage.ui2.CabinBaggageContent
import app.baggage.ui2.ExtraInfo
import app.baggage.ui2.ScreenContent
import app.baggage.ui2.ActionButton
import composables.UnderSeatBagInformation
import composables.UserInfoHeader
import app.ui.binding.ActivityBaggageSelectionBinding
import app.extensions.PaddingPosition
import app.extensions.applyPadding
import animation.setVisible
import animation.formatOrFreeLabel
import app.reservation.SsrFlowManager
import app.baggage2.BaggageWeightIconMapper
import app.baggage2.BaggageFlightLookup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lb0.b_2
import app.localization.localizedString
import app.model3.Baggage as BaggageItem
import app.navigation5.ActivityNavigationEvent
import app.flow2.ResourceUtils
import app.theme.Dimens
import app.util4.orFalse
import app.util4.toIntOrDefault

class BaggageSelectionActivity :
    BaggageSelectionBaseActivity<BaggageSelectionView, BaggageSelectionPresenter, ActivityBaggageSelectionBinding>(),
    BaggageSelectionView {

    /**
     * Returned by createPresenter, so it must be assigned before the base class asks for the
     * presenter; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var injectedPresenter: BaggageSelectionPresenter

    val baggageItemList: BaggageItemList by lazy {
        // The launch bundle must carry this parcelable; createLaunchConfig writes it under the
        // same key. The !! throws if the extras or the entry are missing.
        intent.extras?.getParcelable<BaggageItemList>("ITEM_LIST")!!
    }

    private val flightPosition: Int by lazy {
        // A missing key gives 0 from getInt, but the !! throws when the intent has no extras at
        // all.
        intent.extras?.getInt("FLIGHT_POSITION")!!
    }

    private val departureFlight: Boolean by lazy {
        intent.extras?.getBoolean("KEY_DEPARTURE_FLIGHT").orFalse()
    }

    /**
     * Only set inside the baggageItems lazy initializer, so it reads false until baggageItems is
     * first touched. setupGoBackButton depends on setupSeekBar and initPresenter having touched it
     * earlier in setupViews.
     */
    private var hasNoBaggageOption = false

    // Options with a negative value are not shown as selectable weights
    val baggageItems: ArrayList<BaggageItem> by lazy {
        // Records whether a "-1" option existed before the filter below removes it, because
        // setupGoBackButton still needs that fact.
        hasNoBaggageOption = baggageItemList.passengerBaggage.baggageList.any { it.value == "-1" }
        baggageItemList.passengerBaggage.baggageList.filterTo(ArrayList()) { it.value.toIntOrDefault() >= 0 }
    }

    /**
     * Holds one label per entry of baggageItems in the same order, so an index into one list is
     * valid for the other.
     */
    private val weightLabels = ArrayList<PGSTextView>()

    private var seekBarProgress = 0

    private var selectedIndex = 0

    private val defaultLabelStyle = R.style.PGSTextAppearance_Tagline_RobotoBold_Grey600

    private val selectedLabelStyle = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase

    private val progressSubject: b_2<Int> = b_2.I()

    private val approveButton: PGSButton
        get() = binding.approveButton

    private val scrollView: ScrollView
        get() = binding.scrollView

    val underSeatBagInformationArea: ComposeView
        get() = binding.underSeatBagInfoArea

    val userInfoHeader: ComposeView
        get() = binding.userInfoHeader

    val applyAllSwitch: ComposeView
        get() = binding.applyAllSwitch

    val goBackButton: PGSButton
        get() = binding.goBackButton

    val cabinBaggageView: ComposeView
        get() = binding.cabinBaggageView

    val checkinBaggageView: LinearLayout
        get() = binding.checkinBaggageView

    val dimensionRulesView: ComposeView
        get() = binding.expandableDimensionRules

    val extraInformationText: ComposeView
        get() = binding.extraInformationText

    val imageSwitcher: ImageSwitcher
        get() = binding.imageSwitcher

    val weightContainer: LinearLayout
        get() = binding.weightContainer

    val removeSelectionButton: ComposeView
        get() = binding.removeSelectionView

    val seekBar: AppCompatSeekBar
        get() = binding.seekBar

    val priceTextSwitcher: TextSwitcher
        get() = binding.priceSwitcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarActions.setTitle(R.string.ssr_baggage_selection_label)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        toolbarActions.setImageAction(R.drawable.ic_cancel_dark) { presenter.hideDialog() }
        // Each raw progress value that onProgressChanged pushes into progressSubject is handled by
        // this chain, which is given progressToIndex and onSelectedIndexChanged.
        progressSubject.s { progressToIndex(it) }.i().A { onSelectedIndexChanged(it) }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        // Order matters: initPresenter and setupSeekBar touch baggageItems, which sets
        // hasNoBaggageOption before setupGoBackButton reads it.
        initPresenter()
        setupSeekBar()
        setupUserInfoHeader()
        setupExtraInformationText()
        setupCabinBaggageView()
        setupUnderSeatBagInformation()
        setupDimensionRules()
        setupApplyAllSwitch()
        setupRemoveSelectionButton()
        setupGoBackButton()
        approveButton.setOnClickListener { presenter.confirmSelection() }
    }

    override fun createBinding(): ActivityBaggageSelectionBinding {
        return ActivityBaggageSelectionBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BaggageSelectionPresenter {
        return injectedPresenter
    }

    override fun getTrackingData(): Void? {
        return null
    }

    override fun isDepartureFlight(): Boolean {
        return departureFlight
    }

    fun selectInitialBaggage() {
        var index = 0
        // Matches the option value against the passenger's saved code. When nothing matches, the
        // first option is selected and the presenter is told there are no items.
        val preselectedIndex = baggageItems.indexOfFirst { it.value == baggageItemList.selectedCode }
        if (preselectedIndex < 0) {
            presenter.updateHasItems(false)
        } else {
            presenter.updateHasItems(true)
            index = preselectedIndex
        }
        // With one option the track still spans 100, so the thumb is centred at 50. Otherwise each
        // option sits at a multiple of 100; for example, index 2 gives progress 200.
        setSeekBarProgress(if (baggageItems.size == 1) 50 else index * 100)
        // Called directly because setting the same progress again may not reach the listener, and
        // onSelectedIndexChanged ignores single-option lists.
        presenter.onItemSelected(index)
        selectedIndex = index
    }

    fun setupApplyAllSwitch() {
        applyAllSwitch.setContent {
            val uiState by presenter.uiState.collectAsState()
            if (uiState.applyAllSwitchEnabled) {
                PGSSwitch(
                    localizedString(R.string.ssr_baggage_enableAllPassengerSelection_label),
                    uiState.applyAllSwitchSelected,
                    Modifier.padding(start = Dimens.contentPadding, end = Dimens.contentPadding, bottom = Dimens.contentPadding),
                    onCheckedChange = { isChecked -> presenter.onApplyToAllChanged(isChecked) }
                )
            }
        }
    }

    fun addWeightLabels() {
        // With exactly two options the labels are pinned to the two ends, and the side padding
        // keeps them clear of the container edges.
        if (baggageItems.size == 2) {
            weightContainer.applyPadding(
                ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
                PaddingPosition.LEFT,
                PaddingPosition.RIGHT
            )
        }
        baggageItems.forEachIndexed { index, item ->
            val label = PGSTextView(this)
            label.setCustomTextAppearance(defaultLabelStyle)
            // "0" is shown as is, and any other weight gets a leading plus sign, e.g. "20" becomes
            // "+20".
            label.text = if (item.value == "0") item.value else "+" + item.value
            label.gravity = when {
                baggageItems.size == 2 && index == 0 -> Gravity.START
                baggageItems.size == 2 && index == 1 -> Gravity.END
                else -> Gravity.CENTER
            }
            // A tap only moves the thumb, and the selection then follows from the seek bar
            // listener.
            label.setOnClickListener { selectBaggageAt(index) }
            weightLabels.add(label)
            weightContainer.addView(label)
            // The container has already created LinearLayout params during addView. Width 0 with
            // weight 1 gives every label an equal share, so each one lines up with its 100-unit
            // stretch of track.
            val params = label.layoutParams as LinearLayout.LayoutParams
            params.width = 0
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.weight = 1.0f
        }
    }

    fun setupCabinBaggageView() {
        cabinBaggageView.setContent {
            val uiState by presenter.uiState.collectAsState()
            CabinBaggageContent(
                uiState,
                getCabinBaggageDisplayType(),
                Modifier.padding(Dimens.contentPadding),
                presenter::trackScreenShown,
                presenter::setSelectionState,
                presenter::resetApplyToAll
            )
        }
    }

    fun setupDimensionRules() {
        dimensionRulesView.setContent {
            val uiState by presenter.uiState.collectAsState()
            if (uiState.shouldShowDimensionRuleAndUnderSeatBagComponents) {
                ScreenContent(
                    uiState,
                    Modifier
                        .fillMaxWidth()
                        .padding(start = Dimens.contentPadding, end = Dimens.contentPadding, bottom = Dimens.contentPadding),
                    presenter::toggleApplyToAll
                )
            }
        }
    }

    fun setupExtraInformationText() {
        extraInformationText.setContent {
            val uiState by presenter.uiState.collectAsState()
            ExtraInfo(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.contentPadding)
                    .padding(top = Dimens.contentPadding),
                uiState
            )
        }
    }

    fun setupGoBackButton() {
        // Shown only when a "-1" option was in the list and cabin baggage cannot be selected on
        // this screen.
        val isVisible = hasNoBaggageOption && baggageItemList.cabinBaggageState != CabinBaggageState.AVAILABLE
        goBackButton.setVisible(isVisible)
        if (isVisible) {
            goBackButton.setOnClickListener { presenter.hideDialog() }
        }
    }

    fun setupRemoveSelectionButton() {
        removeSelectionButton.setContent {
            val uiState by presenter.uiState.collectAsState()
            if (uiState.showRemoveButton) {
                ActionButton(onClick = { presenter.showBaggageDialog() })
            }
        }
    }

    fun setupSeekBar() {
        // Fails fast with IllegalArgumentException when filtering left no selectable weight.
        require(baggageItems.size > 0) { "At least one item is required" }
        addWeightLabels()
        // Four options give a max of 300 (positions 0, 100, 200, 300). A single option uses 100 so
        // the thumb can sit in the middle.
        seekBar.max = if (baggageItems.size != 1) 100 * (baggageItems.size - 1) else 100
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekBarProgress = progress
                progressSubject.onNext(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Snaps the thumb to the currently selected option
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The thumb snaps back to the stop of the option that is selected when the drag
                // ends, e.g. selectedIndex 1 returns it to 100.
                seekBarProgress = if (baggageItems.size == 1) 50 else selectedIndex * 100
                setSeekBarProgress(seekBarProgress)
            }
        })
        // Runs last so that the labels and the listener exist before the first progress is set.
        selectInitialBaggage()
    }

    fun initPresenter() {
        val isRequestAvailable = isAdditionalBaggageRequestAvailable()
        // The check-in section is shown when its switch is already on or when an extra-baggage
        // request cannot be made.
        setVisible(presenter.uiState.value.checkinBaggageSwitchSelected || !isRequestAvailable)
        presenter.loadPassengerBaggage(baggageItemList, isRequestAvailable, baggageItems, flightPosition)
    }

    fun setupUnderSeatBagInformation() {
        underSeatBagInformationArea.setContent {
            val uiState by presenter.uiState.collectAsState()
            uiState.baggageItemModel?.let { itemList ->
                if (uiState.shouldShowDimensionRuleAndUnderSeatBagComponents) {
                    UnderSeatBagInformation(
                        itemList,
                        Modifier
                            .fillMaxWidth()
                            .padding(start = Dimens.contentPadding, end = Dimens.contentPadding, bottom = Dimens.contentPadding),
                        presenter::trackScreenClosed,
                        presenter::selectApplyToAll
                    )
                }
            }
        }
    }

    fun setupUserInfoHeader() {
        userInfoHeader.setContent {
            val uiState by presenter.uiState.collectAsState()
            Column {
                uiState.baggageItemModel?.let { itemList ->
                    UserInfoHeader(
                        Modifier
                            .padding(Dimens.contentPadding)
                            .padding(bottom = Dimens.contentPadding),
                        itemList.passenger?.fullName ?: "",
                        uiState.informationAreaText
                    )
                }
                BaggageText(
                    Modifier.padding(start = Dimens.contentPadding, bottom = Dimens.contentPadding),
                    localizedString(R.string.ssr_baggage_checkinBaggage_title)
                )
                if (uiState.checkinBaggageSwitchEnabled) {
                    PGSSwitch(
                        localizedString(R.string.ssr_baggage_checkinBaggage_additionalBaggageRequest_label),
                        uiState.checkinBaggageSwitchSelected,
                        Modifier.padding(horizontal = Dimens.contentPadding),
                        onCheckedChange = { isChecked ->
                            presenter.setCheckInBaggageSelected(isChecked)
                            setVisible(isChecked)
                        }
                    )
                }
            }
        }
    }

    fun selectBaggageAt(index: Int) {
        // Uses the same progress mapping as selectInitialBaggage and onStopTrackingTouch, so
        // tapping a label and dragging the thumb end up at the same stops.
        setSeekBarProgress(if (baggageItems.size == 1) 50 else index * 100)
    }

    fun setSeekBarProgress(value: Int) {
        // Animated. The change goes through onProgressChanged like a drag, so the index derived
        // from it also reaches the presenter.
        seekBar.setProgress(value, true)
    }

    fun onSelectedIndexChanged(index: Int) {
        // A single option never changes, so nothing is forwarded.
        if (baggageItems.size == 1) {
            return
        }
        // The presenter is told before selectedIndex changes, so selectBaggageItem can still
        // un-highlight the previous label if it is called during this step.
        presenter.onItemSelected(index)
        selectedIndex = index
    }

    // Each option occupies 100 progress units on the seek bar
    fun progressToIndex(progress: Int): Int {
        // Math.rint rounds to the nearest option and sends exact halves to the even index: 149
        // gives 1, 150 gives 2, and 250 also gives 2.
        return Math.rint(progress.toDouble() / 100).toInt()
    }

    fun isAdditionalBaggageRequestAvailable(): Boolean {
        // A null flight list or a position past its end counts as not allowed, because getOrNull
        // yields null and orFalse turns that into false.
        val flights = SsrFlowManager.getReservation().flights
        val flight = (flights ?: emptyList()).getOrNull(flightPosition)
        val isRequestAllowed = flight?.ssrAction?.enableBaggagePurchase.orFalse()
        return isRequestAllowed && baggageItemList.cabinBaggageState == CabinBaggageState.AVAILABLE
    }

    override fun updateViews() {
        // Launched in lifecycleScope, so the delayed scroll is cancelled if the activity is
        // destroyed first. The 500 ms wait happens before the dimension rules area is scrolled
        // into view.
        lifecycleScope.launch {
            delay(500L)
            scrollView.smoothScrollTo(0, dimensionRulesView.top)
        }
    }

    override fun setVisible(visible: Boolean) {
        checkinBaggageView.setVisible(visible)
    }

    override fun refreshBaggageSelection() {
        selectInitialBaggage()
    }

    /**
     * Drops the option and its label; the track is rescaled to the options left, and a selection
     * past the end moves to the last option.
     */
    override fun removeBaggageItemAt(index: Int) {
        baggageItems.removeAt(index)
        weightContainer.removeView(weightLabels.removeAt(index))
        seekBar.max = if (baggageItems.size != 1) 100 * (baggageItems.size - 1) else 100
        // Example with options 0 to 3 and selection 2: removing index 1 shifts the selection to 1.
        // If the selection is 3 and index 3 is removed, it clamps to the new last index, 2.
        if (index < selectedIndex) selectedIndex--
        selectedIndex = selectedIndex.coerceAtMost(baggageItems.lastIndex)
        setSeekBarProgress(if (baggageItems.size == 1) 50 else selectedIndex * 100)
    }

    // Valid while the selected index points at one of the options.
    override fun isAllBaggageValid(): Boolean = selectedIndex in baggageItems.indices

    override fun getBaggageItem(): BaggageItem {
        // Throws IndexOutOfBoundsException when selectedIndex is outside the list;
        // isAllBaggageValid checks exactly this range.
        return baggageItems[selectedIndex]
    }

    override fun handleBaggageSelectionResult(baggageSelectionResult: PassengerBaggageSelection?) {
        // A null result closes the screen without setResult, so the caller gets the default
        // cancelled result.
        if (baggageSelectionResult == null) {
            finish()
            return
        }
        val intent = Intent()
        // Read back by getSelectionResult using the same key.
        intent.putExtra("SELECTION_RESULT", baggageSelectionResult)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun getCabinBaggageDisplayType(): CabinBaggageDisplayState {
        return when (baggageItemList.cabinBaggageState) {
            CabinBaggageState.AVAILABLE -> CabinBaggageDisplayState.SHOW_CABIN_BAGGAGE_SELECTION
            CabinBaggageState.BUNDLE_INCLUDED -> CabinBaggageDisplayState.SHOW_CABIN_BAGGAGE_RULES_INFORMATION
            CabinBaggageState.LIMIT_EXCEEDED -> CabinBaggageDisplayState.SHOW_BUY_CHECKIN_BAGGAGE_INFORMATION
            else -> when {
                BaggageFlightLookup.isFlightPositionBaggageReady(flightPosition) ->
                    CabinBaggageDisplayState.SHOW_CABIN_BAGGAGE_RULES_INFORMATION
                BaggageFlightLookup.hasSegmentBaggage(baggageItemList.segmentId, baggageItemList.passengerId) ->
                    CabinBaggageDisplayState.SHOW_CABIN_BAGGAGE_RULES_INFORMATION
                else -> {
                    val flight = SsrFlowManager.getReservation().flights.getOrNull(flightPosition)
                    if (BaggageFlightLookup.hasBaggageForPassenger(flight, baggageItemList.passengerId)) {
                        CabinBaggageDisplayState.SHOW_CABIN_BAGGAGE_RULES_INFORMATION
                    } else {
                        CabinBaggageDisplayState.SHOW_BUY_CHECKIN_BAGGAGE_INFORMATION
                    }
                }
            }
        }
    }

    override fun selectBaggageItem(index: Int) {
        // The previous label is reset first, so when index equals selectedIndex the second call
        // leaves that label highlighted.
        weightLabels[selectedIndex].setCustomTextAppearance(defaultLabelStyle)
        weightLabels[index].setCustomTextAppearance(selectedLabelStyle)
        val item = baggageItems[index]
        priceTextSwitcher.setText(
            item.fare.formatOrFreeLabel(freeLabelStringRes = R.string.ssr_baggage_checkinBaggage_noCheckinBaggageSelection_label)
        )
        imageSwitcher.setImageResource(BaggageWeightIconMapper.getWeightIcon(item.totalBaggageWeight.toString()))
    }

    companion object {
        /**
         * Builds the launch bundle with the same keys that the lazy properties read back in the
         * started activity.
         */
        fun createLaunchConfig(
            baggageItemList: BaggageItemList,
            flightPosition: Int,
            isDeparture: Boolean
        ): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable("ITEM_LIST", baggageItemList)
            bundle.putInt("FLIGHT_POSITION", flightPosition)
            bundle.putBoolean("KEY_DEPARTURE_FLIGHT", isDeparture)
            return ActivityNavigationEvent(BaggageSelectionActivity::class.java, bundle)
        }

        fun getSelectionResult(dataIntent: Intent): PassengerBaggageSelection? {
            // Returns null when the data intent holds no entry under this key, e.g. after the
            // null-result path in handleBaggageSelectionResult.
            return dataIntent.getParcelableExtra("SELECTION_RESULT")
        }
    }
}
