/*
 * Binds one row of the other-SSR list to a flex, upsell or insurance model, each kind through its
 * own bind method that fills the title, information, button and added-state labels and then sets a
 * start icon for that kind. Each bind method installs an item click listener that brackets the
 * shared onClickComponent callback with Callback enter and exit calls and passes the model id plus
 * a navigateNext flag. Branches reset only the views they name; any view a branch skips keeps
 * whatever an earlier bind of the recycled row left on it.
 */
package com.lorberix.mea.pegasus.ui.ssr.other

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import butterknife.BindView
import com.dynatrace.android.callback.Callback
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import el.display
import availability3.FlexStatus
import jq.BaseViewHolder
import app.flow2.ResourceUtils as ResourceResolver

class OtherSsrComponentViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.list_item_other_ssr_component) {
    /**
     * Selectable rows get a click listener and one indicator chosen by status, while Info rows
     * clear the listener so a recycled row that was Selectable stops forwarding clicks.
     */
    fun bindFlexState(model: OtherSsrComponentModel.FlexComponent, onClickComponent: (key: String, navigateNext: Boolean) -> Unit) {
        when (model) {
            is OtherSsrComponentModel.FlexComponent.Selectable -> {
                itemView.setOnClickListener { view ->
                    handleFlexClick(onClickComponent, model, view)
                }
                textViewTitle.text = model.title()
                // All three indicators are turned off first so the status switch below turns on at
                // most one of them; a status matching no case leaves all three off.
                textViewButton.display(false)
                textViewAllAdded.display(false)
                textViewPartiallyAdded.display(false)

                with(model.info()) {
                    // In this branch the information view is filled by applying the info style to
                    // it, not by a plain text assignment as in the Info branch.
                    style().style(textViewInformation)

                    when (status()) {
                        FlexStatus.FLEX_NOT_ADDED -> {
                            // Not added yet: only the action button is shown, labelled with the
                            // model's button text.
                            textViewButton.text = model.buttonText()
                            textViewButton.display(true)
                        }
                        // Both one-way statuses share the partially-added label, filled with the
                        // info text.
                        FlexStatus.FLEX_ADDED_TO_DEPARTURE,
                        FlexStatus.FLEX_ADDED_TO_RETURN -> {
                            textViewPartiallyAdded.text = text()
                            textViewPartiallyAdded.display(true)
                        }
                        FlexStatus.FLEX_ADDED_TO_ALL -> {
                            textViewAllAdded.display(true)
                            textViewAllAdded.text = text()
                        }
                        else -> {}
                    }
                }
            }

            is OtherSsrComponentModel.FlexComponent.Info -> {
                // Without clearing the listener, a row bound earlier as Selectable would still
                // dispatch clicks for its old model.
                itemView.setOnClickListener(null)
                textViewTitle.text = model.title()
                textViewInformation.text = model.info()
                textViewAllAdded.display(false)
                textViewPartiallyAdded.display(false)
                textViewButton.display(false)
            }
        }

        // Runs after either variant, because neither branch returns early.
        textViewTitle.setStartIcon(ResourceResolver.getDrawable(R.drawable.ic_icons_large_calendar), 0)
    }

    fun bindUpsellModel(model: OtherSsrComponentModel.UpsellComponent, onClickComponent: (key: String, navigateNext: Boolean) -> Unit) {
        // The listener is set before the when, so a Hidden model still gets it, while the early
        // return below skips every view update and the icon.
        itemView.setOnClickListener { view ->
            handleUpsellClick(onClickComponent, model, view)
        }

        when (model) {
            is OtherSsrComponentModel.UpsellComponent.Available -> {
                textViewTitle.text = model.title()
                textViewInformation.text = model.info()

                // A null button text skips let and takes the elvis branch, turning the button off;
                // a non-null text is set and the button shown.
                model.buttonText()?.let { buttonText ->
                    textViewButton.text = buttonText
                    textViewButton.display(true)
                } ?: textViewButton.display(false)

                // Styles are applied only when present, and this branch never changes the
                // visibility of the two added labels, so they keep their state from the previous
                // bind.
                model.allAddedStyle()?.style(textViewAllAdded)
                model.partiallyAddedStyle()?.style(textViewPartiallyAdded)
            }
            is OtherSsrComponentModel.UpsellComponent.Added -> {
                textViewTitle.text = model.title()
                textViewInformation.text = model.info()
                // Added and Partial fill the same views the same way: button shown with its text,
                // both added labels off.
                textViewButton.text = model.buttonText()
                textViewButton.display(true)

                textViewAllAdded.display(false)
                textViewPartiallyAdded.display(false)
            }
            is OtherSsrComponentModel.UpsellComponent.Partial -> {
                textViewTitle.text = model.title()
                textViewInformation.text = model.info()
                textViewButton.text = model.buttonText()
                textViewButton.display(true)

                textViewAllAdded.display(false)
                textViewPartiallyAdded.display(false)
            }
            // Hidden is an object matched by equality; returning here leaves every view and the
            // icon as they were.
            OtherSsrComponentModel.UpsellComponent.Hidden -> {
                return
            }
        }

        textViewTitle.setStartIcon(ResourceResolver.getDrawable(R.drawable.ic_icons_large_ife), 0)
    }

