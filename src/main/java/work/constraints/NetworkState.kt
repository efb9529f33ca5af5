/*
 * Holds four boolean flags describing a network's current condition.
 */
package work.constraints

data class NetworkState(val isConnected: Boolean, val isValidated: Boolean, val isMetered: Boolean, val isNotRoaming: Boolean)
