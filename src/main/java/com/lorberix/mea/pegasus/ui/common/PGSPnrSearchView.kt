/*
 * Card that collects a booking reference and a surname and, once both pass length validation,
 * hands them to the registered listener. The constructor inflates the layout, binds views and the
 * click handler, sets elevation and corner radius, listens for expand and collapse, builds an
 * initial model from XML and then sets up filters and validators. bindUiModel drives the expand
 * state, arrow visibility and info text, while the expand callbacks only turn the arrow.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import animation.getDimensionValue
import animation.getIntegerRes
import animation.getStringRes
import app.cards.PnrSearchListener
import app.cards.ObteMexUiModel
import app.extensions.setVisibility
import app.flow2.PrefixInputFilter
import app.flow2.ReplacingTextWatcher
import app.flow2.TextSpans
import app.flow2.bindView
import app.text2.InputFilters
import app.validation.InputValidation
import butterknife.ButterKnife
import butterknife.OnClick
import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.renbefen.pegasus.R
import login.validation.FormValidator
import text.filter.CharacterFilter
import text.validation.MinLengthRule
import nb0.Tooltip
import ui.animation.AnimationHelper2

/**
 * This view is used as pnr-surname information view. User enters pnr code and surname and can click the button to
 * initiate the search. Expandable/Collapsible feature is available.
 *
 * [R.layout.layout_pnr_search] is inflated on creation, upon which styling and views are applied.
 */
class PGSPnrSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CardView(context, attrs, defStyle), MTSExpandableView.ExpandableViewListener {

    /**
     * These views are bound by id from the inflated layout, so the inflate in init must run before
     * any of them is touched.
     */
    private val expandableView by bindView<PGSExpandableView>(R.id.pnr_search_expandable_view)
    private val textViewInfo by bindView<PGSTextView>(R.id.pnr_search_text_view_info)
    private val imageViewArrow by bindView<PGSImageView>(R.id.pnr_search_image_view_arrow)
    private val inputViewPnr by bindView<PGSInputView>(R.id.pnr_search_input_view_pnr)
    private val inputViewSurname by bindView<PGSInputView>(R.id.pnr_search_input_view_surname)
    /**
     * Holds the two input validations added in setupInputs; onClickSearch only searches when
     * validate() returns true.
     */
    private val validator = FormValidator()

    /**
     * Null until setListener is called; a search click before that validates the inputs but
     * notifies no one.
     */
    private var listener: PnrSearchListener? = null

    init {
        View.inflate(context, R.layout.layout_pnr_search, this)
        ButterKnife.bind(this)
        cardElevation = getDimensionValue(R.dimen.space_xx_small)
        radius = getDimensionValue(R.dimen.default_corner_radius)
        expandableView.addExpandListener(this)
        applyAttributes(attrs)
        setupInputs()
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Without XML attributes no model is bound here, so the info text and expand state wait
        // for a later bindUiModel call.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.PGSPnrSearchView).let { typedArray ->
                val mainTextId = typedArray.getResourceId(0, 0)
                // A missing main text resource reads as 0 and falls back to the generic new-flight
                // info string.
                ObteMexUiModel(
                    if (mainTextId == 0) R.string.general_searchNewFlight_info else mainTextId,
                    getStringRes(R.string.general_obteMex_informationText_loggedInOut_bold_label)
                ).let(::bindUiModel)
                // Recycled only after bindUiModel has used the resource id.
                typedArray.recycle()
            }
        }
    }

    private fun setImmediateExpanded(expanded: Boolean) {
        // The arrow animates while the body jumps straight to its final size.
        AnimationHelper2.animateExpandArrow(imageViewArrow, expanded)
        if (expanded) expandableView.expandImmediately() else expandableView.collapseImmediately()
    }

    private fun setupInputs() {
        // Filters apply in array order, so each later filter sees text that is already upper-cased
        // and capped at pnr_length.
        inputViewPnr.editText.filters = arrayOf(
            InputFilter.AllCaps(),
            InputFilter.LengthFilter(getIntegerRes(R.integer.pnr_length)),
            CharacterFilter.create(),
            InputFilters.alphanumericOnly()
        )
        // Trailing spaces can still reach the field here; onClickSearch trims them before the
        // search.
        inputViewSurname.editText.addFilter(PrefixInputFilter.SPACE_FILTER)
        ReplacingTextWatcher.SpaceCollapsingWatcher(inputViewSurname.editText)
        // The minimum is the same pnr_length used as the length cap, so only a full-length code
        // passes.
        validator.addValidator(
            InputValidation(inputViewPnr).addRule(
                MinLengthRule(
                    getStringRes(R.string.general_pnrValidation_missingChar_errorMessage),
                    getIntegerRes(R.integer.pnr_length)
                )
            )
        )
        validator.addValidator(
            InputValidation(inputViewSurname).addRule(
                MinLengthRule(
                    getStringRes(R.string.passengerInformation_nameValidation_missingChar_errorMessage),
                    getIntegerRes(R.integer.passenger_info_name_min_length)
                )
            )
        )
    }

    private fun showPnrTooltip() {
        TooltipHelper.showTooltip(
            inputViewPnr.imageViewCompound,
            getStringRes(R.string.general_pnrSearch_pnrInfoToolTip_message),
            R.style.PGSTooltip_Gray,
            Tooltip.TooltipPosition.TOP
        )
    }

    @OnClick
    fun onClickSearch() {
        // When either rule fails, nothing is sent to the listener.
        if (validator.validate()) {
            // Only the end of the surname is trimmed, so leading characters are passed as typed.
            listener?.searchByPnr(
                inputViewPnr.text,
                inputViewSurname.text.trimEnd().toString(),
            )
        }
    }

    override fun onCollapse(view: View?) {
        AnimationHelper2.animateExpandArrow(imageViewArrow, false)
    }

    override fun onExpand(view: View?) {
        AnimationHelper2.animateExpandArrow(imageViewArrow, true)
    }

    /**
     * Initialise the view
     *
     * @param uiModel model with the search information
     */
    fun bindUiModel(uiModel: ObteMexUiModel) {
        val styleSpans = arrayOf(
            uiModel.boldTextPart to R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
        )
        // Applied without the body animation, so rebinding never animates the expand or collapse.
        setImmediateExpanded(uiModel.expanded)
        imageViewArrow.setVisibility(uiModel.expandable)
        // A non-expandable model hides the arrow and disables expanding, but uiModel.expanded is
        // still applied just above.
        expandableView.expandEnabled = uiModel.expandable
        // The bold part gets the bold style and the rest of the main text gets the caption style.
        textViewInfo.text = TextSpans.buildPlaceholderText(
            context,
            uiModel.mainText,
            R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
            *styleSpans,
        )
        // Every bind sets the drawable click again, so the tooltip above the icon keeps working
        // after a rebind.
        inputViewPnr.setDrawableClickListener { showPnrTooltip() }
    }

    /**
     * Listener will react to the user while clicks on the search button.
     */
    fun setListener(listener: PnrSearchListener) {
        // Replaces any earlier listener; only one is kept.
        this.listener = listener
    }

    /**
     * Fill fields with pnr and surname information.
     *
     * @param pnr of the flight
     * @param surname of the passenger
     */
    fun fillFields(pnr: String, surname: String) {
        inputViewPnr.setText(pnr)
        inputViewSurname.setText(surname)
    }
}
