/*
 * Runs an AR luggage-measuring screen and sorts the measured box into a bag class. The scene's
 * update listener passes each frame to MeasureViewModel. Its ArEvents are observed here and turned
 * into MeasurementState changes on BaggageMeasurementViewModel, whose state and flash-flag
 * LiveData drive LuggageMeasurementView and the ARCore torch. onCreate sets the box-stability
 * thresholds and tracking helper before the observers are attached. The job field holds the
 * coaching-blink coroutine, which beginMeasuring starts and which reset and measured-state
 * handling cancel.
 */
package com.lorberix.mea.pegasus.ui.luggagemeasurement

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.cube.RenderableCache
import app.arcore.measure.model.ArAvailability
import app.arcore.measure.model.CameraError
import app.arcore.measure.model.FeatureType
import app.ar.measure.FootprintNode
import app.ar.measure.PointCloudNode
import app.arcore.measure.model.ArEvent
import app.luggage.base.MeasurementState
import bradadex.applyPlaneTexture
import com.google.ar.core.Config
import com.google.ar.core.TrackingFailureReason
import com.google.ar.sceneform.ArSceneView
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import app.ui.binding.LuggageMeasurementBinding2
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement.LuggageMeasurementOnboardingFragment
import com.renbefen.pegasus.R
import app.dialog.ActionButtonDetails
import app.dialog.DialogActionListener
import dimensions.Dimensions
import app.util4.orFalse
import app.homepage2.WindowInsetHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.localization.LocalizedStrings
import app.luggage.base.ArStringResolver
import app.luggage.base.BaggageMeasurementViewModel
import app.luggage.base.BaseLuggageActivity
import app.luggage.base.LuggageMeasurementView
import app.luggage.base.MeasurementView
import app.arcore.measure.MeasureViewModel
import app.share2.LuggageMeasurementResultBottomSheetParams
import app.navigation5.ActivityNavigationEvent
import app.model3.PhoneNumber
import app.remoteconfig.RemoteConfig2 as RemoteConfig
import app.session.SessionManager
import app.theme.ColorPalette

