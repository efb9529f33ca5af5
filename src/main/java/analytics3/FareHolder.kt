/*
 * Declares a type that exposes fare details as a ClientIdProvider.
 */
package analytics3

interface FareHolder {
    val fareDetails: ClientIdProvider
}
