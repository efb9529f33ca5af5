package com.belnevio.sse.models

/** The averaged accelerometer and gyroscope readings. */
data class AccelerometerData(
    var accelerometerX: Double = 0.0,
    var accelerometerY: Double = 0.0,
    var accelerometerZ: Double = 0.0,
    var gyroscopeX: Double = 0.0,
    var gyroscopeY: Double = 0.0,
    var gyroscopeZ: Double = 0.0,
)

data class AndroidMessageDigest(val fpVersion: String?, val fmName: String?, val digests: List<String?>)

data class AndroidMessageDigestContainer(val digests: List<AndroidMessageDigest>)
