/*
 * Bottom sheet that asks for location permission with an animation and offers close and approve
 * actions. The view binding is inflated at construction and set as content in init before
 * setupViews wires the listeners, so the getters below read from an attached layout. Approve
 * dismisses the sheet, runs the caller's callback, then asks the optional PermissionHandler to
 * request permissions, while close only dismisses.
 */
package app.homepage2

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.permission2.PermissionHandler
import app.ui.binding.LocationPermissionBottomSheetBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.renbefen.pegasus.R

class LocationPermissionBottomSheet(
    context: Context,
    private val onLocationPermissionApproveClick: () -> Unit,
    private val permissionHandler: PermissionHandler?
) : BottomSheetDialog(
    context,
    R.style.BottomSheetDialogTheme
) {

    /**
     * Declared above init so the binding exists when init sets it as content, because property
     * initializers and init blocks run in declaration order.
     */
    private val binding = LocationPermissionBottomSheetBinding.inflateAndAttach(layoutInflater, null, false)

    init {
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        // Opens fully expanded rather than at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        setDismissWithAnimation(true)

        closeImage.setOnClickListener(this::onCloseClicked)
        approveButton.setOnClickListener(this::onApproveClicked)
        setupAnimation()
    }

    private fun dismissSheet(view: View) {
        dismiss()
    }

    private fun approveAndDismiss(view: View) {
        dismiss()
        onLocationPermissionApproveClick()
        // Skipped when no handler was passed in.
        permissionHandler?.requestPermissions()
    }

    // region Callbacks

    private fun onCloseClicked(view: View) {
        dismissSheet(view)
    }

    private fun onApproveClicked(view: View) {
        approveAndDismiss(view)
    }

    // endregion

    // region Ui

    val approveButton: PGSButton
        get() = binding.layoutLocationPermissionButtonApprove

    val closeImage: ImageView
        get() = binding.layoutLocationPermissionImageViewClose

    val featureAnimation: LottieAnimationView
        get() = binding.layoutLocationPermissionLottieFeature

    fun setupAnimation() {
        featureAnimation.setAnimation(R.raw.location_permission_bottom_sheet)
        featureAnimation.playAnimation()
    }

    // endregion
}
