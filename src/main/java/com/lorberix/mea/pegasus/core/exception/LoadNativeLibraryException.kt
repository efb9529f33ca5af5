/*
 * Wraps a native library load failure with a fixed message instead of the cause's.
 */
package com.lorberix.mea.pegasus.core.exception

class LoadNativeLibraryException(throwable: Throwable) : CoreException(throwable, message = "Cannot load native library")
