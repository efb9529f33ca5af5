/*
 * Shows a dialog that builds its form at run time from an InputEditUIModel stored in the fragment
 * arguments: each item becomes either a text input view or a phone number view, and its validators
 * go into one shared FormValidator. The update button runs that validator and, only when it
 * passes, sends the tag, the text values in item order and the phone model to the listener found
 * in onAttach, then dismisses. Tapping the phone view's country code loads the country list and
 * opens a search screen; the chosen country comes back through onActivityResult into the same
 * phone view.
 */
package com.lorberix.mea.pegasus.core.dialog

import com.lorberix.mea.pegasus.core.dialog.BaseDialogFragment.Companion.DialogParams
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.core.exception.CountryListFailError
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.renbefen.pegasus.R
import country.CountryManager
import app.dialog.DialogActionListener
import app.dialog.InputEditUIModel
import login.validation.FormValidator
import app.localization.localized
import app.model3.Country as PGSCountry
import text.validation.TextValidationRuleUIModel
import app.common.search.SearchItem
import unnamed.ExtraDelegate
import app.flow2.PrefixInputFilter
import app.flow2.ReplacingTextWatcher
import app.flow2.ResourceUtils
import app.validation.InputValidation
import app.validation.PhoneNumberValidation
import animation.setTextKeepBounds

class InputDialog : BaseDialogFragment() {

    companion object {

        /**
         * The model travels in the arguments bundle under "KEY_UI_MODEL", the key the model
         * delegate reads back with InputEditModelReader.
         */
        fun createInstance(uiModel: InputEditUIModel): InputDialog {
            val dialog = InputDialog()
            val args = Bundle()
            args.putParcelable("KEY_UI_MODEL", uiModel)
            dialog.arguments = args
            return dialog
        }
    }

    override fun getLayoutResId() = R.layout.layout_input_dialog

    @BindView(R.id.layout_input_dialog_textview_title)
    lateinit var textViewTitle: PGSTextView

    @BindView(R.id.layout_input_dialog_textview_message)
    lateinit var textViewMessage: PGSTextView

    @BindView(R.id.layout_input_dialog_linear_layout_input_area)
    lateinit var linearLayoutInputArea: LinearLayout

    @BindView(R.id.layout_input_dialog_button_update)
    lateinit var buttonUpdate: PGSButton
    /**
     * Holds the view built for a phone item; stays null when the model has no phone item, so its
     * uiModel reaches the listener as null.
     */
    private var phoneNumberView: PGSPhoneNumberView? = null

    /**
     * Reads the model from this fragment's arguments, so it is available only after createInstance
     * has set them.
     */
    val model: InputEditUIModel by ExtraDelegate(InputEditModelReader(this, "KEY_UI_MODEL"))

    override fun createDialogParams(): DialogParams {
        val resourceUtils = ResourceUtils.instance
        val width = resourceUtils.getDimensionPixelSize(R.dimen.dialog_input_width)
        val maxHeight = resourceUtils.getDimensionPixelSize(R.dimen.dialog_bottom_max_height)
        // The input width dimension fills both the first and second parameters, and the bottom max
        // height dimension fills the fourth.
        return DialogParams(
            width,
            width,
            0,
            maxHeight,
            Gravity.CENTER,
            R.style.PGSDialogTheme_Bottom
        )
    }

    var listener: DialogActionListener? = null
    /**
     * Only the text input views, in model order; their texts become the submitted list, and the
     * phone view is not included.
     */
    private val inputViews: MutableList<PGSInputView> = arrayListOf()
    private val validator = FormValidator()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDialogTag(model.tag)
        setCancelableFlag(model.cancelableDialog)

        textViewTitle.setTextKeepBounds(model.title)
        textViewMessage.setTextKeepBounds(model.message)

        buttonUpdate.text = model.buttonText.localized()

