package app.masterpass3

/**
 * Marks the object that keeps the MasterPass session of a screen (its token) and runs the SDK's
 * calls for it.
 */
interface MasterPassLifecycle