class LuggageMeasurementActivity :
    BaseLuggageActivity<LuggageMeasurementBinding2>(LuggageMeasurementBinding2::inflate),
    DialogActionListener,
    MeasurementView {

    /**
     * Holds the coaching-blink coroutine; resetToDetectingPlane and showSettings cancel it and set
     * it back to null.
     */
    private var job: Job? = null
    private val measureViewModel: MeasureViewModel by viewModels()
    private val baggageViewModel: BaggageMeasurementViewModel by viewModels()
    /**
     * Built on first use from the binding and this activity; setupClickListeners in onCreate
     * touches it first.
     */
    private val measurementView: LuggageMeasurementView by lazy {
        LuggageMeasurementView(binding, this)
    }
    private val arStringResolver: ArStringResolver by lazy { ArStringResolver(this) }
    private val dialogManager = DialogManager(supportFragmentManager)

    override val arSceneView: ArSceneView
        get() = binding.arSceneView

    /**
     * The primary button restarts the screen; the secondary button is given only a label and no
     * onAction.
     */
    private fun showRestartDialog() {
        dialogManager.showGeneralInteractiveDialog {
            setTitle(getString(R.string.baggageMeasurement_restartMeasurement_confirmation_text))
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    text = LocalizedStrings.getString(R.string.baggageMeasurement_restartMeasurement_confirmation_continue_button),
                    onAction = {
                        restartActivity()
                    }
                )
            )
            setSecondaryActionButtonDetails(
                ActionButtonDetails(
                    text = LocalizedStrings.getString(R.string.baggageMeasurement_restartMeasurement_confirmation_cancel_button)
                )
            )
        }
    }

    /**
     * The state is reset and the blink job cancelled before finishing, then the same intent is
     * relaunched, so the measurement starts over in a new activity instance.
     */
    private fun restartActivity() {
        resetToDetectingPlane()
        finish()
        startActivity(intent)
    }

    override fun setCoachingVisible(isVisible: Boolean) {
        if (isVisible) {
            FootprintNode.showFootprint(arSceneView)
        } else {
            FootprintNode.hideFootprint(arSceneView)
        }
    }

    /**
     * Maps the AR availability problem to a message and shows the error dialog, which closes the
     * screen on OK.
     */
    override fun onSessionError(exception: ArAvailability) {
        showGenericError(arStringResolver.arCoreErrorText(exception))
    }

    private fun resetToDetectingPlane() {
        baggageViewModel.setState(MeasurementState.DetectingPlane)
        job?.cancel()
        job = null
    }

    /**
     * When shown, the sheet depends on the camera angle: the move-closer hint if measureViewModel
     * rejects the angle, otherwise the scan sheet. When hidden, the sheet is reset.
     */
    private fun updateCoachingSheet(isVisible: Boolean) {
        if (isVisible) {
            if (!measureViewModel.isAngleAcceptable()) {
                measurementView.showMoveCloser()
            } else {
                measurementView.showScanSheet()
            }
        } else {
            measurementView.resetSheet()
        }
    }

    /**
     * repeatOnLifecycle suspends the loop below STARTED and reruns it on return. The loop
     * condition is checked only once per six-second show/hide cycle, so a cycle already under way
     * finishes unless the job is cancelled.
     */
    private fun startCoachingBlinking() {
        job = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Toggles the coaching sheet every three seconds while the state asks for it
                while (baggageViewModel.currentState?.isActive().orFalse()) {
                    delay(3000)
                    updateCoachingSheet(true)
                    delay(3000)
                    updateCoachingSheet(false)
                }
            }
        }
    }

    /**
     * The state is set before the loop starts, because the loop condition reads
     * baggageViewModel.currentState.
     */
    private fun beginMeasuring() {
        baggageViewModel.setState(MeasurementState.Measuring)
        measureViewModel.startMeasuring(arSceneView)
        startCoachingBlinking()
    }

    /**
     * The flag changes only if the current camera reports a flash; the flagLiveData observer then
     * applies the torch mode.
     */
    private fun toggleFlashlight() {
        if (isFlashAvailable()) {
            baggageViewModel.toggleFlag()
        }
    }

    /**
     * Ends measuring: hides the point cloud, clears the sheet, moves both view models to Measured
     * and stops the blink loop.
     */
    override fun showSettings() {
        PointCloudNode.hidePointCloud(arSceneView)
        updateCoachingSheet(false)
        measureViewModel.applyState(MeasurementState.Measured, arSceneView)
        baggageViewModel.setState(MeasurementState.Measured)
        job?.cancel()
        job = null
    }

    /**
     * The default result is the green under-seat fit. onClick is null without a session token or
     * session tracking; otherwise it opens ObteMexActivity with destination 5 and closes this
     * screen.
     */
    override fun getMeasurementResultParams(): LuggageMeasurementResultBottomSheetParams {
        // Size limits for under-seat and cabin bags
        val underSeatLimits = listOf(15, 30, 40)
        val cabinLimits = listOf(20, 40, 55)
        val box = baggageViewModel.box
        var resultParams = LuggageMeasurementResultBottomSheetParams(
            titleIconResId = R.drawable.ic_v2_cabin_laptop,
            titleBaggageTextResId = R.string.baggageMeasurement_resultModal_underSeatBag_underSeatFit_title,
            titleBaggageTextColor = ColorPalette.darkGreen,
            onClick = if (SessionManager.instance.hasToken().not() || baggageViewModel.isSessionTracking.not()) null
            else {
                {
                    startActivity(ObteMexActivity.buildDestination(5).createIntent(this))
                    finish()
                }
            }
        )

        // Null dimensions are dropped. A null box keeps the under-seat default. With only two
        // dimensions, zip pairs them with the two smallest limits.
        listOf(box?.length, box?.width, box?.height).mapNotNull { it }.also { dimensions ->
            if (box == null || isWithinLimits(dimensions, underSeatLimits)) {
                return@also
            } else if (isWithinLimits(dimensions, cabinLimits)) {
                resultParams =
                    resultParams.copy(
                        titleIconResId = R.drawable.ic_v2_cabin_roller_case,
                        titleBaggageTextResId = R.string.baggageMeasurement_resultModal_cabinBag_cabinFit_title
                    )
            } else {
                // Anything over the cabin limits is labelled a check-in bag, shown in teal.
                resultParams =
                    resultParams.copy(
                        titleIconResId = R.drawable.ic_v2_briefcase,
                        titleBaggageTextResId = R.string.baggageMeasurement_resultModal_checkinBag_counterFit_title,
                        titleBaggageTextColor = ColorPalette.teal
                    )
            }
        }

        return resultParams
    }

    private fun finishScreen() {
        finish()
    }

    /**
     * Returns false for every dialog and button.
     */
    override fun onButtonClick(
        dialogTag: String,
        buttonTag: Int,
        view: GeneralDialogFragment
    ): Boolean {
        return false
    }

    /**
     * The only button finishes the activity, so every error shown this way ends the screen.
     */
    private fun showGenericError(message: String) {
        dialogManager.showErrorDialog {
            setMessage(message)
            setPrimaryActionButtonDetails(ActionButtonDetails(text = LocalizedStrings.getString(R.string.general_okModal_button)) {
                finish()
            })
        }
    }

    /**
     * Sorting both lists makes the check independent of orientation. zip stops at the shorter
     * list, and an empty values list returns true.
     */
    private fun isWithinLimits(values: List<Int>, dimensionLimits: List<Int>): Boolean {
        values.sorted().zip(dimensionLimits.sorted()).forEach { (value, limit) ->
            if (value > limit) {
                return false
            }
        }
        return true
    }

    override fun onCameraError(error: CameraError) {
        showGenericError(arStringResolver.cameraErrorText(error))
    }

    override fun hideCoaching() {
        measureViewModel.finishMeasuring(arSceneView)
    }

    /**
     * Observation is bound to this activity's lifecycle. PlaneDetectedEvent and BoxPlacedEvent are
     * matched by equality rather than by type.
     */
    private fun observeMeasureViewModel() {
        measureViewModel.stateLiveData.observe(this) { event ->
            when (event) {
                is ArEvent.CameraErrorEvent -> onCameraError(event.value)
                is ArEvent.FeatureEvent -> handleFeatureWarning(event.value)
                is ArEvent.TrackingFailureEvent -> onTrackingFailure(event.value)
                ArEvent.PlaneDetectedEvent -> onPlaneDetected()
                ArEvent.BoxPlacedEvent -> onBoxPlaced()
                is ArEvent.BoxMeasuredEvent -> onBoxMeasured(event.value)
            }
        }
    }

    private fun handleFeatureWarning(warning: FeatureType) {
        measurementView.handleWarning(warning)
    }

    /**
     * A null message is ignored. CAMERA_UNAVAILABLE gets the closing error dialog, and every other
     * reason shows an inline message.
     */
    private fun onTrackingFailure(reason: TrackingFailureReason) {
        val msg = arStringResolver.trackingFailureText(reason)
        msg?.let {
            if (reason == TrackingFailureReason.CAMERA_UNAVAILABLE)
                showGenericError(msg)
            else
                measurementView.showMessage(msg)
        }

    }

    /**
     * LuggageMeasurementView renders every state change.
     */
    private fun observeBaggageViewModel() {
        baggageViewModel.stateLiveData.observe(this) {
            measurementView.handleState(it)
        }

        // The icon updates even without a session. The session's config has its flash mode set to
        // TORCH or OFF, then is passed back to configure; both steps are skipped when the session
        // is null.
        baggageViewModel.flagLiveData.observe(this) {
            measurementView.updateFlashIcon(it)
            val arSession = arSceneView.session
            arSession?.config?.apply {
                flashMode = if (it) Config.FlashMode.TORCH else Config.FlashMode.OFF
            }.let {
                arSession?.configure(it)
            }
        }
    }

    override fun onRetry() {
        setupArScene()
    }

    /**
     * Each scene update forwards the frame to measureViewModel.onFrameUpdate, which produces the
     * ArEvents observed above.
     */
    private fun setupArScene() {
        arSceneView.apply {
            scene.addOnUpdateListener {
                measureViewModel.onFrameUpdate(arSceneView)
            }
            FootprintNode.showFootprint(arSceneView)
            PointCloudNode.showPointCloud(arSceneView)
        }
    }

    /**
     * Thresholds come from remote config as a size in centimetres and a duration in seconds, and
     * are set before any events are observed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        measureViewModel.setBoxStabilityThresholds(
            RemoteConfig.baggageDimensionCm,
            RemoteConfig.baggageDurationSeconds
        )
        measureViewModel.trackingStateHelper = trackingStateHelper
        observeMeasureViewModel()
        observeBaggageViewModel()
        setupClickListeners()
        // Back navigation finishes the screen directly.
        onBackPressedDispatcher.addCallback(this) { finishScreen() }
        WindowInsetHelper.makeStatusBarTransparent(window)
        arSceneView.applyPlaneTexture(R.drawable.ar_measurement_grid)
    }


    /**
     * The shared renderable cache is cleared before the base teardown runs.
     */
    override fun onDestroy() {
        RenderableCache.clear()
        super.onDestroy()
    }

    override fun onInputSubmitted(
        dialogTag: String,
        inputList: List<String>,
        phoneNumber: PhoneNumber?
    ): Boolean {
        return false
    }

    /**
     * Returns false when there is no camera manager, no session camera id or no
     * FLASH_INFO_AVAILABLE value, and when reading the characteristics throws.
     */
    private fun isFlashAvailable(): Boolean {
        val cameraManager = getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return false
        val cameraId = arSceneView.session?.cameraConfig?.cameraId ?: return false

        return runCatching {
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
            cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE).orFalse()
        }.getOrDefault(false)
    }

    /**
     * A failed check stops measuring on the scene.
     */
    override fun showError() {
        measureViewModel.stopMeasuring(arSceneView)
    }

    /**
     * A successful check starts measuring and the coaching blink.
     */
    override fun showSuccess() {
        beginMeasuring()
    }

    private fun onPlaneDetected() {
        baggageViewModel.setState(MeasurementState.PlaneDetected)
    }

    private fun onBoxPlaced() {
        baggageViewModel.setState(MeasurementState.BoxPlaced)
    }

    /**
     * The box is stored first, and the footprint is then hidden from the scene.
     */
    private fun onBoxMeasured(box: Dimensions) {
        baggageViewModel.updateBox(box)
        setCoachingVisible(false)
    }

    /**
     * The info button opens onboarding and closes this screen, so returning from onboarding does
     * not resume this measurement.
     */
    private fun setupClickListeners() {
        measurementView.headerCloseImage.setOnClickListener { finish() }
        measurementView.headerReloadImage.setOnClickListener { showRestartDialog() }
        measurementView.flashImage.setOnClickListener { toggleFlashlight() }
        measurementView.headerInfoImage.setOnClickListener {
            startActivity(LuggageMeasurementOnboardingFragment.createScreenArgs().createIntent(this))
            finish()
        }
    }

    companion object {
        /**
         * Builds the navigation event that other screens use to open this activity.
         */
        fun navigationEvent() = ActivityNavigationEvent(LuggageMeasurementActivity::class.java)
    }

}
