/*
 * Supplies an analytics client id string, as AnalyticsTracker does.
 */
package analytics3

interface ClientIdProvider {
    
    fun getClientId(): String

}
