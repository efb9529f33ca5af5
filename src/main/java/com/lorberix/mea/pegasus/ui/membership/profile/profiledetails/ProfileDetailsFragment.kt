/*
 * Shows a profile info row, a passport info row, an add-or-edit passport area and a retry error
 * view, and is driven by PassportPresenter through PassportView. onViewCreated fills both rows and
 * then calls checkAuthorizationStatus. The presenter answers through callbacks that switch between
 * the add and edit passport layouts, show their error texts, set the expiry date and show or hide
 * the content and error views. passportFlow is stored in the PassportParams view state rather than
 * in a field. The toolbar title comes from the arguments that newInstance writes.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import animation.setTextIfNotEmpty
import animation.setVisible
import butterknife.OnClick
import com.daimajia.swipe.SwipeLayout
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.renbefen.pegasus.R
import app.date.DateWrapper
import app.compat.resources.DrawableResolver
import errorview.ErrorViewUiModel
import app.localization.LocalizedStrings
import app.membership.profile.PassportParams
import app.membership.profile.PassportPresenter
import app.membership.profile.PassportView
import app.flow2.CoachmarkPosition
import app.flow2.ResourceUtils
import app.flow2.TutorialOverlay
import app.flow2.bindFragmentView
import java.time.LocalDate

class ProfileDetailsFragment :
    Hilt_ProfileDetailsFragment<PassportView, PassportPresenter>(),
    PassportView {

    val profileInfoItem: ViewGroup by bindFragmentView(R.id.profile_details_layout_profile_info_item)

    val passportInfoItem: ViewGroup by bindFragmentView(R.id.profile_details_layout_passport_info_item)

    val layoutAddPassport: ViewGroup by bindFragmentView(R.id.profile_details_layout_add_passport)

    val layoutEditPassport: SwipeLayout by bindFragmentView(R.id.profile_details_layout_user_passport_info)

    val textViewPassportExpireDate: PGSTextView by bindFragmentView(R.id.profile_details_textview_passport_expiry_date)

    val textViewAddPassportError: PGSTextView by bindFragmentView(R.id.profile_details_textview_add_passport_error)

    val textViewEditPassportError: PGSTextView by bindFragmentView(R.id.profile_details_textview_edit_passport_error)

    private val layoutContainer: LinearLayout by bindFragmentView(R.id.profile_details_layout_container)

    private val errorView: PGSErrorView by bindFragmentView(R.id.profile_details_error_view)

    private val dialogBuilder: TutorialOverlay by lazy { TutorialOverlay() }

    /**
     * While viewState is null, the getter returns null and the setter drops the value.
     */
    override var passportFlow: Int?
        get() = viewState?.flow
        set(flow) {
            viewState?.flow = flow
        }

    /**
     * The coachmark points at the add-passport layout while it is visible, and otherwise at the
     * edit layout.
     */
    override fun showMessage2(messageRes: Int) {
        val queue = dialogBuilder.createController()
        val data = dialogBuilder.buildDialog(
            activity = requireActivity(),
            focusView = if (layoutAddPassport.visibility == View.VISIBLE) layoutAddPassport else layoutEditPassport,
            message = LocalizedStrings.getString(messageRes),
            tutorialType = CoachmarkPosition.BOTTOM
        )
        queue.add(data)
        queue.start()
    }

    /**
     * Switches to the edit layout. The error flag toggles only the edit error text, and the add
     * error text is always hidden.
     */
    override fun setErrorVisible(error: Boolean) {
        layoutEditPassport.setVisible(true)
        layoutAddPassport.setVisible(false)
        textViewAddPassportError.setVisible(false)
        textViewEditPassportError.setVisible(error)
    }

    /**
     * This is the mirror of setErrorVisible: it shows the add layout, and the flag toggles only
     * the add error text.
     */
    override fun setUpdateButtonVisible(error: Boolean) {
        layoutAddPassport.setVisible(true)
        layoutEditPassport.setVisible(false)
        textViewAddPassportError.setVisible(error)
        textViewEditPassportError.setVisible(false)
    }

    override fun setContentVisible(visible: Boolean) {
        layoutContainer.setVisible(visible)
    }

    /**
     * Only configures the error view. Making it visible is left to setErrorVisible2.
     */
    override fun showRetryError() {
        errorView.uiModel =
            ErrorViewUiModel(
                errorIcon = R.drawable.ic_security_error,
                message = LocalizedStrings.getString(R.string.accountSecurity_memberCheck_error_text),
                title = "",
                buttonText = LocalizedStrings.getString(R.string.general_retry_button),
            )
        errorView.setBackgroundColor(Color.TRANSPARENT)
        // Retry calls checkAuthorizationStatus, the same call onViewCreated makes, so the whole
        // check starts over.
        errorView.setActionButtonClickListener { onRetryClick() }
    }

    override fun setExpireDate(expireDate: DateWrapper?) {
        // When expireDate is non-null and formats, the text becomes "label: date". When it is
        // null, a null is passed on.
        textViewPassportExpireDate.run {
            setTextIfNotEmpty(
                expireDate?.formatDate()
                    ?.let {
                        StringBuilder(LocalizedStrings.getString(R.string.travelDocument_lastValidDate_label))
                            .append(": ")
                            .append(it)
                    }
            )
            // Example: with an expiry on the 10th, no icon is given on the 10th and the warning
            // icon is given from the 11th on. The icon is also null when there is no date.
            placeIntrinsicDrawable(
                expireDate?.toLocalDate()?.let {
                    // Warning icon once the day after the expiry date has begun
                    if (!LocalDate.now().isBefore(it.plusDays(1).atStartOfDay().toLocalDate())) {
                        DrawableResolver.getDrawable(context, R.drawable.ic_icon_small_warning)
                    } else {
                        null
                    }
                },
                0
            )
        }
    }

    override fun setViewTitle(title: String) {
        toolbarHost.setTitle2(title)
    }

    /**
     * The safe cast yields null when the stored state is not a PassportParams.
     */
    override fun getViewState(): PassportParams? = super.getViewState() as? PassportParams

    override fun createPresenter(): PassportPresenter = PassportPresenter()

    override fun createViewState(): PassportParams = PassportParams()

    private fun onRetryClick() {
        presenter.checkAuthorizationStatus()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_profile_details

    override fun initViews(inflater: LayoutInflater, rootView: View) {
        super.initViews(inflater, rootView)
        // requireArguments throws if the fragment was built without arguments. orEmpty turns a
        // missing title into an empty string.
        toolbarHost.setTitle2(requireArguments().getString(KEY_TITLE).orEmpty())
    }

    /**
     * Fills an included detail-item layout from resource IDs. Only when clickAction is given does
     * the row get a click listener and show the crane view.
     */
    fun setupDetailItem(
        mainLayout: ViewGroup,
        iconRes: Int,
        titleResId: Int,
        descriptionResId: Int,
        clickAction: (() -> Unit)? = null,
    ) {
        mainLayout.findViewById<PGSImageView>(R.id.layout_profile_detail_item_imageview)
            .setImageDrawable(ResourceUtils.getDrawable(iconRes))
        mainLayout.findViewById<PGSTextView>(R.id.layout_profile_detail_item_textview_title)
            .text = LocalizedStrings.getString(titleResId)
        mainLayout.findViewById<PGSTextView>(R.id.layout_profile_detail_item_textview_description)
            .text = LocalizedStrings.getString(descriptionResId)
        clickAction?.let {
            mainLayout.setOnClickListener {
                clickAction()
            }
            mainLayout.findViewById<View>(R.id.layout_profile_detail_item_imageview_crane).setVisible(true)
        }
    }

    /**
     * These ButterKnife-bound handlers only forward the click to the presenter.
     */
    @OnClick(R.id.profile_details_layout_add_passport)
    fun onAddPassportClick() {
        presenter.onAddPassportClicked()
    }

    @OnClick(R.id.profile_details_textview_passport_delete)
    fun onDeletePassportClick() {
        presenter.showDeleteDialog()
    }

    @OnClick(R.id.profile_details_layout_passport_edit)
    fun onEditPassportClick() {
        presenter.onEditPassportClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title and description resource IDs for this row are supplied by the presenter, not
        // by fixed resources.
        setupDetailItem(
            mainLayout = profileInfoItem,
            iconRes = R.drawable.ic_icon_profile_profile_info,
            titleResId = presenter.delegateCode,
            descriptionResId = presenter.delegateFlag,
            clickAction = ProfileInfoClickFunction(presenter)
        )

        // No clickAction is passed, so this row gets no click listener and the crane view is left
        // as the layout defines it.
        setupDetailItem(
            mainLayout = passportInfoItem,
            iconRes = R.drawable.ic_profile_pass_info,
            titleResId = R.string.pegasusPlus_membership_passport_title,
            descriptionResId = R.string.general_passportInformation_message,
        )

        // This runs after both rows are set up, so presenter callbacks find the views already
        // filled.
        presenter.checkAuthorizationStatus()
    }

    override fun setErrorVisible2(visible: Boolean) {
        errorView.setVisible(visible)
    }

    companion object {

        private const val KEY_TITLE = "title"

        /**
         * Stores the title under KEY_TITLE, which initViews reads back.
         */
        fun newInstance(title: String): ProfileDetailsFragment {
            val fragment = ProfileDetailsFragment()
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }
}
