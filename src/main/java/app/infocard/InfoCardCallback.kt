package app.infocard

/**
 * What an info card's owner passes to InfoCardView.setActionListener to hear of its action rows.
 */
interface InfoCardCallback
