package currency

/** Told when the user picks another display currency, so prices can be asked for again. */
interface CurrencyObserver {
    fun onCurrencyChanged()
}
