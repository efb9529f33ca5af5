/*
 * Pairs an event type with a code, which is empty for UPDATE_COMPLETED.
 */
package currency2

class CurrencyEvent(val state: CurrencyEventType, val code: String)
