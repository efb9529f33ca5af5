/*
 * Raised for an unsupported payment flow code, which appears in the message.
 */
package com.lorberix.mea.pegasus.core.exception

class InvalidFlowException(flow: Int) : CoreException(message = "Unsuppported payment flow: $flow")
