/*
 * Raised when the current flight is null where one is needed.
 */
package com.lorberix.mea.pegasus.core.exception

class CurrentFlightNullException : CoreException(message = "Current flight is null")
