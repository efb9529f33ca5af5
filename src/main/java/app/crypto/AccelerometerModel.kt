/*
 * Holds an acceleration reading and a movement flag, both carried as strings.
 */
package app.crypto

data class AccelerometerModel(
    val totalAcceleration: String,
    val isMoving: String,
)
