/*
 * Lets a listener react to campaign apply and remove taps.
 */
package app.campaign4

interface PaymentCampaignCallback {
    fun onCampaignApplyClick()

    fun onCampaignRemoveClick()
}
