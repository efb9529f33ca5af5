/*
 * Binds one list row to one of three ancillary screen models (flex, IFE or insurance), each
 * through its own bind method. Each bind method fills the shared title, information text, button
 * and added-state labels, plus the badge and visa card for insurance. It picks a branch from the
 * model's sealed state, sets which views are visible, then puts a state-specific icon on the
 * title. Row clicks go through a trace wrapper that reports to Dynatrace, then call
 * onClickComponent with the screen id and a flag.
 */
package app.ancillary2

import android.view.View
import android.view.ViewGroup
import animation.setVisible
import app.cards.BaseViewHolder
import app.flow2.ResourceUtils
import availability3.FlexStatus
import com.dynatrace.android.callback.Callback
import com.lorberix.mea.pegasus.databinding.ListItemOtherSsrComponentBinding
import com.renbefen.pegasus.R

class OtherSsrComponentViewHolder(parent: ViewGroup) : BaseViewHolder<ListItemOtherSsrComponentBinding>(parent, ListItemOtherSsrComponentBinding::inflate) {

    /**
     * Brackets the click between Dynatrace's enter and exit callbacks. The finally block makes
     * sure exit is still called when the handler throws, so enter and exit calls stay paired.
     */
    private fun traceFirstModelClick(onClickComponent: (String, Boolean) -> Unit, model: AncillaryScreen.FlexScreen, v: View) {
        Callback.onClick_enter(v)
        try {
            onFirstModelClick(onClickComponent, model, v)
        } finally {
            Callback.onClick_exit()
        }
    }

    /**
     * Always passes true as the flag, since this handler is only wired up for the available flex
     * state.
     */
    private fun onFirstModelClick(onClickComponent: (String, Boolean) -> Unit, model: AncillaryScreen.FlexScreen, v: View?) {
        onClickComponent(model.screenId, true)
    }

    private fun traceSecondModelClick(onClickComponent: (String, Boolean) -> Unit, model: AncillaryScreen.IfeScreen, v: View) {
        Callback.onClick_enter(v)
        try {
            onSecondModelClick(onClickComponent, model, v)
        } finally {
            Callback.onClick_exit()
        }
    }

    /**
     * Passes true for every IFE state, including failure and insufficient, because the listener is
     * set before the state is checked.
     */
    private fun onSecondModelClick(onClickComponent: (String, Boolean) -> Unit, model: AncillaryScreen.IfeScreen, v: View?) {
        onClickComponent(model.screenId, true)
    }

    private fun traceThirdModelClick(onClickComponent: (String, Boolean) -> Unit, model: AncillaryScreen.InsuranceScreen, v: View) {
        Callback.onClick_enter(v)
        try {
            onThirdModelClick(onClickComponent, model, v)
        } finally {
            Callback.onClick_exit()
        }
    }

    /**
     * The flag is true only for InsuranceAvailableState. An InsuranceEmptyState row is still
     * clickable and reports false.
     */
    private fun onThirdModelClick(onClickComponent: (String, Boolean) -> Unit, model: AncillaryScreen.InsuranceScreen, v: View?) {
        onClickComponent(model.screenId, model is AncillaryScreen.InsuranceScreen.InsuranceAvailableState)
    }

    /**
     * Rows are recycled, so each branch sets the visibility of the views it uses instead of
     * relying on the layout's defaults.
     */
    fun bindFirstModel(model: AncillaryScreen.FlexScreen, onClickComponent: (String, Boolean) -> Unit) {
        with(binding) {
            when (model) {
                is AncillaryScreen.FlexScreen.FlexAvailableState -> {
                    itemView.setOnClickListener { traceFirstModelClick(onClickComponent, model, it) }

                    ssrTitle.text = model.title

                    // Hides all three action views first so that only the one chosen by the status
                    // switch below is shown. For example, FLEX_ADDED_TO_RETURN leaves only the
                    // partially-added label visible.
                    listItemOtherSsrComponentButton.setVisible(false)
                    textViewAllAddedInformationLabel.setVisible(false)
                    textViewPartiallyAddedInformationLabel.setVisible(false)

                    // The information text comes from a definition built from the ui model and
                    // bound onto the view, not from a plain string.
                    model.uiModel.buildFlexDefinition().bindView(listItemOtherSsrComponentInformation)

                    when (model.uiModel.flexStatus) {
                        FlexStatus.FLEX_NOT_ADDED -> {
                            listItemOtherSsrComponentButton.text = model.buttonText
                            listItemOtherSsrComponentButton.setVisible(true)
                        }

                        // Departure-only and return-only share the partial label, which takes its
                        // text from the ui model rather than from model.buttonText.
                        FlexStatus.FLEX_ADDED_TO_DEPARTURE,
                        FlexStatus.FLEX_ADDED_TO_RETURN -> {
                            textViewPartiallyAddedInformationLabel.text = model.uiModel.getButtonText()
                            textViewPartiallyAddedInformationLabel.setVisible(true)
                        }

                        FlexStatus.FLEX_ADDED_TO_ALL -> {
                            textViewAllAddedInformationLabel.setVisible(true)
                            textViewAllAddedInformationLabel.text = model.uiModel.getButtonText()
                        }
                    }

                }
                is AncillaryScreen.FlexScreen.FlexEmptyState -> {
                    // Clears any listener left from an earlier bind, so the empty row does not
                    // respond to clicks.
                    itemView.setOnClickListener(null)
                    ssrTitle.text = model.title
                    listItemOtherSsrComponentInformation.text = model.information

                    textViewAllAddedInformationLabel.setVisible(false)
                    textViewPartiallyAddedInformationLabel.setVisible(false)
                    listItemOtherSsrComponentButton.setVisible(false)
                }
            }

            // Runs for both flex states, since neither branch returns early.
            ssrTitle.placeIntrinsicDrawable(
                ResourceUtils.instance.getDrawable(R.drawable.ic_icons_large_calendar),
                0
            )
        }
    }

