/*
 * Raised when a surname is null where one is needed.
 */
package com.lorberix.mea.pegasus.core.exception

class SurnameNullException : CoreException(message = "Surname is null")
