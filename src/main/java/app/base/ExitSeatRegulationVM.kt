package app.base

import app.errors.DialogViewModel

/**
 * The exit-seat regulation page's view model: the page only shows the rules and finishes with the
 * passenger's answer, so it keeps just the dialog and loading state every compose page has.
 */
class ExitSeatRegulationVM : DialogViewModel()