    fun bindSecondModel(model: AncillaryScreen.IfeScreen, onClickComponent: (String, Boolean) -> Unit) {
        with(binding) {
            // Set before the when, so even IfeDefaultState, which returns early, gets a click
            // listener.
            itemView.setOnClickListener { traceSecondModelClick(onClickComponent, model, it) }

            when (model) {
                is AncillaryScreen.IfeScreen.IfeAvailableState -> {
                    ssrTitle.text = model.title
                    listItemOtherSsrComponentInformation.text = model.information
                    // A null buttonText hides the button; otherwise the button is shown with that
                    // text.
                    model.buttonText?.let {
                        listItemOtherSsrComponentButton.text = it
                        listItemOtherSsrComponentButton.setVisible(true)
                    }?:kotlin.run {
                        listItemOtherSsrComponentButton.setVisible(false)
                    }

                    // Each label is only bound when its text model is non-null.
                    model.allAddedText?.bindView(textViewAllAddedInformationLabel)
                    model.partiallyAddedText?.bindView(textViewPartiallyAddedInformationLabel)
                }
                is AncillaryScreen.IfeScreen.IfeFailureState -> {
                    ssrTitle.text = model.title
                    listItemOtherSsrComponentInformation.text = model.information
                    listItemOtherSsrComponentButton.text = model.buttonText
                    listItemOtherSsrComponentButton.setVisible(true)

                    textViewAllAddedInformationLabel.setVisible(false)
                    textViewPartiallyAddedInformationLabel.setVisible(false)
                }
                is AncillaryScreen.IfeScreen.IfeInsufficientState -> {
                    ssrTitle.text = model.title
                    listItemOtherSsrComponentInformation.text = model.information
                    listItemOtherSsrComponentButton.text = model.buttonText
                    listItemOtherSsrComponentButton.setVisible(true)

                    textViewAllAddedInformationLabel.setVisible(false)
                    textViewPartiallyAddedInformationLabel.setVisible(false)
                }

                // Returns before the icon step, so the click listener is the only thing changed
                // for the default state.
                AncillaryScreen.IfeScreen.IfeDefaultState -> return
            }

            ssrTitle.placeIntrinsicDrawable(
                ResourceUtils.instance.getDrawable(R.drawable.ic_icons_large_ife),
                0
            )
        }
    }

    fun bindThirdModel(model: AncillaryScreen.InsuranceScreen, onClickComponent: (String, Boolean) -> Unit) {
        with(binding) {
            itemView.setOnClickListener { traceThirdModelClick(onClickComponent, model, it) }

            when (model) {
                is AncillaryScreen.InsuranceScreen.InsuranceAvailableState -> {
                    ssrTitle.text = model.title
                    listItemOtherSsrComponentInformation.text = model.information
                    covidBadgeLabel.text = model.covidLabel
                    frameLayoutCovidBadge.setVisible(true)
                    textViewAllAddedInformationLabel.text = model.allAddedText
                    // The added label and the button are exclusive. When isInsuranceAdded is true
                    // the label shows and the button hides, and when it is false the reverse.
                    textViewAllAddedInformationLabel.setVisible(model.isInsuranceAdded)
                    textViewPartiallyAddedInformationLabel.setVisible(false)
                    listItemOtherSsrComponentButton.text = model.buttonText
                    listItemOtherSsrComponentButton.setVisible(!model.isInsuranceAdded)

                    // The visa card is shown or hidden on every available bind, so a recycled row
                    // reflects the current displayVisaInfo value.
                    if (model.displayVisaInfo) {
                        visaInformationTitle.text = model.visaInfoTitle
                        visaInformationText.text = model.visaInfoText
                        cardViewVisaInformationContainer.setVisible(true)
                    } else {
                        cardViewVisaInformationContainer.setVisible(false)
                    }
                }
                is AncillaryScreen.InsuranceScreen.InsuranceEmptyState -> {
                    ssrTitle.text = model.title
                    // With JaldeBex selected, the information comes from a text model bound to the
                    // view; otherwise it is the plain not-available string.
                    if (model.isJaldeBexSelected) {
                        model.notAvailableWithJaldeBexTextModel.bindView(listItemOtherSsrComponentInformation)
                    } else {
                        listItemOtherSsrComponentInformation.text = model.notAvailableText
                    }
                    frameLayoutCovidBadge.setVisible(false)
                    textViewAllAddedInformationLabel.setVisible(false)
                    textViewPartiallyAddedInformationLabel.setVisible(false)
                    listItemOtherSsrComponentButton.setVisible(false)
                    cardViewVisaInformationContainer.setVisible(false)
                }
                // Returns before the shield icon is placed, so the default state only gets the
                // click listener.
                AncillaryScreen.InsuranceScreen.InsuranceDefaultState -> return
            }

            ssrTitle.placeIntrinsicDrawable(
                ResourceUtils.instance.getDrawable(R.drawable.ic_icons_large_shield),
                0
            )
        }
    }

}
