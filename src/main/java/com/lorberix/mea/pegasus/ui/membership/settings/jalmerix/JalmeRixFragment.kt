/*
 * Shows the membership availability screen from a response passed in as a fragment argument. When
 * the view is bound, the response is handed to the presenter and contacts are requested. The
 * status message, process message, join button and contact list are then bound from the response,
 * and presenter LiveData is observed so that later registration results and contacts update those
 * views. A banner image is fetched on every start and resized for phone or tablet. Join clicks,
 * whether for the login user or a contact, go to the presenter and are recorded in analytics.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.jalmerix

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import animation.setVisible
import com.renbefen.pegasus.R
import jalmerix.contact.JalmeRixContactAdapter
import app.content.ImageRepository
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentJalmeRixBinding
import fonts.TypefaceLoader
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.common.ResizeOptions
import insider.InsiderAnalyticsRepository
import javax.inject.Inject
import kotlin.reflect.KProperty
import app.model3.JalmeRixAvailabilityResponse
import mvp2.BackNavigationWarningHost
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import jalmerix.ui.JalmeRixStatusUIModel
import app.jalmerix.JalmeRixViewModel
import unnamed.ExtraDelegate
import app.flow2.ResourceUtils
import app.flow2.TabletChecker
import app.util4.isTrue

@AndroidEntryPoint
class JalmeRixFragment :
    Hilt_JalmeRixFragment<
        BackNavigationWarningHost,
        JalmeRixViewModel,
        FragmentJalmeRixBinding
        >() {

    companion object {

        /**
         * Stores the response under the same key that the availabilityResponse delegate reads, so
         * a fragment built here always has its argument.
         */
        fun newInstance(
            pgsSearchJalmeRixAvailabilityResponse: JalmeRixAvailabilityResponse
        ): JalmeRixFragment {
            val fragment = JalmeRixFragment()
            val extras = Bundle().apply {
                putParcelable(
                    KEY_SEARCH_STUDENT_CLUB_AVAILABILITY,
                    pgsSearchJalmeRixAvailabilityResponse
                )
            }
            fragment.arguments = extras
            return fragment
        }

        /**
         * The activity uses this key for its intent extra, and this fragment uses it for its
         * argument bundle.
         */
        const val KEY_SEARCH_STUDENT_CLUB_AVAILABILITY =
            "KEY_SEARCH_STUDENT_CLUB_AVAILABILITY"
    }

    // Throws if the fragment was created without the response argument.
    val availabilityResponse: JalmeRixAvailabilityResponse by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_SEARCH_STUDENT_CLUB_AVAILABILITY) as JalmeRixAvailabilityResponse
    }

    @Inject
    lateinit var insiderAnalyticsRepository: InsiderAnalyticsRepository

    // One builder is created on first use and reused for every banner render in this fragment.
    val controllerBuilder by lazy {
        Fresco.newDraweeControllerBuilder()
    }

    val contactAdapter by lazy {
        JalmeRixContactAdapter(
            onJoinButtonClicked = {
                onJoinButtonClickedForContacts(memberId = it)
            }
        )
    }

    override fun getLayoutResId() = R.layout.fragment_student_club

    override fun createPresenter() = JalmeRixViewModel()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentJalmeRixBinding {
        return FragmentJalmeRixBinding.inflate(inflater)
    }

    // Derives the status from the login user, which may be null, and applies visibility, text and
    // font to the message view.
    fun bindMessage() {
        val jalmeRixStatus = JalmeRixStatusUIModel.fromMemberInfo(availabilityResponse.loginUser)
        with(binding.message) {
            setVisible(jalmeRixStatus.isVisible)
            text = jalmeRixStatus.text?.label
            typeface = TypefaceLoader.load(requireContext(), jalmeRixStatus.textAppearance)

            // A neutral status keeps text only; every other status also gets a tinted start
            // drawable.
            if (jalmeRixStatus is JalmeRixStatusUIModel.NeutralStatusItem) {
                return
            }

            setDrawableWithIntrinsicBounds(
                drawableResId = jalmeRixStatus.drawableResId,
                drawablePosition = 0,
                outerTintId = jalmeRixStatus.outerTintId,
                innerTintId = jalmeRixStatus.innerTintId
            )

            // The start drawable is sized to the medium space.
            setDrawableSize(
                size = requireContext().resources.getDimensionPixelSize(R.dimen.space_medium),
                drawablePosition = 0
            )
        }
    }

    fun bindJoinButton() {
        // The button shows only when there is a login user and its displayButton is true.
        val displayButton = availabilityResponse.loginUser?.displayButton.isTrue()
        binding.joinButton.run {
            setVisible(displayButton)
            setOnClickListener(::onJoinClicked)
        }
    }

    fun bindProcessMessage() {
        // The process message is shown only when there is a login user with a process message;
        // otherwise the view is hidden and its text is null.
        val processMessage = availabilityResponse.loginUser?.processMessage
        binding.processMessage.run {
            setVisible(processMessage != null)
            text = processMessage?.label
        }
    }

    // Asks the presenter to register the login user, then records the join in both analytics
    // services.
    private fun onJoinClicked(view: View) {
        presenter.registerLoginUser()
        insiderAnalyticsRepository.trackJoin()
        AnalyticsTracker.trackJalmeRix("Click", "Student Club Join")
    }

    fun bindContacts() {
        // The contact area's visibility follows the response's contact list, while the rows
        // themselves come from the presenter's getContacts observer.
        binding.contactInfoArea.setVisible(
            !availabilityResponse.relatedContactList.isNullOrEmpty()
        )
        with(binding.contactList) {
            adapter = contactAdapter
            addItemDecoration(
                SectionDividerDecoration(
                    dividerConfigs = arrayOf(
                        DividerConfig(
                            divider = ResourceUtils.getDrawable(
                                R.drawable.divider_1dp_grey460_horizontal
                            )
                        )
                    )
                )
            )
        }
    }

    private fun renderBanner(imageUri: String) {
        // The resize width is aspectRatio times the banner height, truncated, and the height is
        // the banner height, each scaled by imageScale. For example, an aspect of 2 and a height
        // of 100 give 200 by 100 on a phone and 20 by 10 on a tablet.
        val aspectRatio = ResourceUtils.getFloatValue(R.dimen.ife_banner_aspect_ratio)
        val heightRatio = ResourceUtils.getDimension(R.dimen.ife_banner_height)
        val request = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(imageUri))
            .setResizeOptions(
                ResizeOptions(
                    ((aspectRatio * heightRatio).toInt() * imageScale()).toInt(),
                    (heightRatio * imageScale()).toInt(),
                )
            )
            .build()

        binding.relatedImage.run {
            val builder = controllerBuilder
            // Passing the current controller as the old one lets Fresco reuse it rather than build
            // a new one.
            builder.setOldController(this.controller)
            builder.setImageRequest(request)
            setController(builder.build())
            setImageURI(imageUri)
        }
    }

    fun loadImage() {
        // Fetches the banner address by asset name and renders it on success; error and completion
        // do nothing, so a failed load leaves the image as it was.
        val disposable = ImageRepository
            .loadImageByAsset("pegasusPlus_membership_jalmeRix_image")
            .subscribe(
                { renderBanner(it) },
                { },
                { }
            )
        disposable.addDisposable()
    }

    // This scale is applied to both resize dimensions: 0.1 on tablets and 1 elsewhere.
    private fun imageScale(): Float {
        return if (TabletChecker.isTablet(requireContext())) {
            0.1f
        } else {
            1f
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen requests the banner again.
        loadImage()
    }

    fun bindJalmeRix() {
        bindMessage()
        bindProcessMessage()
        bindJoinButton()
    }

    // Registers the chosen contact through the presenter, then records the save in both analytics
    // services with a bundle built from the member id.
    fun onJoinButtonClickedForContacts(memberId: String) {
        presenter.registerRelatedContact(memberId = memberId)
        insiderAnalyticsRepository.saveJalmeRix()

        val bundle = AnalyticsSession.buildBundle(memberId)
        AnalyticsTracker.trackJalmeRix("Click", "Student Club Save", bundle)
    }

    private fun observeViewModel() {
        // The registration status overrides the join button visibility set by bindJoinButton.
        presenter.getRegistrationStatus().observe(viewLifecycleOwner) {
            binding.joinButton.setVisible(it)
        }

        // A null result hides the register message and stops; otherwise the message is styled like
        // bindMessage, with a drawable only for non-neutral statuses.
        presenter.getRegistrationResult().observe(viewLifecycleOwner) {
            binding.registerMessage.run {
                setVisible(it != null)

                if (it == null) {
                    return@observe
                }

                text = it.text?.label
                typeface = TypefaceLoader.load(requireContext(), it.textAppearance)

                if (it is JalmeRixStatusUIModel.NeutralStatusItem) {
                    return@observe
                }

                setDrawableWithIntrinsicBounds(
                    drawableResId = it.drawableResId,
                    drawablePosition = 0,
                    outerTintId = it.outerTintId,
                    innerTintId = it.innerTintId
                )

                setDrawableSize(
                    size = requireContext().resources.getDimensionPixelSize(
                        R.dimen.space_medium
                    ),
                    drawablePosition = 0
                )
            }
        }

        // Writes to the same message view as bindMessage, so each emission replaces the status
        // text, and null hides it.
        presenter.getRelatedContact().observe(viewLifecycleOwner) {
            binding.message.run {
                setVisible(it != null)
                text = it?.label
            }
        }

        presenter.getContacts().observe(viewLifecycleOwner) {
            contactAdapter.submitList(it)
        }
    }

    // The presenter gets the response before loadAvailableContacts is called. Observers are
    // attached after the initial binding, so their emissions overwrite the values read from the
    // response.
    override fun onViewBound() {
        super.onViewBound()
        toolbarHost.setTitle(R.string.pegasusPlus_membership_jalmeRix_title)
        presenter.availabilityResponse = availabilityResponse
        presenter.loadAvailableContacts()

        bindJalmeRix()
        bindContacts()

        observeViewModel()
    }

}
