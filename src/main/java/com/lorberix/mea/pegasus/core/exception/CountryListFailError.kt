/*
 * Wraps a failure to load the country list and reuses the cause's message.
 */
package com.lorberix.mea.pegasus.core.exception

class CountryListFailError(cause: Throwable) : CoreException(cause)
