/*
 * Names the three X-FLOW-TYPE header values that FlowTypeInterceptor sends.
 */
package app.network

sealed class FlowType(val value: String) {
    object Checkin : FlowType("CHECKIN")
    object Barcode : FlowType("BARCODE")
    object Other : FlowType("OTHER")
}
