/*
 * Display state for the PNR option-date bar, its countdown and the time-warning toast, with shown
 * and ended flags.
 */
package app.checkout.ui

data class PaymentPnrOptionDateModel(val shouldDisplayPnrOptionDateBar: Boolean = false,
  val shouldDisplayTimer: Boolean = false, val remainingMinutes: Int = 0,
  val remainingSeconds: Int = 0, val shouldDisplayPnrTimeWarningToast: Boolean = false,
  val didDisplayPnrTimeWarningToast: Boolean = false, val didTimerEnd: Boolean = false,
  val optionDateAsLabel: String? = null)
