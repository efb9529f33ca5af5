/*
 * Ranks log severities by declaration order, from DEBUG lowest to NONE highest.
 */
package app.logging

enum class LogLevel2 {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE;
}
