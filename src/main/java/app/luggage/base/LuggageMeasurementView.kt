/*
 * Drives the luggage-measurement screen on top of an inflated view binding: it exposes the header
 * controls and the stepper, and shows one Compose bottom sheet whose content comes from a single
 * observable BottomSheetState. Measurement states and feature warnings enter through handleState
 * and handleWarning, which either run a stepper animation or call setSheet with prebuilt sheet
 * parameters. User actions and progress go back out through the MeasurementView callback. A stable
 * box leads to the confirmation sheet, and from there either to the result sheet or to the manual
 * edit sheet, whose save button also ends at the result sheet.
 */
package app.luggage.base

import android.content.res.ColorStateList
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

import com.lorberix.mea.pegasus.ui.luggagemeasurement.LuggageMeasurementStepper
import com.renbefen.pegasus.R

import app.flow2.ResourceUtils

import app.ui.binding.LuggageMeasurementBinding
import app.ui.binding.LuggageMeasurementBinding2

import app.share2.GeneralComposeBottomSheetParams
import app.share2.LuggageMeasurementResultBottomSheetParams
import app.share2.BottomSheet
import app.share2.ValidateBaggageDimensions

import app.arcore.measure.model.FeatureType

import app.theme.Dimens

import androidx.compose.ui.text.style.TextAlign

import app.theme.AppTypography

/**
 * The binding must already be inflated when this is constructed, because init calls setContent on
 * binding.bottomSheet right away.
 */
