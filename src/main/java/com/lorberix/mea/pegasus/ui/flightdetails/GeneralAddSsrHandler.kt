/*
 * Passes the clicked SSR type straight to the view model's generalAddSsrClicked, adding no logic.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import app.model3.SsrType2 as PGSSsrType

class GeneralAddSsrHandler(
	private val viewModel: FlightDetailsViewModel,
) {
	fun eventPropertyDispatcher(data: PGSSsrType) {
		viewModel.generalAddSsrClicked(data)
	}
}
