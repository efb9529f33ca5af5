/*
 * Wraps a dialog IllegalStateException and takes its message as its own.
 */
package com.lorberix.mea.pegasus.core.exception

class DialogIllegalStateException(exception: IllegalStateException) : CoreException(exception)