class LuggageMeasurementView(
    private val binding: LuggageMeasurementBinding2,
    private val measurementCallback: MeasurementView
) {

    /**
     * Each getter here reads through the binding on every access instead of caching the view, and
     * the header getters below all reach their views through this nested binding.
     */
    val headerContainer: LuggageMeasurementBinding
        get() = binding.innerContent.headerContent

    val headerCloseImage: View
        get() = headerContainer.activityLuggageMeasurementHeaderCloseImage

    /**
     * Typed as AppCompatImageButton so that updateFlashIcon can swap the image resource and set
     * both tint lists on it.
     */
    val flashImage: AppCompatImageButton
        get() = headerContainer.activityLuggageMeasurementFlashImage

    val headerReloadImage: View
        get() = headerContainer.activityLuggageMeasurementHeaderReloadImage

    val headerInfoImage: View
        get() = headerContainer.activityLuggageMeasurementHeaderInfoImage

    val stepper: LuggageMeasurementStepper
        get() = binding.stepper

    /**
     * showBottomSheet only controls visibility. generalSheetParams is kept while the sheet is
     * hidden because setSheet uses it as its default. A non-null resultSheetParams switches the
     * content to the result view.
     */
    data class BottomSheetState(
        val showBottomSheet: Boolean = false,
        val generalSheetParams: GeneralComposeBottomSheetParams = GeneralComposeBottomSheetParams(),
        val resultSheetParams: LuggageMeasurementResultBottomSheetParams? = null
    )

    /**
     * Held as Compose mutable state so that the reads inside setContent are tracked, and each
     * assignment of a new copy recomposes the sheet. The fields are vals, so every change has to
     * replace the whole object.
     */
    private var state by mutableStateOf(BottomSheetState())

    init {
        /**
         * setContent is called once, at construction; all later changes reach the UI only through
         * the state property.
         */
        binding.bottomSheet.setContent {
            // The sheet stays in composition so that AnimatedVisibility slides it in when
            // showBottomSheet turns true and slides it out when resetSheet sets it false.
            run {
                // The offset lambdas return the sheet's full height, so it enters from just below
                // its final position and leaves the same way.
                AnimatedVisibility(
                    visible = state.showBottomSheet,
                    enter = slideInVertically(initialOffsetY = { it }),
                    exit = slideOutVertically(targetOffsetY = { it }),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Only the top corners are rounded, and the white background and top padding
                    // wrap both content types alike.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(
                                RoundedCornerShape(
                                    topStart = Dimens.space16,
                                    topEnd = Dimens.space16
                                )
                            )
                            .background(Color.White)
                            .padding(top = Dimens.space24)
                    ) {
                        // The result sheet takes precedence over the general sheet when present
                        state.resultSheetParams?.let { s ->
                            ValidateBaggageDimensions(
                                params = s,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                            ?: run {
                                // Reached when resultSheetParams is null, for example after any
                                // general sheet has been set, because setSheet clears the result
                                // params by default.
                                BottomSheet(
                                    params = state.generalSheetParams,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * Only DetectingPlane and PlaneDetected change the UI. The other states and a null state, such
     * as before any state has been emitted, leave the screen unchanged.
     */
    fun handleState(newState: MeasurementState?) {
        when (newState) {
            MeasurementState.DetectingPlane -> showStepper()
            MeasurementState.PlaneDetected -> showMeasuredState()
            MeasurementState.Measured -> Unit
            MeasurementState.BoxPlaced -> Unit
            MeasurementState.Measuring -> Unit
            null -> Unit
        }
    }

    /**
     * LIGHT_ESTIMATION opens the light sheet and BOX_STABILITY starts the confirmation flow.
     * POINT_DETECTION and HIT_FAILURE do nothing.
     */
    fun handleWarning(warning: FeatureType) {
        when (warning) {
            FeatureType.LIGHT_ESTIMATION -> showLightSheet()
            FeatureType.POINT_DETECTION -> ignoreWarning()
            FeatureType.BOX_STABILITY -> onBoxStable()
            FeatureType.HIT_FAILURE -> ignoreWarning()
        }
    }

    /**
     * showSettings runs before the confirmation sheet replaces whatever sheet is currently shown.
     */
    fun onBoxStable() {
        measurementCallback.showSettings()
        showConfirmation()
    }

    /**
     * Coaching is hidden first, and showSuccess is handed to the stepper as its completion block,
     * so when it runs is decided by LuggageMeasurementStepper.
     */
    fun showMeasuredState() {
        measurementCallback.setCoachingVisible(false)
        stepper.playGroundScanSuccess {
            measurementCallback.showSuccess()
        }
    }

    /**
     * The result params are read before the sheet state changes. Only resultSheetParams is passed,
     * so the current general params are kept, and if the returned result is null the content falls
     * back to that general sheet.
     */
    fun showResult() {
        val result = measurementCallback.getMeasurementResultParams()
        resetSheet()
        setSheet(resultSheetParams = result)
    }

    /**
     * onRetry is handed to the stepper as the block for its scan sequence, so the stepper decides
     * when the retry callback runs.
     */
    fun showStepper() {
        stepper.playGroundScanSequence {
            measurementCallback.onRetry()
        }
    }

    // These warnings need no sheet
    fun ignoreWarning() {}

    fun showMessage(message: String) {
    }

    /**
     * Every call makes the sheet visible. resultSheetParams defaults to null, so any general-sheet
     * call such as showLightSheet clears a shown result. generalSheetParams defaults to the
     * current value, so showResult, which passes only a result, keeps it.
     */
    fun setSheet(
        generalSheetParams: GeneralComposeBottomSheetParams = state.generalSheetParams,
        resultSheetParams: LuggageMeasurementResultBottomSheetParams? = null
    ) {
        state = state.copy(
            showBottomSheet = true,
            generalSheetParams = generalSheetParams,
            resultSheetParams = resultSheetParams
        )
    }

    /**
     * Only visibility changes and the params stay in place, so AnimatedVisibility can still draw
     * the last content while the exit slide plays.
     */
    fun resetSheet() {
        state = state.copy(showBottomSheet = false)
    }

    /**
     * Shows a centered title with an animation and no description. Close icon and drag handle are
     * both turned off.
     */
    fun showMoveCloser() {
        setSheet(
            generalSheetParams = GeneralComposeBottomSheetParams(
                titleResId = R.string.baggageMeasurement_directions_moveCamCloser_text,
                lottieFile = R.raw.camera_zoom_lottie,
                titleAlignment = TextAlign.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                titleTextPadding = PaddingValues(
                    start = Dimens.space16,
                    end = Dimens.space16,
                    bottom = Dimens.space24
                ),
                showCloseIcon = false,
                showDragHandle = false
            )
        )
    }

    /**
     * When flash is on, the flash icon gets the grey_base tint on a base background. When it is
     * off, flash_off is tinted neutral_white on grey_base_50. ResourceUtils.getColor resolves each
     * color id before it is wrapped in a single-color ColorStateList.
     */
    fun updateFlashIcon(isFlashOpen: Boolean) {
        flashImage.apply {
            if (isFlashOpen) {
                setImageResource(R.drawable.v2_ic_flash)
                imageTintList =
                    ColorStateList.valueOf(ResourceUtils.getColor(R.color.grey_base))
                backgroundTintList =
                    ColorStateList.valueOf(ResourceUtils.getColor(R.color.base))
            } else {
                setImageResource(R.drawable.v2_ic_flash_off)
                imageTintList =
                    ColorStateList.valueOf(ResourceUtils.getColor(R.color.neutral_white))
                backgroundTintList =
                    ColorStateList.valueOf(ResourceUtils.getColor(R.color.grey_base_50))
            }
        }
    }

    /**
     * The only sheet here with both a title and a description. Top padding comes from
     * sheet-specific Dimens values, and the bottom space24 sits on the description instead of the
     * title.
     */
    fun showLightSheet() {
        setSheet(
            GeneralComposeBottomSheetParams(
                titleResId = R.string.baggageMeasurement_directions_insufficientLight_text,
                descriptionResId = R.string.baggageMeasurement_directions_tryAtBrightLight_text,
                lottieFile = R.raw.light_lottie,
                horizontalAlignment = Alignment.CenterHorizontally,
                titleTextStyle = AppTypography.primaryTextStyle,
                titleAlignment = TextAlign.Center,
                descriptionTextStyle = AppTypography.primaryTextStyle,
                titleTextPadding = PaddingValues(
                    start = Dimens.space16,
                    top = Dimens.sheetTitleTopPadding,
                    end = Dimens.space16
                ),
                descriptionTextPadding = PaddingValues(
                    start = Dimens.space16,
                    top = Dimens.sheetDescriptionTopPadding,
                    end = Dimens.space16,
                    bottom = Dimens.space24
                ),
                descriptionTextAlignment = TextAlign.Center,
                showCloseIcon = false,
                showDragHandle = false
            )
        )
    }

    /**
     * Same layout as the move-closer sheet, but uses secondaryTextStyle for the title and a
     * scanning animation.
     */
    fun showScanSheet() {
        setSheet(
            GeneralComposeBottomSheetParams(
                titleResId = R.string.baggageMeasurement_directions_continueTopEdgeScan_text,
                lottieFile = R.raw.baggage_scanning_bottomsheet_lottie,
                horizontalAlignment = Alignment.CenterHorizontally,
                titleTextStyle = AppTypography.secondaryTextStyle,
                titleAlignment = TextAlign.Center,
                titleTextPadding = PaddingValues(
                    start = Dimens.space16,
                    end = Dimens.space16,
                    bottom = Dimens.space24
                ),
                showCloseIcon = false,
                showDragHandle = false
            )
        )
    }

    /**
     * The primary button finishes the measuring (hideCoaching) before showResult, which then reads the box. The
     * secondary button calls showError and then replaces this sheet with the manual edit sheet.
     */
    fun showConfirmation() {
        // Because setSheet clears resultSheetParams, this confirmation replaces any result already
        // on screen. Both buttons invoke the MeasurementView callback before they change the
        // sheet.
        setSheet(
            GeneralComposeBottomSheetParams(
                iconResId = R.drawable.ic_question_filled,
                titleResId = R.string.baggageMeasurement_confirmationModal_checkDimensions_text,
                primaryButtonTextResId = R.string.baggageMeasurement_confirmationModal_displayResult_button,
                secondaryButtonTextResId = R.string.baggageMeasurement_confirmationModal_manualEdit_button,
                horizontalAlignment = Alignment.CenterHorizontally,
                titleTextStyle = AppTypography.primaryTextStyle,
                titleAlignment = TextAlign.Center,
                titleTextPadding = PaddingValues(
                    start = Dimens.space16,
                    end = Dimens.space16
                ),
                primaryButtonPadding = PaddingValues(
                    start = Dimens.space16,
                    top = Dimens.space12,
                    end = Dimens.space16,
                    bottom = Dimens.space24
                ),
                iconTopOffset = Dimens.space20,
                showCloseIcon = false,
                showDragHandle = false,
                onPrimaryActionButtonClicked = {
                    measurementCallback.hideCoaching()
                    showResult()
                },
                onSecondaryActionButtonClicked = {
                    measurementCallback.showError()
                    showManualEditSheet()
                }
            )
        )
    }

    /**
     * resetSheet and setSheet run one after the other, so the state ends visible with the manual
     * edit params. The save button takes the same hideCoaching then showResult path as the
     * confirmation's primary button, with a resetSheet between them.
     */
    fun showManualEditSheet() {
        resetSheet()
        setSheet(
            GeneralComposeBottomSheetParams(
                titleResId = R.string.baggageMeasurement_manualEditModal_text,
                primaryButtonTextResId = R.string.baggageMeasurement_manualEditModal_saveChanges_button,
                lottieFile = R.raw.manual_scale_lottie,
                horizontalAlignment = Alignment.CenterHorizontally,
                titleTextStyle = AppTypography.secondaryTextStyle,
                titleAlignment = TextAlign.Center,
                titleTextPadding = PaddingValues(horizontal = Dimens.space16),
                primaryButtonPadding = PaddingValues(
                    start = Dimens.space16,
                    top = Dimens.space24,
                    end = Dimens.space16,
                    bottom = Dimens.space24
                ),
                showCloseIcon = false,
                showDragHandle = false,
                onPrimaryActionButtonClicked = {
                    measurementCallback.hideCoaching()
                    resetSheet()
                    showResult()
                }
            )
        )
    }
}
