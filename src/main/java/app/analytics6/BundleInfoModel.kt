/*
 * Keeps two candidate bundle payloads; the privoNexSelected flag picks which one getSelectedBundle
 * returns.
 */
package app.analytics6

data class BundleInfoModel(
    var fromPrivoNex: BundleInfoEventData? = null,
    var fromAvailability: BundleInfoEventData? = null,
    var privoNexSelected: Boolean = false,
) {
    fun getSelectedBundle(): BundleInfoEventData? =
        if (privoNexSelected) fromPrivoNex else fromAvailability
}