        // Clears any children the layout inflated, so the area holds only views built from the
        // model.
        linearLayoutInputArea.removeAllViews()
        model.itemModelList.forEach {
            val inputViewUiModel = it.inputViewUIModel
            val phoneNumber = it.phoneNumber
            // An item with an input model becomes a text field even if it also has a phone number;
            // an item with neither adds nothing.
            if (inputViewUiModel != null) {
                val inputView = PGSInputView(requireContext()).apply {
                    bind(inputViewUiModel)
                    editText.addFilter(PrefixInputFilter.SPACE_FILTER)
                    initialize()
                    // Created only for its effect on the edit text; the instance is not kept.
                    ReplacingTextWatcher.SpaceCollapsingWatcher(editText)
                }

                linearLayoutInputArea.addView(inputView)
                inputViews.add(inputView)

                // Each rule gets its own InputValidation around the same view, so one field with
                // three rules registers three validators.
                it.validationRuleList.forEach { validationRule ->
                    validator.addValidator(
                        InputValidation(inputView)
                            .addRule(
                                TextValidationRuleUIModel.ValidationRuleFactory.create(
                                    validationRule
                                )
                            )
                    )
                }
            } else if (phoneNumber != null) {
                // The field keeps only the latest phone view, so with more than one phone item,
                // submit and country selection use the last one.
                phoneNumberView = PGSPhoneNumberView(requireContext()).apply {
                    uiModel = phoneNumber
                    // The phone view calls back here when its country code is tapped, which starts
                    // the country search flow.
                    countryCodeSelectionListener = ::onCountryCodeSelected
                }
                linearLayoutInputArea.addView(phoneNumberView)
                validator.addValidator(
                    PhoneNumberValidation(
                        phoneNumberView!!,
                        R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage.localized()
                    )
                )
            }
        }
    }

    @OnClick(R.id.layout_input_dialog_button_update)
    fun onUpdateButtonClick() {
        // Submits nothing while any validator fails, and the dialog stays open.
        if (validator.validate()) {
            val inputValues = mutableListOf<String>().apply {
                inputViews.forEach { inputView -> add(inputView.text) }
            }
            // The texts come in the order the input views were added, for example two input items
            // give a two-element list in model order.
            listener?.onInputSubmitted(getDialogTag(), inputValues, phoneNumberView?.uiModel)
            dismiss()
        }
    }

    @OnClick(R.id.layout_input_dialog_image_view_cancel)
    fun onCancelClick() {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent fragment that implements the listener takes precedence over the hosting
            // context.
            this.listener = if (parentFragment is DialogActionListener) {
                parentFragment as DialogActionListener
            } else {
                context as DialogActionListener
            }
        } catch (e: ClassCastException) {
            // Turns a failed cast into an error naming the parent fragment's class, or the
            // activity's when there is no parent fragment.
            throw RuntimeException("${if (parentFragment == null) activity?.javaClass?.simpleName ?: "" else parentFragment?.javaClass?.simpleName} must implement listener")
        }
    }

    override fun onDetach() {
        // Dropped so the dialog holds no reference to its host after detaching; submit then
        // reaches no listener.
        listener = null
        super.onDetach()
    }

    private fun onCountryCodeSelected(view: PGSPhoneNumberView) {
        loadCountryList()
    }

    private fun loadCountryList() {
        // Passes showCountrySearch for the loaded list and onCountryListError for a failure to the
        // result of getCountriesOrFetch.
        CountryManager.getCountriesOrFetch().s(
            ::showCountrySearch,
            ::onCountryListError
        )
    }

    private fun onCountryListError(e: Throwable) {
        // A failure only reports the error; no search screen opens and the country code is left
        // unchanged.
        CountryListFailError(cause = e).report()
    }

    private fun showCountrySearch(countries: ArrayList<PGSCountry>) {
        val searchItems = arrayListOf<SearchItem>()
        // Each row shows the name and phone code with nulls turned into empty text, so a country
        // "Turkey" with code "+90" reads "Turkey +90", and a null name gives " +90".
        countries.forEachIndexed { index, country ->
            searchItems.add(
                SearchItem(
                    originalIndex = index,
                    text = "${country.name ?: ""} ${country.phoneCode ?: ""}",
                    data = SearchItem.wrapInBundle(country)
                )
            )
        }

        val intent = SearchActivity.createIntent(
            itemList = searchItems,
            title = R.string.passengerInformation_phoneNumberCountryCode_title.localized()
        ).createIntent(requireActivity())

        // Request code of the country search screen
        startActivityForResult(intent, 65533)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result with data on the same request code that showCountrySearch used
        // changes the country.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 65533 && data != null) {
                val bundleData = SearchActivity.getSelectedItem(data)
                    ?.data ?: Bundle()
                // Lets the bundle rebuild the parcel as PGSCountry, whose class the default loader
                // may not find.
                bundleData.classLoader = PGSCountry::class.java.classLoader
                val country = bundleData.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as PGSCountry
                phoneNumberView?.setCountryCode(country)
            }
        }
    }
}