    /**
     * Available insurance shows a covid badge and optional visa details; Unavailable shows only
     * title and information.
     */
    fun bindInsuranceModel(model: OtherSsrComponentModel.InsuranceComponent, onClickComponent: (key: String, navigateNext: Boolean) -> Unit) {
        itemView.setOnClickListener { view ->
            handleInsuranceClick(onClickComponent, model, view)
        }

        when (model) {
            is OtherSsrComponentModel.InsuranceComponent.Available -> {
                textViewTitle.text = model.title()
                textViewInformation.text = model.info()
                textViewCovidBadge.text = model.covidBadgeText()
                layoutCovidBadge.display(true)
                // The all-added label and the button are complementary: with isAllAdded true the
                // label shows and the button is off, with false the reverse.
                textViewAllAdded.text = model.allAddedText()
                textViewAllAdded.display(model.isAllAdded)
                textViewPartiallyAdded.display(false)
                textViewButton.text = model.buttonText()
                textViewButton.display(!model.isAllAdded)
                // The visa container is shown only after its title and text are filled from the
                // model.
                if (model.hasVisa) {
                    textViewVisaInfoTitle.text = model.visaTitle()
                    textViewVisaInfoText.text = model.visaText()
                    layoutVisaContainer.display(true)
                } else {
                    layoutVisaContainer.display(false)
                }
            }
            is OtherSsrComponentModel.InsuranceComponent.Unavailable -> {
                textViewTitle.text = model.title()
                // hasStyledInfo picks between applying infoStyle to the view and writing plain
                // info text; only one of the two is used per bind.
                if (model.hasStyledInfo) {
                    model.infoStyle().style(textViewInformation)
                } else {
                    textViewInformation.text = model.info()
                }
                // Every optional view is turned off so nothing from an earlier Available bind
                // stays visible.
                layoutCovidBadge.display(false)
                textViewAllAdded.display(false)
                textViewPartiallyAdded.display(false)
                textViewButton.display(false)
                layoutVisaContainer.display(false)
            }
            OtherSsrComponentModel.InsuranceComponent.Hidden -> {
                return
            }
        }

        textViewTitle.setStartIcon(ResourceResolver.getDrawable(R.drawable.ic_icons_large_shield), 0)
    }

    /**
     * Callback.onClick_ENTER and onClick_EXIT bracket the dispatch; the finally block makes EXIT
     * run even when the callback throws, keeping the pair balanced.
     */
    private fun handleFlexClick(onClickComponent: (key: String, navigateNext: Boolean) -> Unit, model: OtherSsrComponentModel.FlexComponent, view: View) {
        Callback.onClick_ENTER(view)
        try {
            dispatchFlexClick(onClickComponent, model, view)
        } finally {
            Callback.onClick_EXIT()
        }
    }

    private fun dispatchFlexClick(onClickComponent: (key: String, navigateNext: Boolean) -> Unit, model: OtherSsrComponentModel.FlexComponent, view: View) {
        // Flex clicks always ask the caller to navigate on.
        onClickComponent(model.id(), true)
    }

    private fun handleUpsellClick(onClickComponent: (key: String, navigateNext: Boolean) -> Unit, model: OtherSsrComponentModel.UpsellComponent, view: View) {
        Callback.onClick_ENTER(view)
        try {
            dispatchUpsellClick(onClickComponent, model, view)
        } finally {
            Callback.onClick_EXIT()
        }
    }

    private fun dispatchUpsellClick(onClickComponent: (key: String, navigateNext: Boolean) -> Unit, model: OtherSsrComponentModel.UpsellComponent, view: View) {
        // Upsell clicks always pass true, whatever the variant.
        onClickComponent(model.id(), true)
    }

    private fun handleInsuranceClick(onClickComponent: (key: String, navigateNext: Boolean) -> Unit, model: OtherSsrComponentModel.InsuranceComponent, view: View) {
        Callback.onClick_ENTER(view)
        try {
            dispatchInsuranceClick(onClickComponent, model, view)
        } finally {
            Callback.onClick_EXIT()
        }
    }

    private fun dispatchInsuranceClick(onClickComponent: (key: String, navigateNext: Boolean) -> Unit, model: OtherSsrComponentModel.InsuranceComponent, view: View) {
        // navigateNext is true only for Available insurance; Unavailable and Hidden pass false, so
        // the caller gets the id without moving on.
        onClickComponent(model.id(), model is OtherSsrComponentModel.InsuranceComponent.Available)
    }

    /**
     * These views are filled by ButterKnife from ids in list_item_other_ssr_component; reading one
     * before binding throws because it is lateinit.
     */
    @BindView(R.id.textview_title)
    lateinit var textViewTitle: PGSTextView

    @BindView(R.id.textview_information)
    lateinit var textViewInformation: PGSTextView

    @BindView(R.id.textview_button)
    lateinit var textViewButton: PGSTextView

    @BindView(R.id.textview_all_added)
    lateinit var textViewAllAdded: PGSTextView

    @BindView(R.id.textview_partially_added)
    lateinit var textViewPartiallyAdded: PGSTextView

    @BindView(R.id.textview_covid_badge)
    lateinit var textViewCovidBadge: PGSTextView

    @BindView(R.id.textview_visa_info_text)
    lateinit var textViewVisaInfoText: PGSTextView

    @BindView(R.id.textview_visa_info_title)
    lateinit var textViewVisaInfoTitle: PGSTextView

    /**
     * Holds the visa title and text and is toggled as a whole by bindInsuranceModel.
     */
    @BindView(R.id.linear_layout_visa_container)
    lateinit var layoutVisaContainer: LinearLayout

    /**
     * Wraps textViewCovidBadge; the frame's visibility, not the text view's, decides whether the
     * badge shows.
     */
    @BindView(R.id.frame_layout_covid_badge)
    lateinit var layoutCovidBadge: FrameLayout
}
