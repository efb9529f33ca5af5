/*
 * Holds the texts and callbacks the animated-border info card renders; a null button text hides
 * that button, and every callback defaults to doing nothing.
 */
package flightdetails.infocard

data class FlightDetailsAnimatedBorderInfoCardOptions(
    val titleText: String,
    val descriptionText: String,
    val showCloseButton: Boolean = true,
    val primaryButtonText: String? = null,
    val secondaryButtonText: String? = null,
    val onPrimaryButtonClicked: () -> Unit = { },
    val onSecondaryButtonClicked: () -> Unit = { },
    val onCloseClicked: () -> Unit = { },
)
