// Stands in for the Akamai Bot Manager SDK's sensor data call (CYFMonitor.getSensorData), which the
// original build renamed into package app.sensor; the vendor-distributed SDK is served by no
// registry. No sensor data is collected, so the header it fills carries an empty value.
package app.sensor

object SensorDataProvider {
    @JvmStatic
    fun getSensorData(): String = ""
}
