/*
 * Lets any item with a code and an amount be sent as an api.dto.BasePayment, with the code
 * becoming the option identifier.
 */
package app.model3

interface Priced {
    val code: String
    val amount: FareAmount

    object PricedMapper {
        @JvmStatic
        fun toDto(priced: Priced): api.dto.BasePayment {
            return api.dto.BasePayment(
                optionIdentifier = priced.code,
                fee = priced.amount.toApiModel()
            )
        }
    }
}
