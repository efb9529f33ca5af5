/*
 * Raised when a PNR id is null where one is needed.
 */
package com.lorberix.mea.pegasus.core.exception

class PnrIdNullException : CoreException(message = "Pnr id is null")
