package com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement

import android.Manifest
import android.os.Parcel
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import animation.collectInViewLifecycle
import animation.setVisible
import app.ui.binding.LuggageMeasurementOnboardingBinding
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import app.localization.LocalizedStrings
import app.luggage.onboarding.LuggageMeasurementOnboardingItemUiModel
import app.luggage.onboarding.LuggageMeasurementOnboardingViewModel
import app.luggage.onboarding.MeasureButtonClickListener
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.permission2.PermissionHandler
import app.util4.isZero

/**
 * Onboarding fragment for the Luggage Measurement flow.
 *
 * This screen displays a step-by-step onboarding experience using a ViewPager2 and a dots indicator.
 * Each step explains part of the luggage measurement process through animated instructions.
 *
 */
@AndroidEntryPoint
class LuggageMeasurementOnboardingFragment:
    Hilt_LuggageMeasurementOnboardingFragment<LuggageMeasurementOnboardingBinding>(
        LuggageMeasurementOnboardingBinding::inflate
    ) {
    override val viewModel: LuggageMeasurementOnboardingViewModel by viewModels()

    private val dotsIndicator: DotsIndicator
        get() = binding.dotsIndicator

    val backImageView: PGSImageView
        get() = binding.backImage

    val nextMessageView: PGSTextView
        get() = binding.nextMessage

    val previousMessageView: PGSTextView
        get() = binding.previousMessage

    val containerLayout: ConstraintLayout
        get() = binding.container

    val skipTextView: PGSTextView
        get() = binding.skipText

    val viewPager: ViewPager2
        get() = binding.viewPager

    /**
     * Both Skip and the last step's measure button go through this handler; only the granted path
     * is handled, and it asks the view model to show the onboarding and notify.
     */
    private val cameraPermission =
        PermissionHandler(
            fragment = this,
            permissions = listOf(Manifest.permission.CAMERA),
            onGranted = { viewModel.showOnboardingAndNotify() }
        )

    /**
     * List of onboarding steps displayed in ViewPager2.
     */
    lateinit var luggageMeasurementUIModels: List<LuggageMeasurementOnboardingItemUiModel>

    override fun LuggageMeasurementOnboardingBinding.setupViews() {
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.neutral_white)
        // createSteps must run first: setupPager, the page buttons and updateNavigationButtons all
        // read the lateinit luggageMeasurementUIModels, which throws if read before it is
        // assigned.
        createSteps()
        // Visibility changes inside the container, such as the Previous and Next buttons, animate
        // over 250 ms.
        containerLayout.layoutTransition.setDuration(250L)
        setupPager()
        setupPageButtons()
        setupSkipAndBackClicks()
        bindSkipText()
        observeCloseEvents()
    }

    /**
     * Creates the onboarding steps displayed inside the ViewPager.
     */
    fun createSteps() {
        val step1 = LuggageMeasurementOnboardingItemUiModel(
            lottieAnimationJsonText = "lottie_animations/onboarding_luggage_measurement_step_1.json",
            info = LocalizedStrings.getString(R.string.baggageMeasurement_onboardingAnimation_first_text)
        )

        val step2 = LuggageMeasurementOnboardingItemUiModel(
            lottieAnimationJsonText = "lottie_animations/onboarding_luggage_measurement_step_2.json",
            info = LocalizedStrings.getString(R.string.baggageMeasurement_onboardingAnimation_second_text)
        )

        val step3 = LuggageMeasurementOnboardingItemUiModel(
            lottieAnimationJsonText = "lottie_animations/onboarding_luggage_measurement_step_3.json",
            info = LocalizedStrings.getString(R.string.baggageMeasurement_onboardingAnimation_third_text)
        )

        val step4 = LuggageMeasurementOnboardingItemUiModel(
            lottieAnimationJsonText = "lottie_animations/onboarding_luggage_measurement_step_4.json",
            info = LocalizedStrings.getString(R.string.baggageMeasurement_onboardingAnimation_fourth_text),
            startMeasureButtonClickListener = object : MeasureButtonClickListener {
                // Only the fourth step gets a button listener; the first three pages are
                // instructions only.
                override fun onMeasureButtonClick() {
                    cameraPermission.requestPermissions()
                }

                // The listener holds no state of its own, so it reports no special contents and
                // writes nothing to the parcel.
                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                }
            }
        )

        luggageMeasurementUIModels = listOf(step1, step2, step3, step4)
    }

    /**
     * Closes the onboarding screen by finishing the current activity.
     */
    fun closeScreen() {
        // Finishes the whole hosting activity, not just this fragment.
        requireActivity().finish()
    }

    /**
     * Initializes ViewPager adapter and dots indicator configuration.
     */
    private fun setupPager() {
        viewPager.adapter = LuggageMeasurementPagerAdapter(requireActivity(), luggageMeasurementUIModels)
        // Keeps one page on each side of the current one created.
        viewPager.offscreenPageLimit = 1

        // The adapter is set before attaching so the indicator can read the page count.
        dotsIndicator.attachTo(viewPager)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateNavigationButtons()
            }
        })
        // Sets the buttons for the starting page without waiting for a page change.
        updateNavigationButtons()
    }

    /**
     * Observes the close state from the ViewModel and closes the screen when it is set.
     */
    private fun observeCloseEvents() {
        // A true state closes the screen; false leaves it open.
        collectInViewLifecycle(viewModel.uiState) { state ->
            if (state) closeScreen()
        }
    }

    /**
     * Moves the ViewPager one step back or forward on the "Previous" and "Next" clicks.
     */
    fun setupPageButtons() {
        previousMessageView.setOnClickListener {
            // Stops at the first page; the jump is made without a scroll animation.
            if (viewPager.currentItem.isZero().not()) {
                viewPager.setCurrentItem(viewPager.currentItem - 1, false)
            }
        }
        nextMessageView.setOnClickListener {
            // With four steps the last index is 3, so Next does nothing on the fourth page.
            if (viewPager.currentItem != luggageMeasurementUIModels.size - 1) {
                viewPager.setCurrentItem(viewPager.currentItem + 1, false)
            }
        }
    }

    /**
     * Updates visibility of navigation buttons based on current page position.
     */
    fun updateNavigationButtons() {
        // INVISIBLE rather than GONE keeps the button's space, so the other controls do not shift.
        // With four steps, page 0 hides Previous and page 3 hides Next.
        previousMessageView.visibility =
            if (viewPager.currentItem.isZero()) View.INVISIBLE else View.VISIBLE
        nextMessageView.visibility =
            if (viewPager.currentItem == luggageMeasurementUIModels.size - 1) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Shows or hides the "Skip" text based on onboarding completion state.
     */
    fun bindSkipText() {
        // Skip is shown only when the onboarding has already been completed.
        skipTextView.setVisible(viewModel.isOnboardingCompleted())
    }

    /**
     * Sets click listeners for the skip button and back navigation button.
     */
    fun setupSkipAndBackClicks() {
        skipTextView.setOnClickListener { cameraPermission.requestPermissions() }
        backImageView.setOnClickListener { closeScreen() }
    }

    companion object {

        /**
         * Creates and returns a new instance of [LuggageMeasurementOnboardingFragment].
         */
        fun newInstance() = LuggageMeasurementOnboardingFragment()

        /**
         * Creates navigation arguments for launching the Luggage Measurement flow.
         * @return A [PgsNavigationEvent] representing the navigation configuration.
         */
        fun createScreenArgs(): PgsNavigationEvent {
            return PgsNavigationEvent(contentModalType = ContentModalType.LUGGAGE_MEASUREMENT_ONBOARDING)
        }
    }
}
