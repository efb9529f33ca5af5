/*
 * A bottom sheet dialog that shows a title, an information text with a looping Lottie animation
 * and a primary button, all drawn in Compose. The injected SharedPrefHelper records how the sheet
 * was left. The continue button records a continue and then calls dismiss(). Every way of closing,
 * including the close icon and that continue path, ends in onDismiss, which records a dismissal.
 * So a continue records both, continue first.
 */
package com.lorberix.mea.pegasus.core.dialog.deletepastflightonboardingbottomsheetdialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.share2.GeneralComposeBottomSheetParams
import app.share2.PgsGeneralComposeBottomSheetContent
import animation.getStringRes
import zenlevex.SharedPrefHelper
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.theme.Dimens as AppDimens
import app.theme.AppTypography as AppTextStyles

@AndroidEntryPoint
class ZenleVexBottomSheetDialog : Hilt_ZenleVexBottomSheetDialog() {

    /**
     * Hilt injects this field during the fragment's attach, so it is set before onCreate and
     * before any dismiss callback can read it.
     */
    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is created, which is why it sits in onCreate; the 0
        // is the normal dialog style, and the theme resource gives the sheet its look.
        setStyle(0, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached, so it follows the view's life.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PgsGeneralComposeBottomSheetContent(params = GeneralComposeBottomSheetParams(
                    titleResId = R.string.deleteFlights_deletePnrCardBig_title,
                    primaryButtonTextResId = R.string.deleteFlights_deletePnrCardBig_continue_button,
                    onCloseIconClicked = {
                        dismiss()
                    },
                    onPrimaryActionButtonClicked = {
                        onDeleteConfirmed()
                    }
                ),
                    content = {
                        val compositionResult: LottieCompositionResult =
                            rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.delete_past_flight_onboarding))

                        val progress by animateLottieCompositionAsState(
                            compositionResult.value,
                            iterations = LottieConstants.IterateForever,
                        )

                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {

                            // The text is resolved through the ComposeView receiver of apply, not
                            // through a composable string lookup.
                            Text(
                                text = this@apply.getStringRes(
                                    R.string.deleteFlights_deletePnrCardBig_info_informationText,
                                ),
                                modifier = Modifier.padding(
                                    start = AppDimens.screenHorizontalPadding,
                                    top = AppDimens.sectionSpacing,
                                    end = AppDimens.screenHorizontalPadding,
                                ),
                                style = AppTextStyles.body,
                            )

                            // compositionResult.value stays null until the raw resource has
                            // loaded, and progress then loops forever because of IterateForever.
                            LottieAnimation(
                                composition = compositionResult.value,
                                progress = { progress },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = AppDimens.sectionSpacing),
                            )
                        }
                    },
                )
            }
        }

    /**
     * DialogFragment calls this whenever the dialog closes, whether by dismiss(), back press or
     * swipe. So the dismissal flag is also written after a continue.
     */
    override fun onDismiss(dialog: DialogInterface) {
        sharedPrefHelper.markOnboardingDismissed()
        super.onDismiss(dialog)
    }

    /**
     * Marks continue first, then dismiss() goes through onDismiss, which adds the dismissal mark.
     */
    private fun onDeleteConfirmed() {
        sharedPrefHelper.markOnboardingContinued()
        dismiss()
    }

}
