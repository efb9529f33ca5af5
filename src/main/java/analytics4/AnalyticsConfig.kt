/*
 * Holds one mutable, process-wide partner id for analytics.
 */
package analytics4

object AnalyticsConfig {

    var partnerId = "1021"
}
