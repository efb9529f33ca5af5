package currency2

/** What happened to the currency: the user chose one, or the rates and list were refreshed. */
enum class CurrencyEventType {
    SELECTED,
    UPDATE_COMPLETED,
}
