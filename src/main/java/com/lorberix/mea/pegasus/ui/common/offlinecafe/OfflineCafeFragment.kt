/*
 * Shows one offline cafe menu as a PDF, chosen by an integer menu type stored in the fragment
 * arguments. Once the view exists, the presenter is initialised with that type and calls back
 * showPdf with a file or showPdfError. The error state hides the PDF view and shows a styled error
 * card whose button asks the presenter to retry. The presenter is injected and handed to the base
 * class through getPresenter.
 */
package com.lorberix.mea.pegasus.ui.common.offlinecafe

import android.os.Bundle
import android.view.View
import butterknife.BindView
import com.github.barteksc.pdfviewer.PDFView
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.renbefen.pegasus.R
import el.setViewVisible
import gr.OfflineCafeFragmentPresenter
import gr.OfflineCafeFragmentView
import java.io.File
import javax.inject.Inject
import nq.ErrorUiModel
import app.flow2.ResourceUtils as ResourceResolver
import app.localization.StringResolver

class OfflineCafeFragment : Hilt_OfflineCafeFragment<OfflineCafeFragmentView, OfflineCafeFragmentPresenter>(), OfflineCafeFragmentView {

    companion object {

        private const val KEY_MENU_TYPE = "KEY_MENU_TYPE"

        /**
         * The menu type goes into the argument bundle, which the framework restores when the
         * fragment is recreated.
         */
        fun newInstance(menuType: Int): OfflineCafeFragment {
            val instance = OfflineCafeFragment()
            val args = Bundle()
            args.putInt(KEY_MENU_TYPE, menuType)
            instance.arguments = args

            return instance
        }
    }

    @BindView(R.id.fragment_pegasus_cafe_menu_viewpdfcafe)
    lateinit var pdfView: PDFView

    @BindView(R.id.fragment_pegasus_cafe_menu_errorview_unavailable)
    lateinit var errorView: PGSErrorView

    @Inject
    lateinit var injectedPresenter: OfflineCafeFragmentPresenter

    /**
     * Read lazily on first use. The fragment must be created through newInstance, otherwise
     * arguments is null and the !! throws. A bundle without the key yields 0.
     */
    private val menuType: Int by lazy {
        arguments!!.getInt(KEY_MENU_TYPE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time a view is created, so the presenter is asked again after the view is
        // recreated.
        basePresenter.initialize(menuType)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Only a change to visible reaches the PDF view call below.
        if (!isVisibleToUser) {
            return
        }

        pdfView.U()
    }

    override fun showPdf(fileLocation: File) {
        // The file is loaded with the small spacing dimension, and any load error switches to the
        // unavailable state.
        pdfView
            .fromFile(fileLocation)
            .h(ResourceResolver.getDimension(R.dimen.space_x_small))
            .onError { showPdfError() }
            .f()
    }

    override fun showPdfError() {
        // The PDF view is hidden before the error card is shown, so the two never appear together.
        pdfView.visibility = View.GONE
        showUnavailableState()
    }

    fun showUnavailableState() {
        with(errorView) {
            // Whatever the button label says, its action is the presenter's retry.
            setActionButtonClickListener {
                basePresenter.retry()
            }

            setUiModel(
                ErrorUiModel(
                    title = StringResolver.getString(R.string.offlineAdditionalServices_offlineMealDetailsScreen_mealDetails_unavailable_title),
                    description = StringResolver.getString(R.string.offlineAdditionalServices_offlineMealDetailsScreen_mealDetails_unavailableErrorMessage),
                    buttonActionTitle = StringResolver.getString(R.string.general_goToHomePage_button)
                )
            )

            // A transparent background and zero elevation make the card blend into the page.
            setCardBackgroundColor(ResourceResolver.getColor(R.color.c_transparent))
            cardElevation = 0.0f

            buttonAction.background =
                ResourceResolver.getDrawable(R.drawable.background_secondary_error_view_button)
            buttonAction.setTextColor(ResourceResolver.getColor(R.color.neutral_white))

            setViewVisible(this, true)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_pegasus_cafe_menu
    }

    override fun getPresenter(): OfflineCafeFragmentPresenter {
        // Returns the injected instance, so it is only usable after injection has run.
        return injectedPresenter
    }
}
