/*
 * Sealed root of the core errors. The message defaults to the cause's message, and report passes
 * the error to ExceptionReporter.
 */
package com.lorberix.mea.pegasus.core.exception

import app.crash.ExceptionReporter

sealed class CoreException(cause: Throwable? = null, message: String? = cause?.message) :
    Throwable(message, cause) {

    fun report() {
        ExceptionReporter.reportException(this)
    }
}
