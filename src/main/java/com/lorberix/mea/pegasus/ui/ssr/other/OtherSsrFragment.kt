/*
 * Shows the list of other service options and an inline error view in its place when loading
 * fails. Checkbox changes from the adapter go to the presenter as (id, isChecked) pairs, and the
 * presenter pushes new rows back through setModes. A failure arrives in showErrorView, which swaps
 * the list for the error card and wires its retry button. Every onStart hides the error and asks
 * the presenter to load the options again.
 */
package com.lorberix.mea.pegasus.ui.ssr.other

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ancillary2.FeeAdapter
import app.ancillary2.AncillaryModel
import app.ancillary2.FeeListView
import app.ancillary2.OtherSsrFragment2
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.network3.ServiceError
import app.ui.binding.FragmentOtherSsrBinding
import animation.ConstraintSide
import animation.setMargins
import animation.setVisible
import com.renbefen.pegasus.R
import javax.inject.Inject

class OtherSsrFragment :
    Hilt_OtherSsrFragment<FeeListView, OtherSsrFragment2, FragmentOtherSsrBinding>(),
    FeeListView {

    companion object {

        /**
         * Creates a new instance of [OtherSsrFragment].
         */
        fun newInstance() =
            OtherSsrFragment()

    }

    /**
     * Created on first access. It must already exist when onViewBound attaches it to the
     * RecyclerView, and it is reused for each later setModes call.
     */
    val adapter by lazy {
        FeeAdapter { id, isChecked ->
            presenter.onDestinationClicked(id, isChecked)
        }
    }

    /**
     * Creates the binding layout for the fragment.
     *
     * @return The binding layout.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOtherSsrBinding.inflate(inflater, container, false)

    /**
     * The presenter is bound as the layout's view model. Setting the view lifecycle owner lets the
     * binding observe lifecycle-aware data and stop when the view is destroyed.
     */
    override fun onViewBound() {
        binding.setViewModel(presenter)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Used to inject [OtherSsrFragment2] instance.
     */
    @Inject
    lateinit var injectedPresenter: OtherSsrFragment2

    override fun createPresenter() =
        injectedPresenter

    override fun getLayoutResId() =
        R.layout.fragment_other_ssr

    /**
     * Keeps the list and the error view mutually exclusive: passing true hides the list and shows
     * the error card, false does the reverse.
     */
    fun showErrorState(isError: Boolean) {
        binding.recyclerView.setVisible(!isError)
        binding.errorView.setVisible(isError)
    }

    /**
     * Only serviceError is used to build the card; the retry and home flags are not read here.
     */
    override fun showErrorView(
        serviceError: ServiceError,
        isRetryRequired: Boolean,
        isHomeNavigateRequired: Boolean
    ) {
        showErrorState(isError = true)

        binding.errorView.apply {
            // Retry first clears the stored destination, then shows the list again, then reloads.
            // This is the same reload that onStart runs after its own reset.
            setActionButtonClickListener {
                presenter.clearDestination()
                showErrorState(isError = false)
                presenter.retryDestination()
            }
            setVisible(true)
            // copy keeps every other field of the current error model and replaces only the
            // message and the button text.
            uiModel = binding.errorView.uiModel.copy(
                message = serviceError.getStyledMessage(
                    R.style.PGSTextAppearance_RobotoRegular_16_GreyBase,
                    R.style.PGSTextAppearance_RobotoRegular_12_GreyBase40
                ).toString(),
                buttonText = LocalizedStrings.getString(R.string.general_tryAgain_button)
            )

            setCardBackgroundColor(ResourceUtils.getColor(R.color.c_transparent))
            setCardElevation(0f)
            buttonAction.setMargins(
                ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
                ConstraintSide.LEFT,
                ConstraintSide.RIGHT
            )

            buttonAction.background = ResourceUtils.getDrawable(R.drawable.background_secondary_error_view_button)
            buttonAction.setTextColor(ResourceUtils.getColor(R.color.neutral_white))
            setVisible(true)
        }
    }

    /**
     * Rather than showing a placeholder, the list is scrolled back to its first row.
     */
    override fun showEmptyState() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun setModes(modelList: List<AncillaryModel>) {
        adapter.submitList(modelList)
    }

    /**
     * Because this runs on every start, returning to the screen always begins with the list
     * visible and a fresh load.
     */
    override fun onStart() {
        super.onStart()
        showErrorState(isError = false)
        presenter.retryDestination()
    }

}
