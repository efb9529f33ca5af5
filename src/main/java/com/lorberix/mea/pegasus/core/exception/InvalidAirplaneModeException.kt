/*
 * Wraps an airplane mode IllegalStateException and inherits its message.
 */
package com.lorberix.mea.pegasus.core.exception

class InvalidAirplaneModeException(exception: IllegalStateException) : CoreException(exception)
