/*
 * Collects accelerometer and gyroscope readings on demand for two data identifiers from
 * DeviceFieldRegistry. For each request, collectSensors registers one SensorListener for the
 * needed sensor types and waits 100 ms while events feed a fresh SensorAverages, then unregisters.
 * The snapshot case reduces the averages to a gravity magnitude plus an out-of-range flag. The
 * gyro case copies the six averages into an AccelerometerData.
 */
package app.di5

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.belnevio.sse.models.AccelerometerData
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlin.math.sqrt
import app.crypto.AccelerometerModel
import app.crypto.Collector
import app.crypto.DataIdentifier
import app.crypto.SensorDescriber
import kotlinx.coroutines.delay
import androidx.core.content.ContextCompat

internal class SensorDataProvider(appContext: Context) :
    Collector {

    private val context: Context = appContext

    /**
     * The identifiers this collector answers; collect returns a value only for these two and null
     * for anything else.
     */
    private val providers: List<DataIdentifier<*>> =
        with(DeviceFieldRegistry) {
            listOf(
                accelerometerSnapshot,
                accelerometerGyroData,
            )
        }

    override suspend fun collect(dataIdentifier: DataIdentifier<*>): Any? {
        with(DeviceFieldRegistry) {
            when (dataIdentifier) {
                accelerometerSnapshot -> {
                    val sensorAverages =
                        collectSensors(listOf(Sensor.TYPE_ACCELEROMETER))
                    val magnitude = sensorAverages.magnitude()
                    // true when the magnitude lies outside the expected gravity range
                    val bool = !(magnitude > 9.4) || !(magnitude < 10.2)
                    // Example: a magnitude of 9.81 gives "false". With no accelerometer events all
                    // averages stay 0.0, so the magnitude is 0.0 and the flag is "true". Both
                    // values are sent as strings.
                    return AccelerometerModel(
                        magnitude.toString(),
                        bool.toString(),
                    )
                }

                accelerometerGyroData -> {
                    val sensorAverages =
                        collectSensors(
                            listOf(
                                Sensor.TYPE_ACCELEROMETER,
                                Sensor.TYPE_GYROSCOPE,
                            ),
                        )
                    // Sensors that sent no events during the window leave their three averages at
                    // 0.0.
                    return sensorAverages.buildData()
                }
            }
        }
        return null
    }

    override fun getItems(): List<DataIdentifier<*>> {
        return providers
    }

    /**
     * Returns the averages of whatever events arrived during the 100 ms window; each call builds a
     * new SensorAverages, so separate requests do not share counts.
     */
    suspend fun collectSensors(sensorTypes: List<Int>): SensorAverages {
        val sensorManager =
            ContextCompat.getSystemService(
                context,
                SensorManager::class.java,
            )
                ?: throw IllegalStateException("SensorManager unavailable")
        val sensorAverages = SensorAverages()
        // One listener is registered for every requested type, so the single unregister call in
        // the finally block removes all of them.
        val sensorEventListener = SensorListener(sensorAverages)
        try {
            for (sensorType in sensorTypes) {
                sensorManager.registerListener(
                    sensorEventListener,
                    sensorManager.getDefaultSensor(sensorType),
                    SensorManager.SENSOR_DELAY_GAME,
                )
            }
            // The wait suspends rather than blocks; the finally block still unregisters the
            // listener if the coroutine is cancelled during it.
            delay(100L)
        } finally {
            sensorManager.unregisterListener(sensorEventListener)
        }
        return sensorAverages
    }

    /**
     * Holds an incremental mean per axis and sensor; the Running fields carry the mean, and the
     * plain fields mirror it after each event.
     */
    class SensorAverages {
        var accelerometerCount = 0
        var accelerometerXRunning = 0.0
        var accelerometerYRunning = 0.0
        var accelerometerZRunning = 0.0
        var accelerometerX = 0.0
        var accelerometerY = 0.0
        var accelerometerZ = 0.0
        var gyroscopeCount = 0
        var gyroscopeXRunning = 0.0
        var gyroscopeYRunning = 0.0
        var gyroscopeZRunning = 0.0
        var gyroscopeX = 0.0
        var gyroscopeY = 0.0
        var gyroscopeZ = 0.0
        val accelerometerData = AccelerometerData()

        fun addAccelerometer(
            x: Float,
            y: Float,
            z: Float,
        ) {
            // The incremental mean avoids storing samples: with readings 2 then 4, the mean goes
            // 2, then 2 + (4 - 2) / 2 = 3.
            accelerometerCount += 1
            accelerometerXRunning +=
                (x - accelerometerXRunning) / accelerometerCount
            accelerometerX = accelerometerXRunning
            accelerometerYRunning +=
                (y - accelerometerYRunning) / accelerometerCount
            accelerometerY = accelerometerYRunning
            accelerometerZRunning +=
                (z - accelerometerZRunning) / accelerometerCount
            accelerometerZ = accelerometerZRunning
        }

        fun addGyroscope(
            x: Float,
            y: Float,
            z: Float,
        ) {
            // Same incremental mean as addAccelerometer, counted separately so gyroscope events do
            // not dilute the accelerometer averages.
            gyroscopeCount += 1
            gyroscopeXRunning +=
                (x - gyroscopeXRunning) / gyroscopeCount
            gyroscopeX = gyroscopeXRunning
            gyroscopeYRunning +=
                (y - gyroscopeYRunning) / gyroscopeCount
            gyroscopeY = gyroscopeYRunning
            gyroscopeZRunning +=
                (z - gyroscopeZRunning) / gyroscopeCount
            gyroscopeZ = gyroscopeZRunning
        }

        /**
         * Writes into the single accelerometerData instance, so every call returns the same object
         * with its fields overwritten.
         */
        fun buildData(): AccelerometerData {
            accelerometerData.accelerometerX = accelerometerX
            accelerometerData.accelerometerY = accelerometerY
            accelerometerData.accelerometerZ = accelerometerZ
            accelerometerData.gyroscopeX = gyroscopeX
            accelerometerData.gyroscopeY = gyroscopeY
            accelerometerData.gyroscopeZ = gyroscopeZ
            return accelerometerData
        }

        // Length of the averaged acceleration vector, components rounded to 3 significant digits
        fun magnitude(): Double {
            // Example: averages 0.1234, 0.0512 and 9.8067 round to 0.123, 0.0512 and 9.81, giving
            // a magnitude of about 9.811.
            val x = round3(accelerometerX)
            val y = round3(accelerometerY)
            val z = round3(accelerometerZ)
            return sqrt(x * x + y * y + z * z)
        }

        fun round3(v: Double): Double {
            var result = v
            // With no accelerometer events the value is returned unrounded; BigDecimal(v) takes
            // the exact binary value of the double before rounding to three significant digits
            // HALF_UP.
            if (accelerometerCount != 0) {
                result = BigDecimal(v).round(
                    MathContext(
                        3,
                        RoundingMode.HALF_UP,
                    ),
                ).toDouble()
            }
            return result
        }

        companion object
    }

    private class SensorListener(private val averages: SensorAverages) :
        SensorEventListener {
        /**
         * Events from other sensor types are ignored; the first three values are read as x, y and
         * z.
         */
        override fun onSensorChanged(event: SensorEvent) {
            logger.logDebug {
                "Event type ${SensorDescriber.describe(event.sensor)}: ${event.values.contentToString()}"
            }
            try {
                when (event.sensor.type) {
                    Sensor.TYPE_ACCELEROMETER ->
                        averages.addAccelerometer(
                            event.values[0],
                            event.values[1],
                            event.values[2],
                        )
                    Sensor.TYPE_GYROSCOPE ->
                        averages.addGyroscope(
                            event.values[0],
                            event.values[1],
                            event.values[2],
                        )
                }
            } catch (t: Throwable) {
                // Any failure, such as a values array shorter than three entries, is logged and
                // the event is dropped, so a bad event does not throw out of the callback.
                logger.logWarning(t) { "Failed to process Sensor event" }
            }
        }

        /**
         * Accuracy changes are ignored; the averages do not weight readings by accuracy.
         */
        override fun onAccuracyChanged(
            sensor: Sensor?,
            accuracy: Int,
        ) {
        }
    }

    private companion object {
        /**
         * Used by the listener for debug and warning output.
         */
        val logger = Log2.logger
    }
}
