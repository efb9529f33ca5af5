package app.bridetec

/**
 * What a host of the error bottom sheet passes to hear from it.
 */
interface BrideTecListener
