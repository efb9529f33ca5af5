/*
 * Gives implementers a subscribe step that forwards UPDATE_COMPLETED events from
 * CurrencyHelper.events to onUpdateCompleted and SELECTED events to onCurrencySelected, ignoring
 * any other type. The value it builds is handed to the implementer's subscribe2.
 */
package currency2

import sa0.b_2

interface CurrencyListener {

    val subscription: b_2

    fun subscribe() {
        subscribe2(
            CurrencyHelper.events.A { currencyEvent ->
                if (currencyEvent.state == CurrencyEventType.UPDATE_COMPLETED) {
                    onUpdateCompleted()
                } else if (currencyEvent.state == CurrencyEventType.SELECTED) {
                    onCurrencySelected()
                }
            }
        )
    }

    fun unsubscribe() {
        subscription.a()
    }

    fun initCurrencyListener() {
    }

    fun subscribe2(disposable: b_2)

    fun onUpdateCompleted()

    fun onCurrencySelected()
}
