/*
 * Models the states an ancillary-services screen can show as a sealed hierarchy grouped by
 * service: flex, Ife, insurance and meal. Each group carries a screenId. Most text fields default
 * to localized strings, so callers usually pass only data and flags.
 */
package app.ancillary2

import availability3.FlexUiModel
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R
import app.meal.RenvaNexModel
import pegasus.parametric.text.ParametricLocalizedTextModel

sealed class AncillaryScreen {
  
  /**
   * Subclasses call this constructor with no argument, so every flex state reports "ID_FLEX"; the
   * Ife and insurance groups work the same way with their own ids.
   */
  sealed class FlexScreen(val screenId: String = "ID_FLEX") : AncillaryScreen() {
    /**
     * Default strings are looked up through LocalizedStrings each time an instance is built
     * without them, not once for the class.
     */
    data class FlexAvailableState(
      val uiModel: FlexUiModel,
      val title: String = LocalizedStrings.getString(R.string.ssr_flex_pegasusFlex_title),
      val buttonText: String = LocalizedStrings.getString(R.string.ssr_flex_purchase_button)
    ) : FlexScreen()

    data class FlexEmptyState(
      val title: String = LocalizedStrings.getString(R.string.ssr_flex_flexUnavailableEmptyState_title),
      val information: String = LocalizedStrings.getString(R.string.ssr_flex_flexUnavailableEmptyState_text),
    ) : FlexScreen()
  }

  sealed class IfeScreen(val screenId: String = "ID_IFE") : AncillaryScreen() {
    /**
     * Carries no data and is a single shared instance, so it is equal only to itself.
     */
    object IfeDefaultState : IfeScreen()
    /**
     * information must be supplied. buttonText may be null, and the two text models may also be
     * null but otherwise default to a freshly built empty model.
     */
    data class IfeAvailableState(
      val title: String = LocalizedStrings.getString(R.string.ife_screen_title),
      val information: String,
      val buttonText: String?,
      val allAddedText: ParametricLocalizedTextModel? = ParametricLocalizedTextModel(),
      val partiallyAddedText: ParametricLocalizedTextModel? = ParametricLocalizedTextModel(),
    ) : IfeScreen()

    data class IfeFailureState(
      val title: String = LocalizedStrings.getString(R.string.ife_screen_title),
      val information: String,
      val buttonText: String
    ) : IfeScreen()

    /**
     * Has the same fields as the failure state; keeping it a separate type lets a when over
     * IfeScreen tell the two cases apart.
     */
    data class IfeInsufficientState(
      val title: String = LocalizedStrings.getString(R.string.ife_screen_title),
      val information: String,
      val buttonText: String
    ) : IfeScreen()
  }

  sealed class InsuranceScreen(val screenId: String = "ID_INSURANCE") : AncillaryScreen() {
    
    object InsuranceDefaultState : InsuranceScreen()
    
    /**
     * The visa title and text are resolved even when displayVisaInfo is false. isInsuranceAdded
     * has no default, so every caller must state it.
     */
    data class InsuranceAvailableState(
      val title: String = LocalizedStrings.getString(R.string.ssr_insurance_insurance_title),
      val information: String = LocalizedStrings.getString(R.string.ssr_insurance_initialDisplay_text),
      val covidLabel: String = LocalizedStrings.getString(R.string.ssr_insurance_insurance_covid_label),
      val displayVisaInfo: Boolean,
      val visaInfoTitle: String = LocalizedStrings.getString(R.string.ssr_insurance_getVisa_title),
      val visaInfoText: String = LocalizedStrings.getString(R.string.ssr_insurance_getVisa_text),
      val isInsuranceAdded: Boolean,
      val allAddedText: String = LocalizedStrings.getString(R.string.ssr_insurance_insuranceAddedforAllPassengers_button),
      val buttonText: String = LocalizedStrings.getString(R.string.ssr_insurance_purchase_button)
    ) : InsuranceScreen()

    /**
     * A new text model is built for every instance, even when isJaldeBexSelected is false.
     */
    data class InsuranceEmptyState(
      val title: String = LocalizedStrings.getString(R.string.ssr_insurance_insurance_title),
      val notAvailableText: String = LocalizedStrings.getString(R.string.ssr_insurance_insuranceUnavailableEmptyState_text),
      val notAvailableWithJaldeBexTextModel: ParametricLocalizedTextModel = createInsuranceEmptyState(),
      val isJaldeBexSelected: Boolean
    ) : InsuranceScreen()
  }

  /**
   * Unlike the other groups, screenId is a constructor property with a default here, so a caller
   * can pass another value, and it takes part in equals.
   */
  data class MealScreen(
    val screenId: String = "ID_MEAL",
    val renvaNexModel: RenvaNexModel
  ) : AncillaryScreen()
}
