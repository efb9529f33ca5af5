package currency2

/**
 * Lets a holder expose its CurrencyRepository to code that loads or saves currencies.
 */
interface CurrencyRepositoryOwner {
    fun getRepository(): CurrencyRepository
}
