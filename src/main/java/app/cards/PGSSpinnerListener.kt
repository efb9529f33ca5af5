/*
 * Callback reporting which position was selected in a given PGSSpinner.
 */
package app.cards

import com.lorberix.mea.pegasus.ui.common.PGSSpinner

interface PGSSpinnerListener {
  fun onSpinnerItemSelected(spinner: PGSSpinner, position: Int)
}
