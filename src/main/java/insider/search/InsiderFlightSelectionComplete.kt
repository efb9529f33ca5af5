/*
 * Wraps a bundle selection with nullable per-leg flex choices and a nullable price-lock flag.
 */
package insider.search

data class InsiderFlightSelectionComplete(
        val bundleSelection : InsiderBundleSelection,
        val departureFlexSelection : Boolean?,
        val returnFlexSelection : Boolean?,
        val isPriceLock : Boolean?
)
