/*
 * Holds the header's optional banner options and the callback that receives the selected tab
 * index.
 */
package app.flight.details

import app.flight.banner2.FlightInformationBannerOptions

data class FlightDetailsHeaderOptions(val flightInformationBannerOption: FlightInformationBannerOptions?,
                                      val onTabPositionChanged: (position: Int) -> Unit)
