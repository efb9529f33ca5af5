package flexiblesearch

/**
 * One more analytics dimension an event may carry, as a key and its value.
 */
interface CustomDimension {
    val key: String
    val value: String
}
