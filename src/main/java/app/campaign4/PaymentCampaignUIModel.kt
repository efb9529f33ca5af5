/*
 * Reduces a campaign item to its display label and a removal flag chosen by the caller. A null
 * name gives a null label.
 */
package app.campaign4

data class PaymentCampaignUIModel(
        val name: String?,
        val removalAvailable: Boolean
    ) {
        companion object Factory {
            fun createFromModel(model: PaymentCampaignItemModel, removalAvailable: Boolean): PaymentCampaignUIModel {
                return PaymentCampaignUIModel(
                    name = model.name?.label,
                    removalAvailable = removalAvailable
                )
            }
        }
    }
