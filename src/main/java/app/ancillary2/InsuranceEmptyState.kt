/*
 * Builds the styled text model for the insurance empty state: one main string plus a single style
 * pair that applies bold 13 grey styling to a second string.
 */
package app.ancillary2

import com.renbefen.pegasus.R
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

/**
 * Serves as the default for InsuranceEmptyState and only delegates, adding nothing to the builder.
 */
internal fun createInsuranceEmptyState(): ParametricLocalizedTextModel = buildInsuranceEmptyStateText()

fun buildInsuranceEmptyStateText(): ParametricLocalizedTextModel {
  val style: MutableList<ParametricTextStylePair> = ArrayList()
  style.add(
    element = ParametricTextStylePair(
      textId = R.string.ssr_insurance_withBolPuanEmptyState_text,
      textStyle = R.style.PGSTextAppearance_RobotoBold_13_GreyBase
    ),
  )

  return ParametricLocalizedTextModel(
    mainTextId = R.string.ssr_insurance_bolPuanEmptyState_text,
    parametricPairList = style
  )
}
